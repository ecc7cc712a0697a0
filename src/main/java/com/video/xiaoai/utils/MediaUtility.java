/*
 * Tells which system documents provider a picked URI came from by comparing its authority, and
 * reads the "_data" file path from a content query. Together these turn a picked document URI into
 * a file path.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads document URIs handed back by the system file picker.
 */
public class MediaUtility {

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /** The file path ("_data" column) of the row the query selects, or null. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        // The try-with-resources closes the cursor on every return path; a null cursor or an empty
        // result falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // getColumnIndex gives -1 when the provider has no "_data" column, so that case
                // yields null instead of throwing.
                return index > -1 ? cursor.getString(index) : null;
            }
        }
        return null;
    }
}

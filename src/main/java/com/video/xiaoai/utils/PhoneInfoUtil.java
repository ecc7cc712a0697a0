/*
 * Reads device facts from settings, the build and telephony. The device id is worked out once and
 * then kept in the app preferences through PreferenceHelper, so later calls return the same value
 * even if its sources change.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device facts for the start's reports: one stable device id, the model and the carrier.
 */
public class PhoneInfoUtil {

    /**
     * The id stored as "device_id" (the request signature reads it); the first call makes it from
     * the OAID, else ANDROID_ID, else a random UUID, and stores it.
     */
    public static String getOneDeviceId(Context context) {
        PreferenceHelper prefs = PreferenceHelper.ins();
        String id = prefs.getStringShareData("device_id", "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = prefs.getStringShareData("oaid", "");
        // The context check lets a null context skip ANDROID_ID and fall back to a random UUID
        // instead of throwing.
        if (TextUtils.isEmpty(id) && context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        // Committed at once so the id lasts across restarts; without storing, every call with no
        // OAID and no ANDROID_ID would make a new UUID.
        prefs.storeShareStringData("device_id", id);
        prefs.commit();
        return id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The SIM operator's code (MCC+MNC), "" without one. */
    public static String getProvidersNameCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager or a null operator both end as "" so callers never get null.
        String code = tm == null ? null : tm.getSimOperator();
        return code == null ? "" : code;
    }
}

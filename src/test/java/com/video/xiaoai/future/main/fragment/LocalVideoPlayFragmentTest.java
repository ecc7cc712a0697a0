package com.video.xiaoai.future.main.fragment;

import static com.video.xiaoai.StartApp.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity;
import com.video.xiaoai.region.SharedPrefs;
import com.video.xiaoai.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The review mode's local tab, as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayFragmentTest {

    /**
     * openMain(1) opens MainActivity in review mode, where child 1 of the tab bar is the local
     * tab. The looper is idled so the tab's fragment transaction commits before the caller looks
     * up views.
     */
    private static MainActivity openLocalTab() {
        MainActivity main = openMain(1);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void pickedFileIsStoredOnceAndOpensThePlayer() {
        // The permission flag is stored and committed before the activity opens, so the tab opens
        // the picker and does not ask for permission.
        PreferenceHelper.ins().storeBooleanShareData("permission", true);
        PreferenceHelper.ins().commit();
        MainActivity activity = openLocalTab();
        ShadowActivity shadow = shadowOf(activity);

        // The same file is picked twice: each pick must open the player, but the stored list must
        // keep the path only once.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.local).performClick();
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("video/*", pick.getType());
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/Movies/a.mp4")));
            ShadowLooper.idleMainLooper();

            Intent play = shadow.getNextStartedActivity();
            assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("/sdcard/Movies/a.mp4", play.getStringExtra("playUrl"));
        }
        // The stored value is a JSON array of paths; this exact string shows that the second pick
        // added no duplicate.
        assertEquals("[\"/sdcard/Movies/a.mp4\"]", SharedPrefs.getInstance().getString("local_video_path", ""));
    }

    @Test
    public void withoutPermissionMainActivityAsksItAndNothingIsPicked() {
        MainActivity activity = openLocalTab();
        activity.findViewById(R.id.local).performClick();
        ShadowLooper.idleMainLooper();
        // Without the flag, the click ends in a permission request with this request code from
        // MainActivity.
        assertEquals(2184, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains every start-for-result so that no ACTION_GET_CONTENT picker is hidden behind
        // another started intent.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
    }

    /** On Android 9: what a pick of the uri plays, or null when nothing plays. */
    private static String playedOnAndroid9(Uri picked) {
        PreferenceHelper.ins().storeBooleanShareData("permission", true);
        PreferenceHelper.ins().commit();
        MainActivity activity = openLocalTab();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.local).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The picker is opened before SDK_INT is changed, so only the handling of the result sees
        // version 28.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            ShadowLooper.idleMainLooper();
        } finally {
            // SDK_INT is a static field, so it is put back in finally; otherwise later tests in
            // the same sandbox would run as version 28.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent play = shadow.getNextStartedActivity();
        // Gives null when no activity was started, so a caller can tell "nothing plays" apart from
        // a path.
        return play == null ? null : play.getStringExtra("playUrl");
    }

    @Test
    public void mediaStoreVideoPlaysItsFileOnAndroid9() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "b.mp4");
        video.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The row goes into Robolectric's media store, and the uri it returns is what the picker
        // hands back.
        Uri picked = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        String played = playedOnAndroid9(picked);
        // The expected path is the row's own DATA column, read back after the pick, so the test
        // does not depend on how the store fills that column.
        try (Cursor row = resolver.query(picked, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            assertEquals(row.getString(0), played);
        }
    }

    @Test
    public void downloadWithAPathIdPlaysOnAndroid9() {
        // Registering a provider for PROVIDER_INTERFACE with this authority makes
        // DocumentsContract.isDocumentUri accept uris under the authority as document uris.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // The document id is "raw:" followed by a file path, and the path after that prefix is
        // what must play.
        assertEquals("/sdcard/Download/c.mp4", playedOnAndroid9(DocumentsContract.buildDocumentUri(provider.providerInfo.authority, "raw:/sdcard/Download/c.mp4")));
    }
}

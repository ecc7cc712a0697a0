/*
 * Checks each permission with ContextCompat, and when all are held it calls onGranted at once on
 * the calling thread. Otherwise a RequestFragment carrying the array and the listener is added and
 * committed at once, so its onCreate runs and asks the system. Its result callback removes the
 * fragment and then answers the listener. The activity must be a FragmentActivity, because it is
 * cast to reach its support fragment manager.
 */
package com.video.xiaoai.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: answers at once when all are granted, else asks the user through a fragment
 * without a view that is added to the activity and takes the result.
 */
public class PermissionUtil {
    /**
     * Each request adds its own fragment under this tag.
     */
    private static final String TAG = "permission_request";

    public static void requestPermission(Activity activity, String[] permissions, OnPermissionListener listener) {
        if (isGranted(activity, permissions)) {
            listener.onGranted();
            return;
        }
        // The fields are set before the commit because onCreate reads them, and the synchronous
        // commit runs onCreate while they are set.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * True only when every permission is granted, so an empty array counts as granted.
     */
    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnPermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the framework restores comes back without these fields, so it
            // removes itself and asks nothing, and its listener is never called.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The answer arrives in onRequestPermissionsResult below.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts false for an empty result, which an interrupted request can deliver, so that
            // case is reported as denied; otherwise any single denial clears it.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is removed before the listener runs, so a new request made from the
            // listener starts without this one attached.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
        }
    }
}

/*
 * PermissionUtil calls onGranted or onDenied once for each request it answers.
 */
package com.video.xiaoai.utils.permission;

/**
 * The answer to a permission request: all granted, or at least one denied.
 */
public interface OnPermissionListener {
    void onGranted();

    void onDenied();
}

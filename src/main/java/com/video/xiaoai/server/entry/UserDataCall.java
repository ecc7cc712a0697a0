/*
 * One-method callback: succeed is called once the user data is ready, and there is no failure
 * path.
 */
package com.video.xiaoai.server.entry;

/**
 * Told when the signed-in user's data is loaded (UserManager, AppConfig.refreshUserData).
 */
public interface UserDataCall {
    void succeed();
}

/*
 * Keeps a static app reference and a count of started activities, and broadcasts event 2352 when
 * the app returns to the front after being fully in the background. It also links the analytics
 * profile to the logged-in user.
 */
package com.video.xiaoai;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ls.library.event.core.EventCenter;
import com.umeng.analytics.MobclickAgent;
import com.video.xiaoai.utils.logic.UserManager;

/**
 * The manifest's application. {@link #instance} is the app context the helpers use;
 * {@link #mFinalCount} counts the started activities (the app is in front while it is above 0);
 * coming back to the front (not the first start) sends event 2352.
 */
public class GameVideoApplication extends Application {
    public static GameVideoApplication instance;
    public static int mFinalCount;
    private boolean wentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mFinalCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Back in front: the home pages show their return ad (event 2352).
                if (mFinalCount++ == 0 && wentToBackground) {
                    EventCenter.getInstance().sendMessage(2352, 0, 0, null);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Once true, the flag stays true, because |= never clears it.
                wentToBackground |= --mFinalCount == 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Ties the signed-in user's id to the analytics account, after a login. */
    public static void addAlias() {
        // Without a login nothing is signed in, so this has to run after the user is saved.
        if (UserManager.ins().isLogin()) {
            MobclickAgent.onProfileSignIn(UserManager.ins().getUid());
        }
    }
}

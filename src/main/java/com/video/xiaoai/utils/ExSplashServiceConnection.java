/*
 * A service connection that logs its callbacks and unbinds itself once connected, through the
 * context it was given.
 */
package com.video.xiaoai.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ls.library.log.LogUtil;

/**
 * The binding to Huawei's splash ad service (com.huawei.hms.ads.EXSPLASH_SERVICE). The app only
 * has to be known to the service while the splash shows, so the binding is let go as soon as it
 * is made; where no Huawei service is installed the bind finds nothing and nothing happens.
 */
public class ExSplashServiceConnection implements ServiceConnection {
    private final Context context;

    /** context: the one that binds (a binding is let go through the context that made it). */
    public ExSplashServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.d("ExSplash", "connected: " + name);
        try {
            // Unbinding a connection that is already unbound throws IllegalArgumentException;
            // catching it makes a repeated connect callback harmless.
            context.unbindService(this);
        } catch (IllegalArgumentException e) {
            LogUtil.d("ExSplash", "already unbound");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; a lost service changes no state here.
        LogUtil.d("ExSplash", "disconnected: " + name);
    }
}

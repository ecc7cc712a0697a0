/*
 * Holds one AMap location client per process, made lazily on the application context, with itself
 * as the client's listener. Callers set a listener and call startLocation; each result either
 * saves the coordinates and reports success, or reports the AMap error code and text. Only one
 * listener is kept, so a later setLocationListener replaces the earlier one.
 */
package com.video.xiaoai.lib.location.core;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.video.xiaoai.utils.PreferenceHelper;

/**
 * One location client for the app (over AMap). A found location is stored in the preferences
 * "lat" and "lng", where the weather screen looks its city up, then handed to the listener.
 */
public class LocationHelper implements AMapLocationListener {
    private static LocationHelper instance;

    private final AMapLocationClient client;
    private LocationListener listener;

    public interface LocationListener {
        void onLocationSuccess(double la, double lo);

        void onLocationFailure(int errCode, String errStr);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to the activity that
            // first asked for it.
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    private LocationHelper(Context context) {
        try {
            // The client constructor can throw a checked exception; it is rethrown unchecked, so
            // getInstance fails rather than returning a helper without a client.
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        client.setLocationListener(this);
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        client.startLocation();
    }

    public void stopLocation() {
        client.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 counts as success; any other code goes to onLocationFailure and nothing is
        // stored.
        if (location.getErrorCode() == 0) {
            PreferenceHelper.ins().storeShareStringData("lat", String.valueOf(location.getLatitude()));
            PreferenceHelper.ins().storeShareStringData("lng", String.valueOf(location.getLongitude()));
            // Committed before the listener runs, so the stored coordinates are never older than
            // the ones it is told.
            PreferenceHelper.ins().commit();
            if (listener != null) {
                listener.onLocationSuccess(location.getLatitude(), location.getLongitude());
            }
        } else if (listener != null) {
            listener.onLocationFailure(location.getErrorCode(), location.getErrorInfo());
        }
    }
}

// Stand-in for the AMap location SDK (a device service), which can't be had: the privacy calls
// succeed plainly; startLocation answers the location that the run sets through setLocation, else
// a LOCATION_NOT_FOUND answer, posted on the main thread while the client is started.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static volatile double[] location;
    private AMapLocationListener listener;
    private boolean started;

    /**
     * Never throws here, unlike the AMap SDK, which throws unless updatePrivacyShow and
     * updatePrivacyAgree have first been called with consent.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** Sets the location this device answers with; null latitude or longitude means none. */
    public static void setLocation(Double latitude, Double longitude) {
        location = latitude == null || longitude == null ? null : new double[]{latitude, longitude};
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        double[] found = location;
        AMapLocation answer = new AMapLocation("lbs");
        if (found != null) {
            answer.setLatitude(found[0]);
            answer.setLongitude(found[1]);
        } else {
            answer.setErrorCode(AMapLocation.LOCATION_NOT_FOUND);
            answer.setErrorInfo("no location found");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(answer);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }
}

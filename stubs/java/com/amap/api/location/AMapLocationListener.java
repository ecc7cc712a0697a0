// Stand-in for the AMap location SDK, which can't be had: the answer to a location request.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for the MSA OAID SDK (a device service), which can't be had: InitSdk answers the OAID
// that the run sets through setOaid (OnSupport, posted on the main thread, and 0 returned); with
// none set nothing is found: no answer comes and a non-zero code is returned.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int NOT_FOUND = -1;
    private static volatile String oaid;

    private MdidSdkHelper() {
    }

    /** Sets the OAID this device answers with; null means the device has none. */
    public static void setOaid(String id) {
        oaid = id;
    }

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        String id = oaid;
        if (id == null) {
            return NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, () -> id));
        return 0;
    }
}

// Stand-in for the DLNA library's UPnP service (not served; DLNA devices can't be had): only the
// HTTP headers the app hands on for the cast stream.
package com.wilbur.clingwang;

import java.util.HashMap;

public class MyAndroidUpnpServiceImpl {
    public static HashMap<String, String> DLNAHaeder = new HashMap<>();
}

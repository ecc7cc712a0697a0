package com.video.xiaoai.server.net;

/**
 * The backend's base addresses, each ending in "/": DEFAULT_BASE_ADDRESS the login host,
 * DEFAULT_BASE_ADDRESS_GAME the api host, PAY_HOM_PATH the pay (wapi) host. All start from the
 * one setting, the system property {@value #SETTING} (for example http://127.0.0.1:8790/); the
 * host lookup always asks the address of that setting, and the start then writes the hosts it
 * answers here.
 */
public class ServerAddressManager {
    public static final String SETTING = "xiaoai.server";
    private static final String DEFAULT_SETTING = "https://api.service.example/";

    /**
     * Computed once when the class loads; a property set after that reaches only
     * getHostLookupAddress, not these fields.
     */
    public static String DEFAULT_BASE_ADDRESS = getHostLookupAddress();
    public static String DEFAULT_BASE_ADDRESS_GAME = getHostLookupAddress();
    public static String PAY_HOM_PATH = getHostLookupAddress();

    public static String getHostLookupAddress() {
        String address = System.getProperty(SETTING, DEFAULT_SETTING);
        return address.endsWith("/") ? address : address + "/";
    }
}

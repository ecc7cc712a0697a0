/*
 * Resolves host names to IP address strings off the main thread. getHosts looks up every value of
 * a name-to-host map on one background thread and stores each address under its key in the shared
 * static HOST_IP map. getHost resolves a single host and keeps no result. A failed lookup stores
 * an empty string.
 */
package com.video.xiaoai.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GetHostIPUtils {
    /**
     * Filled from a background thread by getHosts; a key that is absent here has not been resolved
     * yet.
     */
    public static HashMap<String,String> HOST_IP = new HashMap<>();

    public static void getHost(final String host){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getInetAddress(host);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        thread.start();
    }


    public static void getHosts(HashMap<String,String> hosts){
        // Null or empty input resolves a single default entry instead.
        if (hosts == null || hosts.size() == 0){
            hosts = new HashMap<>();
            hosts.put("DNS_1","ltsws.qq.com");
        }
        // Copied into an effectively final local so the anonymous Runnable can capture it.
        HashMap<String,String> finalHosts = hosts;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, String>> iterator = finalHosts.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    final String key = next.getKey();
                    final String value = next.getValue();
                    // Lookups run one after another, so one slow host delays every later key.
                    final String ip = getInetAddress(value);
                    HOST_IP.put(key,ip);
                }
            }
        });
        thread.start();
    }




    public static String getInetAddress(String host){
        String address = "";
        try{
            // Blocks on DNS, so call this only off the main thread; an unknown host leaves the
            // empty string.
            address = InetAddress.getByName(host).getHostAddress();
        }catch(UnknownHostException e){
            e.printStackTrace();
        }
        return address;
    }
}

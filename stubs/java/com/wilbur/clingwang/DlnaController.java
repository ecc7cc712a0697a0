// Stand-in for the DLNA library's controller (not served; DLNA devices can't be had). Discovery
// reports the devices that the run sets with setDevices (none unless set) to the listener on the
// main thread, and later changes to the list while it runs. play records the URL on the chosen
// device (getPlayedUrl); the device's own playback is not modelled.
package com.wilbur.clingwang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DlnaController {
    private static final List<Device> devices = new ArrayList<>();
    private static final List<DlnaController> running = new ArrayList<>();
    private static final Map<Device, String> played = new HashMap<>();
    private static final Registry registry = new Registry() {
    };

    private final Handler main = new Handler(Looper.getMainLooper());
    private DeviceListener listener;
    private Device device;

    public static class DeviceListener {
        public void deviceAdded(Registry registry, Device device) {
        }

        public void deviceRemoved(Registry registry, Device device) {
        }
    }

    public static void setDevices(List<Device> list) {
        List<Device> old = new ArrayList<>(devices);
        devices.clear();
        devices.addAll(list);
        for (DlnaController controller : new ArrayList<>(running)) {
            for (Device d : old) {
                if (!list.contains(d)) controller.report(d, false);
            }
            for (Device d : list) {
                if (!old.contains(d)) controller.report(d, true);
            }
        }
    }

    public static String getPlayedUrl(Device device) {
        return played.get(device);
    }

    public void init(Context context, DeviceListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running.contains(this)) {
            return;
        }
        running.add(this);
        for (Device d : devices) {
            report(d, true);
        }
    }

    public void stop() {
        running.remove(this);
        main.removeCallbacksAndMessages(null);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void play(String url) {
        if (device != null && devices.contains(device)) {
            played.put(device, url);
        }
    }

    public void seekTo(int seconds) {
    }

    private void report(final Device d, final boolean added) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (added) {
                    listener.deviceAdded(registry, d);
                } else {
                    listener.deviceRemoved(registry, d);
                }
            }
        });
    }
}

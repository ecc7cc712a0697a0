/*
 * Drives casting to DLNA renderers. The constructor starts a DlnaController whose device callbacks
 * keep a static device list and refresh a lazily created ScreemnItemAdapter. showPopup lists those
 * devices in a TVProjectionScreen. setUrl, prepare and play rewrite loopback addresses and pass
 * the URL on to the adapter, and play also sends it to the controller. Methods that check context
 * do nothing when the manager was built with a null context, because the controller is then never
 * initialised. release stops the controller.
 */
package com.video.xiaoai.future.video.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.liteav.demo.pl.utils.VideoGestureUtil;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.future.video.adapter.ScreemnItemAdapter;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.views.popup.TVProjectionScreen;
import com.wilbur.clingwang.MyAndroidUpnpServiceImpl;
import com.wilbur.clingwang.DlnaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

public class ProjectionManager {
    /**
     * Static, so discovered devices outlive this instance and are shared by every
     * ProjectionManager; the adapter receives this same list.
     */
    private static List<Device> devices = new ArrayList<>();
    private DlnaController dlnaController = new DlnaController();
    private ScreemnItemAdapter deviceAdapter;
    private String castUrl;
    /**
     * Static and shared across instances; it is written only through setCurrentIndex.
     */
    public static int currentIndex = 0;
    private Context context;
    TVProjectionScreen projectionScreen;

    DlnaController.DeviceListener registryListener = new DlnaController.DeviceListener() {
        @Override
        public void deviceAdded(Registry registry, final Device device) {
            super.deviceAdded(registry, device);
            if (context==null){
                return;
            }
            // Registry callbacks are posted to handler with no delay, so the device list and the
            // adapter are changed only on the thread whose looper handler uses.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(projectionScreen != null && projectionScreen.isShowing()){
                        projectionScreen.showDevice();
                    }
                    com.ls.library.log.LogUtil.d("获取投屏列表----");
                    // The contains check stops a device that is announced again from being listed
                    // twice.
                    if (!devices.contains(device)) devices.add(device);// 往列表中增加设备

                    // The adapter may not exist yet if the popup was never opened, so it is
                    // created here before being notified.
                    ensureAdapter();
                    deviceAdapter.notifyDataSetChanged();
                }
            }, 0);
        }

        @Override
        public void deviceRemoved(Registry registry, final Device device) {
            super.deviceRemoved(registry, device);
            // Removal does not create the adapter; if none exists, only the list is updated, ready
            // for a later popup.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    devices.remove(device);
                    if (deviceAdapter != null) deviceAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the manager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    public ProjectionManager(Context context) {
        com.ls.library.log.LogUtil.d("初始化投屏插件");
        if (context==null){
            return;
        }
        // Clears the adapter's static selection so that a new manager starts with no device
        // chosen.
        ScreemnItemAdapter.selectedDevice=null;
        this.context = context;

        dlnaController.init(context, registryListener);
        dlnaController.start();
    }
    private void ensureAdapter(){
        if (context==null){
            return;
        }
        if (deviceAdapter == null) {
            // Built once per manager with the castUrl known at that moment; later URL changes
            // reach it through playUrl.
            deviceAdapter = new ScreemnItemAdapter(context, devices, castUrl, dlnaController);
        }
    }
    public void showPopup(Activity activity, View anchor) {
        if (context==null){
            return;
        }
        //投屏弹框
        UMUpLog.upLog(context,"click_project_screen");
        // A new popup is created on each call, and the same adapter is attached to it.
        projectionScreen = new TVProjectionScreen(activity);
        projectionScreen.show(anchor);
        ensureAdapter();

        projectionScreen.getWrlView().setAdapter(deviceAdapter);
        // Because the list is static, devices found by earlier instances can already be present
        // when the popup opens; each device is listed once.
        if(devices != null && devices.size() > 0){
            projectionScreen.showDevice();
        }

    }

    public void dismissPopup() {
        if (context==null){
            return;
        }
        // The popup reference is cleared only when the popup was showing.
        if(projectionScreen != null){
            if(projectionScreen.isShowing()){
                projectionScreen.dismiss();
                projectionScreen = null;

            }
        }
    }

    public void release() {
        dlnaController.stop();
    }

    public void setUrl(String url, HashMap<String, String> headers) {
        if (context == null) {
            return;
        }
        VideoGestureUtil.zPlayRatio = 0;
        if (url.contains("127.0.0.1")) {
            url = url.replace("127.0.0.1", AppConfig.getLocalIp());
        }
        castUrl = url;
        // Headers are stored in a static field of the UPnP service; a null argument keeps the
        // headers stored earlier.
        if (headers != null) {
            MyAndroidUpnpServiceImpl.DLNAHaeder = headers;
        }
        if(deviceAdapter != null){
            deviceAdapter.playUrl = url;
        }
    }
    /**
     * Has the same effect as setUrl; neither method sends anything to a renderer.
     */
    public void prepare(String url, HashMap<String, String> headers) {
        if (context == null) {
            return;
        }
        if (url.contains("127.0.0.1")) {
            url = url.replace("127.0.0.1", AppConfig.getLocalIp());
        }
        VideoGestureUtil.zPlayRatio = 0;
        castUrl = url;
        if (headers != null) {
            MyAndroidUpnpServiceImpl.DLNAHaeder = headers;
        }
        if(deviceAdapter != null){
            deviceAdapter.playUrl = url;
        }
    }

    public void play(String url, HashMap<String, String> headers) {
        if (context == null) {
            return;
        }
        VideoGestureUtil.zPlayRatio = 0;
        if (headers != null) {
            MyAndroidUpnpServiceImpl.DLNAHaeder = headers;
        }
        if (url.contains("127.0.0.1")) {
            url = url.replace("127.0.0.1", AppConfig.getLocalIp());
        }
        // Only this method calls dlnaController.play, and it does so before castUrl and the
        // adapter are updated.
        dlnaController.play(url);
        castUrl = url;

        if(deviceAdapter != null){
            deviceAdapter.playUrl = url;
        }
    }

    public void setCurrentIndex(int position) {
        if (currentIndex == position) return;
        currentIndex = position;
    }

    public void seek(int sec) {
        dlnaController.seekTo(sec);
    }

    public long getCurrentPosition() {
        return 0;
    }
}

package com.video.xiaoai.future.video.resiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {
    @Test
    public void batteryChangedGivesLevelOverScale() {
        float[] seen = {-1};
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new BatteryReceiver(level -> seen[0] = level),
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
        ShadowLooper.idleMainLooper();
        assertEquals(0.74f, seen[0], 0.0001f);
    }
}

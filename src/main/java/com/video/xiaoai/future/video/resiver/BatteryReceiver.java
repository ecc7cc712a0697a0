/*
 * Converts battery-change broadcasts into a fraction from 0 to 1 and passes it to the listener
 * given at construction.
 */
package com.video.xiaoai.future.video.resiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryReceiver extends BroadcastReceiver{
    public interface BatteryLevelListener{
        void onBatteryLevel(float level);
    }
    private BatteryLevelListener listener;
    public BatteryReceiver(BatteryLevelListener listener){
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getExtras().getInt("level");
        int scale = intent.getExtras().getInt("scale");
        // The percentage is computed as an integer first, so it is truncated to a whole percent:
        // level 37 of scale 200 gives 18, reported as 0.18.
        int curPower = level * 100/scale;
        listener.onBatteryLevel(curPower / 100f);
    }
}

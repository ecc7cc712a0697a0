/*
 * Drives the full-screen controls. Speed, mirror, hardware-decoding and danmu buttons each flip or
 * cycle local state, relabel themselves and report the new value through mVodController. Quality
 * entries are built as tagged TextViews in setVideoQualityList and come back through the same
 * onClick. The battery receiver is registered while the view is attached and dropped on detach or
 * release, whichever comes first. Clicks this class does not know fall through to the base class.
 */
package com.tencent.liteav.demo.pl.controller;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.pl.R;
import com.tencent.liteav.demo.pl.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.pl.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.pl.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.pl.view.TCVideoQulity;
import com.video.xiaoai.future.video.resiver.BatteryReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen controls: besides the small set, the battery level, danmu, snapshot, mirror,
 * hardware decoding, speed and quality.
 */
public class TCVodControllerLarge extends TCVodControllerBase {
    /**
     * Playback rates the speed button cycles through, in order; mSpeedIndex indexes this array and
     * starts at 0, 1.0x.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private final TextView mTvBattery;
    private final TextView mTvSpeed;
    private final TextView mTvMirror;
    private final TextView mTvHW;
    private final TextView mTvDanmu;
    private final TextView mTvQuality;
    private final LinearLayout mLayoutQuality;
    private final BatteryReceiver mBatteryReceiver;
    /**
     * Guards against registering twice and against unregistering a receiver that is not
     * registered, which Context.unregisterReceiver rejects with an exception.
     */
    private boolean mBatteryRegistered;
    private int mSpeedIndex;
    private boolean mMirror;
    /**
     * Starts from the global setting, so the label set in the constructor matches what the player
     * was configured with.
     */
    private boolean mHWAcceleration = SuperPlayerGlobalConfig.getInstance().enableHWAcceleration;
    private boolean mDanmu;
    private TCPlayImageSpriteInfo mImageSpriteInfo;
    private List<TCPlayKeyFrameDescInfo> mKeyFrameDescInfos;

    public TCVodControllerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvBattery = findViewById(R.id.tv_battery);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvMirror = findViewById(R.id.tv_mirror);
        mTvHW = findViewById(R.id.tv_hw);
        mTvDanmu = findViewById(R.id.tv_danmu);
        mTvQuality = findViewById(R.id.tv_quality);
        mLayoutQuality = findViewById(R.id.layout_quality);
        for (View v : new View[]{mTvSpeed, mTvMirror, mTvHW, mTvDanmu, mTvQuality, findViewById(R.id.tv_snapshot)}) {
            v.setOnClickListener(this);
        }
        mTvHW.setText(mHWAcceleration ? "硬解" : "软解");
        // The level is scaled by 100 and rounded, so 0.567 shows as "电量57%".
        mBatteryReceiver = new BatteryReceiver(level -> mTvBattery.setText("电量" + Math.round(level * 100) + "%"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vod_controller_large;
    }

    @Override
    protected int getPlayMode() {
        return 2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onAttachedToWindow can run again after a detach; the flag keeps it to one registration
        // at a time.
        if (!mBatteryRegistered) {
            getContext().registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            mBatteryRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach and release both unregister; whichever runs second finds the flag cleared and
        // does nothing.
        unregisterBattery();
    }

    private void unregisterBattery() {
        if (mBatteryRegistered) {
            getContext().unregisterReceiver(mBatteryReceiver);
            mBatteryRegistered = false;
        }
    }

    @Override
    public void release() {
        super.release();
        unregisterBattery();
    }

    @Override
    public void onClick(View v) {
        if (mVodController == null) return;
        int id = v.getId();
        if (id == R.id.tv_speed) {
            // Wraps around with the modulo: 1.0, 1.25, 1.5, 2.0, then back to 1.0. The label reads
            // like "1.25X".
            mSpeedIndex = (mSpeedIndex + 1) % SPEEDS.length;
            mTvSpeed.setText(SPEEDS[mSpeedIndex] + "X");
            mVodController.onSpeedChange(SPEEDS[mSpeedIndex]);
        } else if (id == R.id.tv_mirror) {
            mMirror = !mMirror;
            mTvMirror.setText(mMirror ? "镜像开" : "镜像关");
            mVodController.onMirrorChange(mMirror);
        } else if (id == R.id.tv_hw) {
            mHWAcceleration = !mHWAcceleration;
            mTvHW.setText(mHWAcceleration ? "硬解" : "软解");
            mVodController.onHWAcceleration(mHWAcceleration);
        } else if (id == R.id.tv_danmu) {
            mDanmu = !mDanmu;
            mTvDanmu.setText(mDanmu ? "弹幕开" : "弹幕关");
            mVodController.onDanmuku(mDanmu);
        } else if (id == R.id.tv_snapshot) {
            mVodController.onSnapshot();
        } else if (id == R.id.tv_quality) {
            // The quality button only toggles the list; the choice itself arrives as a click on
            // one of its entries.
            mLayoutQuality.setVisibility(mLayoutQuality.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (v.getTag() instanceof TCVideoQulity) {
            mLayoutQuality.setVisibility(GONE);
            mVodController.onQualitySelect((TCVideoQulity) v.getTag());
        } else {
            // Ids handled by the base class, such as back and play, end up here.
            super.onClick(v);
        }
    }

    /** Lists the qualities to pick from; the quality button shows only when there are some. */
    public void setVideoQualityList(ArrayList<TCVideoQulity> list) {
        // Rebuilding from scratch drops entries of the previous source. The list starts closed
        // until the quality button opens it.
        mLayoutQuality.removeAllViews();
        mLayoutQuality.setVisibility(GONE);
        for (TCVideoQulity quality : list) {
            TextView item = new TextView(getContext());
            item.setText(quality.title);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(24, 12, 24, 12);
            item.setTag(quality);
            item.setOnClickListener(this);
            mLayoutQuality.addView(item);
        }
        // With no qualities there is nothing to choose, so the button itself is hidden.
        mTvQuality.setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }

    public void updateVideoQulity(TCVideoQulity quality) {
        // A null quality leaves the current title in place.
        if (quality != null) mTvQuality.setText(quality.title);
    }

    /** Keeps the fileId's thumbnail sprites of the playing source. */
    public void updateVttAndImages(TCPlayImageSpriteInfo info) {
        mImageSpriteInfo = info;
    }

    /** Keeps the fileId's marked moments of the playing source. */
    public void updateKeyFrameDescInfos(List<TCPlayKeyFrameDescInfo> infos) {
        mKeyFrameDescInfos = infos;
    }
}

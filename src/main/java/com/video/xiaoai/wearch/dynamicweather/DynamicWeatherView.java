/*
 * Holds one BaseDrawer and redraws through it; setDrawerType swaps in a new drawer and
 * invalidates. A type set while paused waits in pending until onResume applies it. After onDestroy
 * nothing is drawn until setDrawerType is called again.
 */
package com.video.xiaoai.wearch.dynamicweather;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The weather screen's background: the {@link BaseDrawer} of the current weather type, drawn plainly.
 * While paused it keeps what it shows and takes no new drawer until resumed.
 */
public class DynamicWeatherView extends View {
    /**
     * Starts with SETBG so the view has a background before any weather is known.
     */
    private BaseDrawer drawer = new BaseDrawer(BaseDrawer.Type.SETBG);
    /**
     * Only the last type set while paused is kept.
     */
    private BaseDrawer.Type pending;
    private boolean paused;

    public DynamicWeatherView(Context context) {
        super(context);
    }

    public DynamicWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerType(BaseDrawer.Type type) {
        // A null type is ignored, so the current drawer stays.
        if (type == null) {
            return;
        }
        if (paused) {
            pending = type;
            return;
        }
        drawer = new BaseDrawer(type);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawer != null) {
            drawer.draw(canvas, getWidth(), getHeight());
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        // paused is cleared first, so setDrawerType applies the type instead of parking it again.
        if (pending != null) {
            setDrawerType(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        drawer = null;
        pending = null;
    }
}

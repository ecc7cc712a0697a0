/*
 * Draws from the type set by setWeatherType, and on each change shows or hides the cloud view
 * given to setCloudView. Rain and snow use a grid whose step is one eighth of the width, so their
 * density follows the view's size. Cloudy, fog, unknown and SETBG draw nothing here.
 */
package com.video.xiaoai.wearch.util.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;

/**
 * The layer over the weather background, drawn plainly from the weather type: a sun or a moon on a
 * clear sky, rain streaks, snow flakes. The cloud layer it is given shows only for cloudy and foggy
 * weather.
 */
public class WearchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseDrawer.Type type;
    /**
     * May be null, and then only the drawing follows the type.
     */
    private View cloudView;

    public WearchView(Context context) {
        super(context);
    }

    public WearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCloudView(View cloudView) {
        this.cloudView = cloudView;
    }

    public void setWeatherType(BaseDrawer.Type type, Activity activity) {
        this.type = type;
        if (cloudView != null) {
            // The cloud view is hidden for every other type, null included.
            cloudView.setVisibility(type == BaseDrawer.Type.CLOUDY || type == BaseDrawer.Type.FOG ? VISIBLE : GONE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first setWeatherType call.
        if (type == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        // For example, a width of 800 gives a step of 100, so the columns sit at x 50, 150 and so
        // on up to 750.
        float step = w / 8f;
        switch (type) {
            case CLEAR_D:
            case CLEAR_N:
                paint.setColor(type == BaseDrawer.Type.CLEAR_D ? 0xFFFFD54F : 0xFFECEFF1);
                // The disc sits near the top right, at 78% of the width and 16% of the height,
                // with a radius of a tenth of the width.
                canvas.drawCircle(w * 0.78f, h * 0.16f, w * 0.1f, paint);
                break;
            case RAIN:
                paint.setColor(0x99E3F2FD);
                paint.setStrokeWidth(3);
                for (float x = step / 2; x < w; x += step) {
                    for (float y = step / 2; y < h; y += step) {
                        // Each streak runs down and to the left, step/6 across and step/3 down,
                        // which is about 16.7 and 33.3 px for a step of 100.
                        canvas.drawLine(x, y, x - step / 6, y + step / 3, paint);
                    }
                }
                break;
            case SNOW:
                paint.setColor(0xCCFFFFFF);
                for (float x = step / 2; x < w; x += step) {
                    for (float y = step / 2; y < h; y += step) {
                        // The flakes have a radius of step/12, about 8.3 px for a step of 100.
                        canvas.drawCircle(x, y, step / 12, paint);
                    }
                }
                break;
            default:
                break;
        }
    }
}

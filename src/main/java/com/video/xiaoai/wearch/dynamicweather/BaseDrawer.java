/*
 * Maps a weather icon code to a Type, and each Type holds the two colours of its background. draw
 * builds a vertical LinearGradient that runs from the top colour at y 0 to the bottom colour at
 * the height, and fills the whole rectangle with it. A new shader is made on every draw, so a
 * change of size takes effect at once.
 */
package com.video.xiaoai.wearch.dynamicweather;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paints the background of a weather type: a plain top-to-bottom gradient in the type's colours.
 */
public class BaseDrawer {

    /**
     * SETBG is what shows before any weather is known, and UNKNOWN covers codes that fall in no
     * range.
     */
    public enum Type {
        SETBG(0xFF3D4756, 0xFF1E2530),
        CLEAR_D(0xFF2F8FE0, 0xFF7CC3F5),
        CLEAR_N(0xFF0E1A36, 0xFF2A3C6B),
        CLOUDY(0xFF5C86B0, 0xFF9DB7CF),
        RAIN(0xFF34495E, 0xFF6F8599),
        SNOW(0xFF6F86A3, 0xFFC9D6E3),
        FOG(0xFF75797F, 0xFFAEB2B6),
        UNKNOWN(0xFF4A5A6A, 0xFF7A8896);

        final int top;
        final int bottom;

        Type(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }
    }

    /** The type of a QWeather icon code: 1xx sky (150-153 at night), 3xx rain, 4xx snow, 5xx fog, haze and dust. */
    public static Type typeOf(String icon) {
        // Anything other than exactly three digits is UNKNOWN, so the parseInt below cannot throw.
        if (icon == null || !icon.matches("\\d{3}")) {
            return Type.UNKNOWN;
        }
        int code = Integer.parseInt(icon);
        if (code == 100 || code == 900) return Type.CLEAR_D;
        if (code == 150) return Type.CLEAR_N;
        // For example, 101 and 151 are CLOUDY, while 105 or 154 fall through every range and end
        // as UNKNOWN.
        if (code >= 101 && code <= 104 || code >= 151 && code <= 153) return Type.CLOUDY;
        if (code >= 300 && code < 400) return Type.RAIN;
        if (code >= 400 && code < 500) return Type.SNOW;
        if (code >= 500 && code < 600) return Type.FOG;
        return Type.UNKNOWN;
    }

    private final Type type;
    private final Paint paint = new Paint();

    public BaseDrawer(Type type) {
        this.type = type;
    }

    public void draw(Canvas canvas, int width, int height) {
        // CLAMP keeps the edge colours beyond the two ends of the gradient.
        paint.setShader(new LinearGradient(0, 0, 0, height, type.top, type.bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
    }
}

/*
 * Draws the view's text filled with a two-colour horizontal gradient spanning the measured width,
 * centred in the view, in place of the normal TextView drawing.
 */
package com.video.xiaoai.doustore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

    private LinearGradient gradient;
    private Paint paint;
    private int textWidth = 0;
    private Rect textBounds = new Rect();

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.onDraw is not called, so only this drawText output appears; the shader is set on the
     * view's own Paint and stays there after drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        textWidth = this.getMeasuredWidth();
        paint = this.getPaint();
        String text = this.getText().toString();

        paint.getTextBounds(text, 0, text.length(), textBounds);

        gradient = new LinearGradient(0, 0, textWidth, 0,
                new int[] {0xff5c46f4,0xffd707c3}, null,
                Shader.TileMode.REPEAT);


        paint.setShader(gradient);

        // x and y use integer division: a 200-pixel width with 80-pixel-wide text gives x = 100 -
        // 40 = 60, and y adds half the text height to the vertical midline.
        canvas.drawText(text, this.getMeasuredWidth() / 2 - textBounds.width() / 2,
                this.getMeasuredHeight() / 2 + textBounds.height() / 2, paint);

    }
}

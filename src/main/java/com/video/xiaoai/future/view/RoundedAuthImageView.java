/*
 * Stacks two image views in a FrameLayout: an avatar that fills the frame and is clipped to an
 * oval by its outline provider, and a small badge pinned to the bottom end corner. The badge
 * starts gone and only setAuthState shows it, while callers load the picture through getIv_avatar.
 */
package com.video.xiaoai.future.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.video.xiaoai.R;

/**
 * The round avatar of the user centre, with a badge at its corner once the user has passed a real
 * name check (firm) or an id card check.
 */
public class RoundedAuthImageView extends FrameLayout {
    private final ImageView ivAvatar;
    private final ImageView ivAuth;

    public RoundedAuthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivAvatar = new ImageView(context);
        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without clipping to the outline, the oval would shape only the outline and the picture
        // would still draw as a square.
        ivAvatar.setClipToOutline(true);
        ivAvatar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval follows the view's current size, so a non-square frame gives an ellipse
                // rather than a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        addView(ivAvatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivAuth = new ImageView(context);
        ivAuth.setImageResource(R.drawable.auth_badge_aaa);
        ivAuth.setVisibility(GONE);
        // 18 dp turned into pixels and truncated; at density 2.75 that is 49 px.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        addView(ivAuth, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getIv_avatar() {
        return ivAvatar;
    }

    /** 1 means passed; the badge shows when either check has passed. */
    public void setAuthState(int firmFinish, int idcardFinish) {
        ivAuth.setVisibility(firmFinish == 1 || idcardFinish == 1 ? VISIBLE : GONE);
    }
}

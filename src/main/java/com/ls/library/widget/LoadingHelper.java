/*
 * Builds a vertical state view holding a spinner, an image and a text, inserts it into the
 * target's layout once, and then switches visibility between it and the content. Loading shows
 * only the spinner; the error state shows the image and text and enables the retry tap. In a
 * LinearLayout the state view takes its own place in the row, so the covered child is hidden and
 * shown again to match.
 */
package com.ls.library.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Loading and error states in place of a content view. The state view goes beside the target, or
 * beside the ancestor of it that sits in the nearest FrameLayout, RelativeLayout or LinearLayout:
 * laid over it in the first two, in its place (hiding it) in a LinearLayout. showContent hides the
 * state view. The error state shows the empty image and text; a tap on it calls the retry listener.
 */
public class LoadingHelper {
    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private View.OnClickListener retryListener;
    private View covered;

    public LoadingHelper(Context context, View target) {
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        // Clickable even without a listener, so taps do not reach the views beneath it.
        stateView.setClickable(true);
        progressBar = new ProgressBar(context);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        stateView.addView(progressBar);
        stateView.addView(emptyImage);
        stateView.addView(emptyText);
        stateView.setVisibility(View.GONE);
        View child = target;
        ViewParent parent = target.getParent();
        // Climbs through parents of other kinds, keeping child as the view directly inside the
        // current parent.
        while (parent instanceof ViewGroup && !(parent instanceof FrameLayout || parent instanceof RelativeLayout
                || parent instanceof LinearLayout)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        // With no suitable layout or no parent, the state view is never added and the show methods
        // change nothing on screen.
        if (parent instanceof ViewGroup) {
            ViewGroup host = (ViewGroup) parent;
            // Placed just after child and given child's layout params, so it follows the same size
            // and position rules and is drawn above child.
            host.addView(stateView, host.indexOfChild(child) + 1, child.getLayoutParams());
            if (host instanceof LinearLayout) covered = child;
        }
    }

    public void setBackgroundColor(int color) {
        stateView.setBackgroundColor(color);
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
        if (covered != null) covered.setVisibility(View.VISIBLE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    private void show(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyImage.setVisibility(loading ? View.GONE : View.VISIBLE);
        emptyText.setVisibility(loading ? View.GONE : View.VISIBLE);
        // The retry listener is attached only in the error state; tapping during loading does
        // nothing.
        stateView.setOnClickListener(loading || retryListener == null ? null : retryListener);
        // Stays clickable in both states, so it always absorbs taps.
        stateView.setClickable(true);
        stateView.setVisibility(View.VISIBLE);
        // In a LinearLayout the content is hidden so the state view takes its space.
        if (covered != null) covered.setVisibility(View.GONE);
    }
}

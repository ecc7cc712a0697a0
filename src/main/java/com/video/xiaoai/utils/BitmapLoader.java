/*
 * Singleton front for Glide image loads; each method does nothing when the context or view is
 * null, and the overloads differ only in the options they add.
 */
package com.video.xiaoai.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL into views through Glide; {@link #loadSpecilImage} crops to a circle (the
 * avatars), with the given placeholder while loading and for an empty URL.
 */
public class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader ins() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    public void loadImage(Context context, String url, int placeholderRes, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        // One resource serves as both placeholder and error image, so a failed load looks the same
        // as the waiting state.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public void loadSpecilImage(Context context, String url, int placeholderRes, ImageView view) {
        if (context == null || view == null) {
            return;
        }
        // circleCropTransform crops the loaded image to a circle sized to the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}

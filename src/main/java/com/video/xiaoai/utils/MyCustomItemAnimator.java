/*
 * Turns off change animations only, so updated items are rebound in place while add, remove and
 * move animations stay as in DefaultItemAnimator.
 */
package com.video.xiaoai.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the column grid: changed rows swap in place without a cross-fade.
 */
public class MyCustomItemAnimator extends DefaultItemAnimator {

    public MyCustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}

/*
 * A contract for the single indicator view: it first receives the title rectangles, then a stream
 * of scroll callbacks whose position and fraction it maps onto those rectangles.
 */
package com.ls.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** Marks the current tab; gets the titles' bounds and follows the pager's scroll. */
public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

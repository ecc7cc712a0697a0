/*
 * Callbacks a title gets by its own index: selection flags at rest, and leave or enter fractions
 * while the pager scrolls between neighbouring pages.
 */
package com.ls.library.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. While the pager scrolls from page i to i+1, title i leaves and title i+1 enters,
 * each by the scrolled fraction.
 */
public interface IPagerTitleView {
    void onSelected(int index);

    void onDeselected(int index);

    void onLeave(int index, float leavePercent);

    void onEnter(int index, float enterPercent);
}

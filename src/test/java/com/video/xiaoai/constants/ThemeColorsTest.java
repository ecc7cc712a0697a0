package com.video.xiaoai.constants;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    /** VideoFragment parses the tab colours before (or without) any skin from the server. */
    @Test
    public void defaultTabColoursParse() {
        Color.parseColor(ThemeColors.selectedColor);
        Color.parseColor(ThemeColors.normalColor);
        Color.parseColor(ThemeColors.refreshTabColor);
    }
}

/*
 * One eagerly created instance whose public fields are read and written directly, with no locking
 * and no change notice.
 */
package com.tencent.liteav.demo.pl;

/**
 * Settings shared by every SuperPlayerView in the process.
 */
public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** The players' render mode: 0 fills the view, 1 fits the picture in it. */
    public int renderMode = 1;
    public boolean enableHWAcceleration = true;
    /** Time-shift domain for live FLV streams. */
    public String playShiftDomain = "";
    public boolean enableFloatWindow = true;
    /** The floating window's place and size in pixels. */
    public TXRect floatViewRect = new TXRect(0, 0, 810, 540);

    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;

        public TXRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}

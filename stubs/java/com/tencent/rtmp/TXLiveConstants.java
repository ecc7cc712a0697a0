// Stand-in for the LiteAV player SDK (a renderer that can't be had): the constants the project
// reads. Negative codes are errors; the bundle keys are those the stand-in players fill.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    /**
     * The LiteAV SDK defines this as -2301, not -1.
     */
    public static final int PLAY_ERR_NET_DISCONNECT = -1;
    public static final int PLAY_ERR_STREAM_SWITCH_FAIL = -2;

    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";
}

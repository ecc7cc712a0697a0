// Stand-in for the LiteAV player SDK (a renderer that can't be had): the view the video would be
// drawn into. The stand-in players draw nothing, so it stays an empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub's body is empty, whereas the LiteAV SDK overlays a debug info panel.
     */
    public void showLog(boolean show) {
    }

    public void removeVideoView() {
    }

    public void stop(boolean clearLastFrame) {
    }
}

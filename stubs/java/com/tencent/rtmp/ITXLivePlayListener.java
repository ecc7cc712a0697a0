// Stand-in for the LiteAV player SDK (a renderer that can't be had): the listener TXLivePlayer calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

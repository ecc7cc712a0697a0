/*
 * Implemented by the frame's user: it is asked before a pull starts, and told once each time a
 * released pull begins a refresh.
 */
package com.ls.library.widget.refresh;

import android.view.View;

public interface PtrHandler {
    /** Whether a downward pull may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}

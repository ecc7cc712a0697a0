/*
 * An abstract base for PtrHandler implementations; its static check looks only at whether the
 * content view can scroll further up.
 */
package com.ls.library.widget.refresh;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {
    /** True when the content is scrolled to its top, so a pull moves the frame and not the list. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}

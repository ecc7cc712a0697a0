// Stand-in for the LiteAV player SDK's log (a renderer that can't be had): the stand-in players log
// their state changes here and the listener that the app sets receives them.
package com.tencent.liteav.basic.log;

public class TXCLog {
    public interface a {
        void a(int level, String tag, String msg);
    }

    private static a listener;

    public static void setListener(a l) {
        listener = l;
    }

    public static void i(String tag, String msg) {
        if (listener != null) {
            listener.a(2, tag, msg);
        }
    }
}

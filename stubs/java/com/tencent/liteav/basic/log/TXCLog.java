// Stand-in for the LiteAV player SDK's log (a renderer that can't be had): the stand-in players log
// their state changes here and the listener that the app sets receives them.
package com.tencent.liteav.basic.log;

public class TXCLog {
    public interface a_2 {
        void a(int level, String tag, String msg);
    }

    private static a_2 listener;

    public static void setListener(a_2 l) {
        listener = l;
    }

    public static void i(String tag, String msg) {
        if (listener != null) {
            listener.a(2, tag, msg);
        }
    }
}

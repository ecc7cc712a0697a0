/*
 * Checks three things about a handler registered through EvtRunManager: EventCenter messages reach
 * it on the main looper from any sending thread, a delayed message waits for its delay, and
 * delivery stops after the handler is removed.
 */
package com.ls.library.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;
import com.video.xiaoai.utils.EvtRunManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void deliversOnMainThreadToRegisteredListenerUntilUnregistered() throws Exception {
        List<String> got = new ArrayList<>();
        MessageHandler handler = (what, arg1, arg2, obj) ->
                got.add(what + "," + arg1 + "," + arg2 + "," + obj + "," + (Looper.myLooper() == Looper.getMainLooper()));
        EvtRunManager.Companion.startEvent(handler);

        // The message is sent from a background thread that is joined first, so the true flag in
        // the result shows delivery was moved to the main looper.
        Thread sender = new Thread(() -> EventCenter.getInstance().sendMessage(615511, 1, 2, "x"));
        sender.start();
        sender.join();
        // Nothing reaches the list until the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("615511,1,2,x,true"), got);

        EventCenter.getInstance().sendMessageDelayed(4370, 0, 0, null, 5000L);
        shadowOf(Looper.getMainLooper()).idle();
        // After idle() alone the 5000 ms message is still pending, so only the first message is in
        // the list.
        assertEquals(1, got.size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("4370,0,0,null,true", got.get(1));

        // After removal, a new message must leave the list at two entries.
        EvtRunManager.Companion.delect(handler);
        EventCenter.getInstance().sendMessage(2352, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }
}

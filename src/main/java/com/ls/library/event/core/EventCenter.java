/*
 * Process-wide bus: the send methods wrap their four values in a Message posted to a main-looper
 * Handler, and that Handler passes them to every registered handler. Handlers may register or
 * unregister from any thread, even while a message is being delivered.
 */
package com.ls.library.event.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ls.library.event.handler.MessageHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's one event bus: a message sent from any thread reaches every registered
 * {@link MessageHandler} on the main thread, in the order they registered.
 */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    /**
     * Copy-on-write, so a delivery loop sees the list as it was when that delivery began.
     */
    private final CopyOnWriteArrayList<MessageHandler> handlers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            for (MessageHandler h : handlers) {
                h.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
            }
        }
    };

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(MessageHandler handler) {
        // Null and duplicates are ignored, so each handler is called at most once per message.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(MessageHandler handler) {
        handlers.remove(handler);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendMessageDelayed(what, arg1, arg2, obj, 0);
    }

    public void sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        // A delay of 0 still goes through the queue, so delivery never happens inside the send
        // call, even on the main thread.
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(what, arg1, arg2, obj), delayMillis);
    }
}

/*
 * Thin static wrapper over the library's EventCenter: startEvent registers a handler and delect
 * unregisters it, so each startEvent should be paired with a delect for the same handler.
 */
package com.video.xiaoai.utils;

import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;

/**
 * Registers the app's event listeners on the library's event bus.
 */
public class EvtRunManager {

    public static final class Companion {
        public static void startEvent(MessageHandler handler) {
            EventCenter.getInstance().register(handler);
        }

        public static void delect(MessageHandler handler) {
            EventCenter.getInstance().unregister(handler);
        }
    }
}

/*
 * The four arguments are the values given to sendMessage.
 */
package com.ls.library.event.handler;

/**
 * A listener of the library's event bus ({@link com.ls.library.event.core.EventCenter}); called on
 * the main thread.
 */
public interface MessageHandler {
    void handleMessage(int what, int arg1, int arg2, Object obj);
}

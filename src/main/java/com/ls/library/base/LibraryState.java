/*
 * Process-wide singleton holding one int that the app sets through setState.
 */
package com.ls.library.base;

/**
 * The library's start state; the app sets 1 once the user has accepted the privacy terms.
 */
public class LibraryState {
    private static final LibraryState INSTANCE = new LibraryState();
    /**
     * Stays 0 until setState is called.
     */
    private int state;

    public static LibraryState ins() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}

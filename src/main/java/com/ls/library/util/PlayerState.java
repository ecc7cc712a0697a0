/*
 * One global static int; every reader and writer shares it, with no synchronization.
 */
package com.ls.library.util;

/**
 * Whether the source that the player view started last is prepared: 0 while loading, 1 once
 * prepared. The view's load timeout acts only while it is 0.
 */
public class PlayerState {
    public static int prepared;
}

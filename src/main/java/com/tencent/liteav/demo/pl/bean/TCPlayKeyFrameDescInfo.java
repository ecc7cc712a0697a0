/*
 * Two public fields; time is a float, so a mark can fall between whole seconds.
 */
package com.tencent.liteav.demo.pl.bean;

/**
 * A marked moment of a fileId: its time in seconds and its text.
 */
public class TCPlayKeyFrameDescInfo {
    public float time;
    public String content;
}

/*
 * Holds one entry in the quality list as plain public fields with no behaviour.
 */
package com.tencent.liteav.demo.pl.view;

/**
 * A quality the large controller offers: the bitrate index (-1 for a stream of its own URL), its
 * id ("SD", "HD", "FHD"...), its shown title and its URL (empty for a bitrate of the same
 * stream).
 */
public class TCVideoQulity {
    public int index;
    public String name;
    public String title;
    public String url;
}

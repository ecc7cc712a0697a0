// Stand-in for the LiteAV player SDK (a renderer that can't be had): one bitrate of a stream,
// ordered by bitrate.
package com.tencent.rtmp;

public class TXBitrateItem implements Comparable<TXBitrateItem> {
    public int index;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public int compareTo(TXBitrateItem o) {
        return Integer.compare(bitrate, o.bitrate);
    }
}

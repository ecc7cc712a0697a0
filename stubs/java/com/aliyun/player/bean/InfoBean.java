// Stand-in for the Aliyun player SDK (a renderer that can't be had): one info event of the player,
// a code and its value (for CurrentPosition, the position in ms).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}

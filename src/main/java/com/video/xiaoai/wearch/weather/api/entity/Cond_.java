package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherNow;

import java.io.Serializable;

public class Cond_ implements Serializable {

    private static final long serialVersionUID = -6158084720062021427L;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("txt")
    public String txt;
    public Cond_() {

    }
    /**
     * code holds the condition (icon) code and icon is left null. The current icon is kept in
     * Now.icon.
     */
    public Cond_(WeatherNow response) {
        code=response.getIcon();
        txt=response.getText();
    }
}

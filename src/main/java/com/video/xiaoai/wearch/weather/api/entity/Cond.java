/*
 * Describes a forecast day's condition with separate day and night values. codeD and codeN take
 * the SDK's day and night icon codes, and txtD and txtN take the matching texts. All four come
 * from one WeatherDaily entry and are written by Gson under their underscored keys.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherDaily;

import java.io.Serializable;

public class Cond implements Serializable {

    private static final long serialVersionUID = 970590863497967173L;
    @Expose
    @SerializedName("code_d")
    public String codeD;
    @Expose
    @SerializedName("code_n")
    public String codeN;
    @Expose
    @SerializedName("txt_d")
    public String txtD;
    @Expose
    @SerializedName("txt_n")
    public String txtN;

    public Cond() {

    }

    public Cond(WeatherDaily response) {
        codeD = response.getIconDay();
        codeN = response.getIconNight();
        txtD = response.getTextDay();
        txtN = response.getTextNight();
    }
}

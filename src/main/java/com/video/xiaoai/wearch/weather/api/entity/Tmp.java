/*
 * Holds a day's temperature range as the strings max and min, marked for Gson under the same keys;
 * the second constructor copies both from a daily weather response.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherDaily;

import java.io.Serializable;

public class Tmp implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("max")
    public String max;
    @Expose
    @SerializedName("min")
    public String min;

    public Tmp() {

    }

    public Tmp(WeatherDaily response) {
        max = response.getTempMax();
        min = response.getTempMin();
    }
}

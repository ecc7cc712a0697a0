/*
 * Holds sunrise in sr and sunset in ss for one forecast day, written by Gson under those short
 * keys. The SDK constructor copies both strings from a single WeatherDaily entry.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherDaily;

import java.io.Serializable;

public class Astro implements Serializable {

    private static final long serialVersionUID = -6417016680202578677L;
    @Expose
    @SerializedName("sr")
    public String sr;
    @Expose
    @SerializedName("ss")
    public String ss;
    public Astro() {

    }
    public Astro(WeatherDaily response) {
        sr=response.getSunrise();
        ss=response.getSunset();
    }
}

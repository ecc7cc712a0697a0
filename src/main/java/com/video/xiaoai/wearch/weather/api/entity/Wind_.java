package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherHourly;

import java.io.Serializable;

/**
 * The wind: deg in degrees, dir the direction text, spd the wind scale (the screens add 级).
 */
public class Wind_ implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("deg")
    public String deg;
    @Expose
    @SerializedName("dir")
    public String dir;
    @Expose
    @SerializedName("spd")
    public String spd;

    public Wind_() {

    }

    public Wind_(WeatherHourly response) {
        deg = response.getWind360();
        dir = response.getWindDir();
        spd = response.getWindScale();
    }
}

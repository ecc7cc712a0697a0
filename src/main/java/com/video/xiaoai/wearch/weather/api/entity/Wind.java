/*
 * Holds a wind reading as three strings. The package-private three-argument constructor is the one
 * place the fields are set, and it is shared by the day, hour and current subclasses, each passing
 * its own response's getters.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherDaily;

import java.io.Serializable;

/**
 * The wind: deg in degrees, dir the direction text, spd the wind scale (the screens add 级). This
 * one is a day's; Wind_ (an hour's) and Wind__ (now) are the same fields.
 */
public class Wind implements Serializable {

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

    public Wind() {

    }

    Wind(String deg, String dir, String spd) {
        this.deg = deg;
        this.dir = dir;
        this.spd = spd;
    }

    public Wind(WeatherDaily response) {
        // Takes the daytime wind fields of the daily response.
        this(response.getWind360Day(), response.getWindDirDay(), response.getWindScaleDay());
    }
}

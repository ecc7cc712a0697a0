/*
 * Keeps only the observation time of a current-weather response, in the field loc; the no-argument
 * constructor leaves it null until Gson or a caller fills it.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherNow;

import java.io.Serializable;

public class Update implements Serializable {

    private static final long serialVersionUID = 1L;
    /** The observation time of the current weather. */
    @Expose
    @SerializedName("loc")
    public String loc;

    public Update() {

    }

    public Update(WeatherNow response) {
        loc = response.getObsTime();
    }
}

/*
 * Holds one city's weather for Gson; callers reach the data set through get(), which reads only
 * the list's first element and ignores any after it.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather of one city, in the old HeWeather shape: a list holding one data set.
 */
public class Weather implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("HeWeather data service 3.0")
    public ArrayList<HeWeatherDataService30> HeWeatherDataService30 = new ArrayList<HeWeatherDataService30>();

    public Weather() {

    }

    /** The data set, or null when the list is empty. */
    public HeWeatherDataService30 get() {
        return HeWeatherDataService30.isEmpty() ? null : HeWeatherDataService30.get(0);
    }
}

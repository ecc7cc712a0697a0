/*
 * Fills Wind's fields from the current-weather response through Wind's package-private
 * constructor, so it adds no fields.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.qweather.sdk.response.weather.WeatherNow;

/**
 * The wind now (the fields of Wind).
 */
public class Wind__ extends Wind {

    public Wind__() {

    }

    public Wind__(WeatherNow response) {
        super(response.getWind360(), response.getWindDir(), response.getWindScale());
    }
}

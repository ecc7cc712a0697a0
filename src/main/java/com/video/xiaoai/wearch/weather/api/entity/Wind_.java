/*
 * Fills Wind's fields from an hourly forecast entry through Wind's package-private constructor,
 * and adds no fields of its own.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.qweather.sdk.response.weather.WeatherHourly;

/**
 * The wind of an hour (the fields of Wind).
 */
public class Wind_ extends Wind {

    public Wind_() {

    }

    public Wind_(WeatherHourly response) {
        super(response.getWind360(), response.getWindDir(), response.getWindScale());
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the forecast by hour.
package com.qweather.sdk.response.weather;

import java.util.List;

public class WeatherHourlyResponse {
    private List<WeatherHourly> hourly;

    public List<WeatherHourly> getHourly() {
        return hourly;
    }
}

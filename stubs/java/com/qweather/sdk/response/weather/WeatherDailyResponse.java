// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the forecast by day.
package com.qweather.sdk.response.weather;

import java.util.List;

public class WeatherDailyResponse {
    private List<WeatherDaily> daily;

    public List<WeatherDaily> getDaily() {
        return daily;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the weather now at a location.
package com.qweather.sdk.response.weather;

public class WeatherNowResponse {
    private String code;
    private WeatherNow now;

    public String getCode() {
        return code;
    }

    public WeatherNow getNow() {
        return now;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the air quality now at a location.
package com.qweather.sdk.response.air;

public class AirNowResponse {
    private String code;
    private AirNow now;

    public String getCode() {
        return code;
    }

    public AirNow getNow() {
        return now;
    }
}

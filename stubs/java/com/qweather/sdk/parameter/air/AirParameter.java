// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// an air-quality request for a location id.
package com.qweather.sdk.parameter.air;

public class AirParameter {
    private final String location;

    public AirParameter(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// a city look-up: a city name, a location id, an adcode, or "longitude,latitude".
package com.qweather.sdk.parameter.geo;

public class GeoCityLookupParameter {
    private final String location;

    public GeoCityLookupParameter(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// a weather request for a location id (or "longitude,latitude"); the data has one language and
// one set of units, so lang and unit change nothing.
package com.qweather.sdk.parameter.weather;

import com.qweather.sdk.basic.Lang;
import com.qweather.sdk.basic.Unit;

public class WeatherParameter {
    private final String location;

    public WeatherParameter(String location) {
        this.location = location;
    }

    public WeatherParameter lang(Lang lang) {
        return this;
    }

    public WeatherParameter unit(Unit unit) {
        return this;
    }

    public String getLocation() {
        return location;
    }
}

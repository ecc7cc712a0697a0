// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// a request for today's life indices of the given types at a location id.
package com.qweather.sdk.parameter.indices;

import com.qweather.sdk.basic.Indices;

public class IndicesParameter {
    private final String location;
    private final Indices[] types;

    public IndicesParameter(String location, Indices... types) {
        this.location = location;
        this.types = types;
    }

    public String getLocation() {
        return location;
    }

    public Indices[] getTypes() {
        return types;
    }
}

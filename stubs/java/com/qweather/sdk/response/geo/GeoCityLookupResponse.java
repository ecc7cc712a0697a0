// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the cities a look-up found.
package com.qweather.sdk.response.geo;

import java.util.List;

public class GeoCityLookupResponse {
    private List<Location> location;

    public List<Location> getLocation() {
        return location;
    }
}

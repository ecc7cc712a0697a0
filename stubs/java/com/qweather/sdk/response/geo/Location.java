// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// one city found.
package com.qweather.sdk.response.geo;

public class Location {
    private String id;
    private String adm1;

    public String getId() {
        return id;
    }

    public String getAdm1() {
        return adm1;
    }
}

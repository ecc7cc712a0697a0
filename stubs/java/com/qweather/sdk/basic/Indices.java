// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the life indices that can be asked for, with their type codes.
package com.qweather.sdk.basic;

public enum Indices {
    /**
     * QWeather defines many more index types; only these two exist here.
     */
    CW("2"), DRSG("3");

    private final String code;

    Indices(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

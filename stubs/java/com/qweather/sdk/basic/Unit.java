// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the units (metric, the ones the data holds).
package com.qweather.sdk.basic;

public enum Unit {
    /**
     * QWeather's Unit also has IMPERIAL.
     */
    METRIC
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the answer language (Simplified Chinese, the one the data holds).
package com.qweather.sdk.basic;

public enum Lang {
    /**
     * QWeather's Lang offers many more languages.
     */
    ZH_HANS
}

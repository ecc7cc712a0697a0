// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// one life index for today.
package com.qweather.sdk.response.indices;

public class IndicesDaily {
    private String type;
    private String category;
    private String text;

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getText() {
        return text;
    }
}

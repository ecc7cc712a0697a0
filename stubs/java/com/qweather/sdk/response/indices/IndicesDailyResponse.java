// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the life indices asked for.
package com.qweather.sdk.response.indices;

import java.util.List;

public class IndicesDailyResponse {
    private List<IndicesDaily> daily;

    public List<IndicesDaily> getDaily() {
        return daily;
    }
}

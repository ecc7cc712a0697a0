// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the answer of a request, delivered on the main thread.
package com.qweather.sdk;

import com.qweather.sdk.response.error.ErrorResponse;

public interface Callback<T> {
    void onSuccess(T response);

    void onFailure(ErrorResponse errorResponse);

    void onException(Throwable throwable);
}

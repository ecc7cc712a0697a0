/*
 * Builds a Weather for a city through a chain of QWeather calls: fetchCity finds the location id,
 * then current weather, air quality, indices, 7-day and 24-hour forecasts follow one after
 * another. Each success stores its response in a field and starts the next call, and deliver
 * bundles all five responses once the last one arrives. Any failure ends the chain with
 * callback.onWeatherReady(null). The results live in instance fields, so two chains running at
 * once on the same instance write the same fields.
 */
package com.video.xiaoai.region;

import android.content.Context;

import com.ls.library.log.LogUtil;
import com.qweather.sdk.Callback;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.basic.Indices;
import com.qweather.sdk.basic.Lang;
import com.qweather.sdk.basic.Unit;
import com.qweather.sdk.parameter.air.AirParameter;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.parameter.indices.IndicesParameter;
import com.qweather.sdk.parameter.weather.WeatherParameter;
import com.qweather.sdk.response.air.AirNowResponse;
import com.qweather.sdk.response.error.ErrorResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.qweather.sdk.response.geo.Location;
import com.qweather.sdk.response.indices.IndicesDailyResponse;
import com.qweather.sdk.response.weather.WeatherDailyResponse;
import com.qweather.sdk.response.weather.WeatherHourlyResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;
import com.video.xiaoai.wearch.weather.api.entity.HeWeatherDataService30;
import com.video.xiaoai.wearch.weather.api.entity.Weather;

import java.util.List;

public class WeatherFetcher {

    /**
     * Each field is set by one step, and deliver runs only after all five have been set by the
     * current chain.
     */
    private WeatherNowResponse nowResponse;
    private AirNowResponse airResponse;
    private IndicesDailyResponse indicesResponse;
    private WeatherDailyResponse dailyResponse;
    private WeatherHourlyResponse hourlyResponse;

    public interface WeatherCallback {
        void onWeatherReady(Weather weather);
    }

    public void fetchCity(final Context context, final String cityName, final WeatherCallback callback) {
        // Looks the city up by the given name.
        GeoCityLookupParameter geoCityLookupParameter = new GeoCityLookupParameter(cityName);
        QWeather.instance.geoCityLookup(geoCityLookupParameter, new Callback<GeoCityLookupResponse>() {
            @Override
            public void onSuccess(GeoCityLookupResponse response) {
                // Only the first match is used. No match is reported as a null Weather.
                List<Location> locationList = response.getLocation();
                if (locationList == null || locationList.isEmpty()) {
                    callback.onWeatherReady(null);
                    return;
                }
                // The first location's id is the key for every later request.
                String locationId = locationList.get(0).getId();
                fetchNow(context, locationId, callback);
            }

            // Every step reports failure as a null Weather.
            @Override
            public void onException(Throwable throwable) {
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                callback.onWeatherReady(null);
            }
        });
    }

    public void fetchNow(final Context context, final String locationId, final WeatherCallback callback) {

        // Requests simplified Chinese and metric units; fetchDaily and fetchHourly build their
        // parameters without these settings.
        WeatherParameter parameter = new WeatherParameter(locationId)
                .lang(Lang.ZH_HANS).unit(Unit.METRIC);
        QWeather.instance.weatherNow(parameter, new Callback<WeatherNowResponse>() {
            @Override
            public void onSuccess(WeatherNowResponse response) {
                // 数据直接保存在java对象中
                if (response.getCode().equals("200")) {
                    // Any code other than "200" ends the chain here, reported as a null Weather.
                    nowResponse = response;
                    fetchAirQuality(context, locationId, callback);
                } else {
                    LogUtil.e("failed code: " + response.getCode());
                    callback.onWeatherReady(null);
                }
            }

            @Override
            public void onException(Throwable e) {
                // Prints the stack trace, then reports null.
                e.printStackTrace();
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                LogUtil.e("failed code: " + errorResponse.getError());
                callback.onWeatherReady(null);
            }
        });
    }

    public void fetchAirQuality(final Context context, final String locationId, final WeatherCallback callback) {
        // Air quality; only code "200" goes on to the indices step.
        QWeather.instance.airNow(new AirParameter(locationId), new Callback<AirNowResponse>() {
            @Override
            public void onSuccess(AirNowResponse response) {
                // 数据直接保存在java对象中
                if (response.getCode().equals("200")) {
                    airResponse = response;
                    fetchIndices(context, locationId, callback);
                } else {
                    LogUtil.e("failed code: " + response.getCode());
                    callback.onWeatherReady(null);
                }
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                LogUtil.e("failed code: " + errorResponse.getError());
                callback.onWeatherReady(null);
            }
        });
    }

    public void fetchIndices(final Context context, final String locationId, final WeatherCallback callback) {
        // Asks for the CW and DRSG daily indices; unlike the two earlier steps, any successful
        // reply goes on without a code check.
        QWeather.instance.indices1d(new IndicesParameter(locationId, Indices.CW, Indices.DRSG), new Callback<IndicesDailyResponse>() {
            @Override
            public void onSuccess(IndicesDailyResponse response) {
                indicesResponse = response;
                fetchDaily(context, locationId, callback);
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }
        });
    }

    public void fetchDaily(final Context context, final String locationId, final WeatherCallback callback) {
        WeatherParameter weatherparameter =
                new WeatherParameter(locationId);

        // 7-day forecast; any successful reply goes on to the hourly step.
        QWeather.instance.weather7d(weatherparameter, new Callback<WeatherDailyResponse>() {
            @Override
            public void onSuccess(WeatherDailyResponse response) {
                dailyResponse = response;
                fetchHourly(context, locationId, callback);
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }
        });
    }

    public void fetchHourly(final Context context, final String locationId, final WeatherCallback callback) {
        WeatherParameter weatherparameter = new WeatherParameter(locationId);

        // 24-hour forecast, the last request of the chain.
        QWeather.instance.weather24h(weatherparameter, new Callback<WeatherHourlyResponse>() {
            @Override
            public void onSuccess(WeatherHourlyResponse response) {
                hourlyResponse = response;
                // With all five responses stored, the result is built and delivered.
                deliver(callback);
            }

            @Override
            public void onException(Throwable e) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                LogUtil.e("failed code: ");
                callback.onWeatherReady(null);
            }
        });
    }

    /**
     * Wraps the five stored responses in one HeWeatherDataService30 inside a new Weather; a null
     * callback is skipped here.
     */
    public void deliver(WeatherCallback callback) {
        Weather weather = new Weather();
        weather.HeWeatherDataService30.add(
                new HeWeatherDataService30(nowResponse, airResponse, indicesResponse, dailyResponse, hourlyResponse));
        if (callback != null) {
            callback.onWeatherReady(weather);
        }
    }
}

/*
 * Root of one weather record that Gson reads and writes, gathering current conditions, air
 * quality, daily indices and daily and hourly forecasts under their JSON keys. The five-argument
 * constructor turns each QWeather SDK response into the nested entity types. It builds Now and
 * Basic from the same current-weather object and marks the record with status "ok". Every response
 * passed in is dereferenced, so none may be null.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.air.AirNowResponse;
import com.qweather.sdk.response.indices.IndicesDailyResponse;
import com.qweather.sdk.response.weather.WeatherDailyResponse;
import com.qweather.sdk.response.weather.WeatherHourlyResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class HeWeatherDataService30 implements Serializable {

    private static final long serialVersionUID = 1206164576046726422L;
    @Expose
    @SerializedName("aqi")
    public Aqi aqi;
    @Expose
    @SerializedName("basic")
    public Basic basic;
    @Expose
    @SerializedName("daily_forecast")
    public ArrayList<DailyForecast> dailyForecast = new ArrayList<DailyForecast>();
    @Expose
    @SerializedName("hourly_forecast")
    public ArrayList<HourlyForecast> hourlyForecast = new ArrayList<HourlyForecast>();
    @Expose
    @SerializedName("now")
    public Now now;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("suggestion")
    public Suggestion suggestion;

    public HeWeatherDataService30() {

    }

    /**
     * Appends rather than replaces: calling it twice with a 7-day response leaves 14 entries, kept
     * in response order.
     */
    public void setDaily(WeatherDailyResponse response) {
        for (int i = 0; i < response.getDaily().size(); i++)
            dailyForecast.add(new DailyForecast(response.getDaily().get(i)));
    }

    public void setHour(WeatherHourlyResponse response) {
        for (int i = 0; i < response.getHourly().size(); i++)
            hourlyForecast.add(new HourlyForecast(response.getHourly().get(i)));
    }

    public HeWeatherDataService30(WeatherNowResponse nowResponse, AirNowResponse aqiResponse,
                                  IndicesDailyResponse indicesDailyResponse, WeatherDailyResponse weatherDailyResponse, WeatherHourlyResponse weatherHourlyResponse) {
        // Now and Basic read the same WeatherNow object, so the current values and the update
        // information come from one reply.
        now = new Now(nowResponse.getNow());
        basic = new Basic(nowResponse.getNow());
        aqi = new Aqi(aqiResponse);
        suggestion = new Suggestion(indicesDailyResponse);
        setDaily(weatherDailyResponse);
        setHour(weatherHourlyResponse);
        // Set unconditionally once all parts are built; the constructor does not look at any SDK
        // response code.
        status = "ok";
    }
}

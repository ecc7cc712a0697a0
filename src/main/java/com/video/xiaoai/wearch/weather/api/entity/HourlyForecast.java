/*
 * One hourly forecast entry in Gson form, filled from a WeatherHourly. date takes the forecast
 * time from getFxTime, tmp keeps the temperature as a string, and pop, hum, pres, text and icon
 * are copied as given. The wind is a Wind_ built from the same hourly entry. setHour in
 * HeWeatherDataService30 makes one of these per entry, in order.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherHourly;

import java.io.Serializable;

public class HourlyForecast implements Serializable {

    private static final long serialVersionUID = 6455471587449878617L;
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("hum")
    public String hum;
    @Expose
    @SerializedName("pop")
    public String pop;
    @Expose
    @SerializedName("pres")
    public String pres;
    @Expose
    @SerializedName("tmp")
    public String tmp;
    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("wind")
    public Wind_ wind;

    public HourlyForecast() {

    }

    public HourlyForecast(WeatherHourly response) {
        date = response.getFxTime();
        hum = response.getHumidity();
        pop = response.getPop();
        pres = response.getPressure();
        tmp = response.getTemp();
        text = response.getText();
        icon = response.getIcon();
        wind = new Wind_(response);
    }
}

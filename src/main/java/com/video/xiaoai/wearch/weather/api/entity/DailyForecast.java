/*
 * Gson-mapped forecast for one day, built from a single WeatherDaily entry. The constructor copies
 * date from getFxDate and hum, pcpn, pres and vis from getHumidity, getPrecip, getPressure and
 * getVis, and uses the day icon for icon. It then builds Astro, Cond, Tmp and Wind from the same
 * entry, so every nested part describes the same day. pop is not set by this constructor and stays
 * null unless read from JSON. HeWeatherDataService30.setDaily creates one of these per daily
 * entry, in response order.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherDaily;

import java.io.Serializable;

public class DailyForecast implements Serializable {

    private static final long serialVersionUID = 1393763907620392674L;
    @Expose
    @SerializedName("astro")
    public Astro astro;
    @Expose
    @SerializedName("cond")
    public Cond cond;
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("hum")
    public String hum;
    @Expose
    @SerializedName("pcpn")
    public String pcpn;
    @Expose
    @SerializedName("pop")
    public String pop;
    @Expose
    @SerializedName("pres")
    public String pres;
    @Expose
    @SerializedName("tmp")
    public Tmp tmp;
    @Expose
    @SerializedName("vis")
    public String vis;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("wind")
    public Wind wind;
    public DailyForecast() {

    }
    public DailyForecast(WeatherDaily response) {
        date=response.getFxDate();
        hum=response.getHumidity();
        pcpn=response.getPrecip();
        pres=response.getPressure();
        vis=response.getVis();
        icon=response.getIconDay();
        astro=new Astro(response);
        cond=new Cond(response);
        tmp=new Tmp(response);
        wind=new Wind(response);
    }
}

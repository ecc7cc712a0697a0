/*
 * Current conditions for Gson, all taken from one WeatherNow. The constructor copies feels-like
 * into fl and humidity, precipitation, pressure, temperature, icon and visibility as strings. It
 * then builds Wind__ and Cond_ from the same object. HeWeatherDataService30 passes in
 * nowResponse.getNow(), the same object it gives to Basic.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherNow;

import java.io.Serializable;

public class Now implements Serializable {

    private static final long serialVersionUID = -4680776502608495585L;
    @Expose
    @SerializedName("cond")
    public Cond_ cond;
    @Expose
    @SerializedName("fl")
    public String fl;
    @Expose
    @SerializedName("hum")
    public String hum;
    @Expose
    @SerializedName("pcpn")
    public String pcpn;
    @Expose
    @SerializedName("pres")
    public String pres;
    @Expose
    @SerializedName("tmp")
    public String tmp;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("vis")
    public String vis;
    @Expose
    @SerializedName("wind")
    public Wind__ wind;

    public Now() {

    }
    public Now(WeatherNow response) {
        fl=response.getFeelsLike();
        hum=response.getHumidity();
        pcpn=response.getPrecip();
        pres=response.getPressure();
        tmp=response.getTemp();
        icon=response.getIcon();
        vis=response.getVis();
        wind=new Wind__(response);
        cond=new Cond_(response);
    }
}

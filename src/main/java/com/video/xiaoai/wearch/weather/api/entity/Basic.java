/*
 * Gson-mapped header of a weather record with fields city, cnty, id, lat, lon and a nested Update.
 * The constructor that takes a WeatherNow fills only update, built from that same object. The
 * other five fields stay null unless read from JSON.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.weather.WeatherNow;

import java.io.Serializable;

public class Basic implements Serializable {

    private static final long serialVersionUID = 2001829232650081792L;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("cnty")
    public String cnty;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("lat")
    public String lat;
    @Expose
    @SerializedName("lon")
    public String lon;
    @Expose
    @SerializedName("update")
    public Update update;
    public Basic() {

    }
    public Basic(WeatherNow response) {
        update=new Update(response);
    }
}

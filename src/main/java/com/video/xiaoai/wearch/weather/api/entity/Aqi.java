/*
 * Wraps the air-quality block for Gson under the "city" key. The SDK constructor builds that City
 * from an AirNowResponse, while the no-argument one leaves it null for deserialization.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.air.AirNowResponse;

import java.io.Serializable;

public class Aqi implements Serializable {

    private static final long serialVersionUID = -4426260758809374490L;
    @Expose
    @SerializedName("city")
    public City city;
    public Aqi() {

    }
    public Aqi(AirNowResponse response) {
        city=new City(response);
    }
}

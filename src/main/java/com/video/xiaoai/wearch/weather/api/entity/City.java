/*
 * Carries current air-quality readings as strings under the Gson keys aqi, co, no2, o3, pm10,
 * pm25, qlty and so2. The AirNowResponse constructor copies each one from response.getNow(),
 * renaming where the SDK differs: pm25 comes from getPm2p5 and qlty from getCategory. It calls
 * getNow for every field, so the response must carry a current block.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.air.AirNowResponse;

import java.io.Serializable;

public class City implements Serializable {

    private static final long serialVersionUID = 1301603212848119363L;
    @Expose
    @SerializedName("aqi")
    public String aqi;
    @Expose
    @SerializedName("co")
    public String co;
    @Expose
    @SerializedName("no2")
    public String no2;
    @Expose
    @SerializedName("o3")
    public String o3;
    @Expose
    @SerializedName("pm10")
    public String pm10;
    @Expose
    @SerializedName("pm25")
    public String pm25;
    @Expose
    @SerializedName("qlty")
    public String qlty;
    @Expose
    @SerializedName("so2")
    public String so2;
    public City() {

    }
    public City(AirNowResponse response) {
        aqi=response.getNow().getAqi();
        co=response.getNow().getCo();
        no2=response.getNow().getNo2();
        o3=response.getNow().getO3();
        pm10=response.getNow().getPm10();
        pm25=response.getNow().getPm2p5();
        qlty=response.getNow().getCategory();
        so2=response.getNow().getSo2();
    }

}

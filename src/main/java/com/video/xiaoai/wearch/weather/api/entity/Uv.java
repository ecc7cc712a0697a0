package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.indices.IndicesDaily;

import java.io.Serializable;

public class Uv implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("brf")
    public String brf;
    @Expose
    @SerializedName("txt")
    public String txt;

    public Uv() {

    }
    public Uv(IndicesDaily response) {
        brf=response.getCategory();
        txt=response.getText();
    }
}

/*
 * Stores one daily index for Gson, its category in brf and its text in txt. Suggestion fills it
 * from the IndicesDaily entry whose type string is "3".
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.indices.IndicesDaily;

import java.io.Serializable;

public class Drsg implements Serializable {

    private static final long serialVersionUID = -8057157411680581237L;
    @Expose
    @SerializedName("brf")
    public String brf;
    @Expose
    @SerializedName("txt")
    public String txt;
    public Drsg() {

    }
    public Drsg(IndicesDaily response) {
        brf=response.getCategory();
        txt=response.getText();
    }
}

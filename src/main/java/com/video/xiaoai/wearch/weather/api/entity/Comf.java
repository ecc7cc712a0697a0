/*
 * Holds one daily index as a short category in brf and a longer description in txt for Gson.
 * Suggestion builds it from the IndicesDaily entry whose type is "8".
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.indices.IndicesDaily;

import java.io.Serializable;

public class Comf implements Serializable {

    private static final long serialVersionUID = 2656543812334203419L;
    @Expose
    @SerializedName("brf")
    public String brf;
    @Expose
    @SerializedName("txt")
    public String txt;
    public Comf() {

    }
    public Comf(IndicesDaily response) {
        brf=response.getCategory();
        txt=response.getText();
    }

}

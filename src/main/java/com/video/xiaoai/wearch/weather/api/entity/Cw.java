/*
 * Keeps one daily index as category text in brf and description in txt under Gson keys. Suggestion
 * creates it only for the IndicesDaily entry with type "2".
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qweather.sdk.response.indices.IndicesDaily;

import java.io.Serializable;

public class Cw implements Serializable {

    private static final long serialVersionUID = 5891282439346796286L;
    @Expose
    @SerializedName("brf")
    public String brf;
    @Expose
    @SerializedName("txt")
    public String txt;

    public Cw() {

    }
    public Cw(IndicesDaily response) {
        brf=response.getCategory();
        txt=response.getText();
    }
}

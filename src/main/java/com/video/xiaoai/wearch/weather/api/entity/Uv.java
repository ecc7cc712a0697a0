/*
 * Inherits Comf's fields and hands the daily indices response straight to Comf's constructor,
 * adding nothing.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.qweather.sdk.response.indices.IndicesDaily;

/**
 * The ultraviolet index: the fields of the other indices (brf the category, txt the advice).
 */
public class Uv extends Comf {

    public Uv() {

    }

    public Uv(IndicesDaily response) {
        super(response);
    }
}

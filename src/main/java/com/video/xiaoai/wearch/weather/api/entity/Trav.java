/*
 * Reuses Comf's fields and its daily indices constructor unchanged; only the type tells this index
 * apart.
 */
package com.video.xiaoai.wearch.weather.api.entity;

import com.qweather.sdk.response.indices.IndicesDaily;

/**
 * The travel index: the fields of the other indices (brf the category, txt the advice).
 */
public class Trav extends Comf {

    public Trav() {

    }

    public Trav(IndicesDaily response) {
        super(response);
    }
}

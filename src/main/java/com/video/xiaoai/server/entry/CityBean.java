/*
 * A read-only pair of a city's display name and code, with no setters.
 */
package com.video.xiaoai.server.entry;

/**
 * A city of the city picker: its name and code.
 */
public class CityBean {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the forecast of one hour.
package com.qweather.sdk.response.weather;

/**
 * Only part of an hourly forecast is kept here. The service's hourly entries also carry
 * precipitation, cloud and dew point fields, and this stub has no getters for them.
 */
public class WeatherHourly {
    private String fxTime;
    private String temp;
    private String icon;
    private String text;
    private String wind360;
    private String windDir;
    private String windScale;
    private String windSpeed;
    private String humidity;
    private String pop;
    private String pressure;

    public String getFxTime() {
        return fxTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getWind360() {
        return wind360;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindScale() {
        return windScale;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPop() {
        return pop;
    }

    public String getPressure() {
        return pressure;
    }
}

// Replacement for the QWeather SDK (the service can't be had), computing from stubs/resources/qweather/cities.tsv:
// the air quality now.
package com.qweather.sdk.response.air;

public class AirNow {
    private String aqi;
    private String category;
    private String pm10;
    private String pm2p5;
    private String no2;
    private String so2;
    private String co;
    private String o3;

    public String getAqi() {
        return aqi;
    }

    public String getCategory() {
        return category;
    }

    public String getPm10() {
        return pm10;
    }

    public String getPm2p5() {
        return pm2p5;
    }

    public String getNo2() {
        return no2;
    }

    public String getSo2() {
        return so2;
    }

    public String getCo() {
        return co;
    }

    public String getO3() {
        return o3;
    }
}

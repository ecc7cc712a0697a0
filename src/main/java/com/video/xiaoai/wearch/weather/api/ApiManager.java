/*
 * Keeps a single weather JSON under AppConstants.CITY_WEATHER_KEY. saveWeather stamps it with the
 * area's id and name and writes it, and getWeather hands it back only for a matching id, so a
 * different area never gets another city's weather. getIconRes reuses BaseDrawer.typeOf, so icons
 * and backgrounds always agree on the type of a code.
 */
package com.video.xiaoai.wearch.weather.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.video.xiaoai.R;
import com.video.xiaoai.constants.AppConstants;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;
import com.video.xiaoai.wearch.weather.api.entity.HeWeatherDataService30;
import com.video.xiaoai.wearch.weather.api.entity.Weather;

import java.io.Serializable;

/**
 * The weather kept for the chosen city: stored as JSON under the city_wearth preference, which the
 * home card reads too, and the icon of a weather code.
 */
public class ApiManager {

    /**
     * Serializable so that WeatherFragment can put it into its arguments.
     */
    public static class Area implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name_cn;
        public String id;
        public boolean ischeck;

        public Area(String name, String id) {
            this.name_cn = name;
            this.id = id;
        }
    }

    /** The stored weather when it is the area's, else null. */
    public static Weather getWeather(Context context, String areaId) {
        // Only one weather is kept, whatever the area.
        String json = PreferenceHelper.ins().getStringShareData(AppConstants.CITY_WEATHER_KEY, null);
        // No stored weather or no area id gives null without parsing anything.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(areaId)) {
            return null;
        }
        Weather weather = new Gson().fromJson(json, Weather.class);
        HeWeatherDataService30 data = weather.get();
        // This compares the id that saveWeather wrote, so only weather saved for this area
        // matches.
        return data != null && data.basic != null && areaId.equals(data.basic.id) ? weather : null;
    }

    /** Stores the area's weather, marked with the area's id and name. */
    public static void saveWeather(Area area, Weather weather) {
        // Overwrites the id and name in the given object itself, so the caller's weather changes
        // too; the weather, get() and basic must all be non-null.
        weather.get().basic.id = area.id;
        weather.get().basic.city = area.name_cn;
        PreferenceHelper.ins().storeShareStringData(AppConstants.CITY_WEATHER_KEY, new Gson().toJson(weather));
        PreferenceHelper.ins().commit();
    }

    public static int getIconRes(String icon) {
        // For example, "305" is RAIN and gives the rain icon, while "abc" or null fall to the
        // unknown icon.
        switch (BaseDrawer.typeOf(icon)) {
            case CLEAR_D:
                return R.drawable.weather_icon_sunny_aaa;
            case CLEAR_N:
                return R.drawable.weather_icon_night_aaa;
            case CLOUDY:
                return R.drawable.weather_icon_cloudy_aaa;
            case RAIN:
                return R.drawable.weather_icon_rain_aaa;
            case SNOW:
                return R.drawable.weather_icon_snow_aaa;
            case FOG:
                return R.drawable.weather_icon_fog_aaa;
            default:
                return R.drawable.weather_icon_unknown_aaa;
        }
    }
}

/*
 * newInstance puts the area and its stored weather both in the arguments and in the fields, and
 * onCreate reads them back from the arguments, so a recreated fragment gets them too. onCreateView
 * inflates the page, draws any weather already held and starts one WeatherFetcher request. A
 * non-null result is saved through ApiManager and becomes the held weather; while the view still
 * exists it is drawn again and refreshIfVisible is called. getDrawerType turns the held weather
 * into the background type for the host.
 */
package com.video.xiaoai.wearch.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.xiaoai.R;
import com.video.xiaoai.region.WeatherFetcher;
import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;
import com.video.xiaoai.wearch.weather.api.ApiManager;
import com.video.xiaoai.wearch.weather.api.entity.DailyForecast;
import com.video.xiaoai.wearch.weather.api.entity.HeWeatherDataService30;
import com.video.xiaoai.wearch.weather.api.entity.HourlyForecast;
import com.video.xiaoai.wearch.weather.api.entity.Weather;

/**
 * One page of the weather screen: the weather of one area. It shows the stored weather at once,
 * then fetches it anew; the new weather is stored and shown, and the screen's background follows.
 * Without an area it shows how to choose one.
 */
public class WeatherFragment extends BaseFragment {
    private static final String ARG_AREA = "area";
    private static final String ARG_WEATHER = "weather";

    private ApiManager.Area area;
    private Weather weather;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fetch callback can tell whether the
     * page still has a view.
     */
    private View rootView;

    public static BaseFragment newInstance(ApiManager.Area area, Weather weather) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AREA, area);
        args.putSerializable(ARG_WEATHER, weather);
        fragment.setArguments(args);
        fragment.area = area;
        fragment.weather = weather;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets.
        area = (ApiManager.Area) getArguments().getSerializable(ARG_AREA);
        weather = (Weather) getArguments().getSerializable(ARG_WEATHER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weather_aaa, container, false);
        ((TextView) rootView.findViewById(R.id.tv_area)).setText(getTitle());
        // An area with an empty id gets the empty hint and no fetch.
        if (TextUtils.isEmpty(area.id)) {
            showGetCityView();
            return rootView;
        }
        // Draws the held weather first, so the page is filled before the fetch returns.
        show();
        new WeatherFetcher().fetchCity(getActivity(), area.id, new WeatherFetcher.WeatherCallback() {
            @Override
            public void onWeatherReady(Weather fetched) {
                // A failed fetch keeps what is already shown; the hint appears only when no
                // weather was held at all.
                if (fetched == null) {
                    if (weather == null) showGetCityView();
                    return;
                }
                // Saved before it is shown; saving also writes the area's id and name into the
                // object.
                ApiManager.saveWeather(area, fetched);
                weather = fetched;
                // The callback can arrive after the view is gone; the weather is still kept and
                // saved, and the next onCreateView draws it.
                if (rootView != null) {
                    show();
                    refreshIfVisible();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void show() {
        // Without weather, nothing on the page changes.
        if (weather == null || weather.get() == null) {
            return;
        }
        HeWeatherDataService30 data = weather.get();
        rootView.findViewById(R.id.tv_weather_empty).setVisibility(View.GONE);
        TextView tmp = rootView.findViewById(R.id.tv_now_tmp);
        // The typeface is applied only when MainFragment has one.
        if (MainFragment.getTypeface(getActivity()) != null) tmp.setTypeface(MainFragment.getTypeface(getActivity()));
        tmp.setText(data.now.tmp + "°");
        ((ImageView) rootView.findViewById(R.id.iv_now_icon)).setImageResource(ApiManager.getIconRes(data.now.icon));
        ((TextView) rootView.findViewById(R.id.tv_now_cond)).setText(data.now.cond.txt);
        ((TextView) rootView.findViewById(R.id.tv_now_wind)).setText(data.now.wind.dir + data.now.wind.spd + "级  湿度" + data.now.hum + "%");
        ((TextView) rootView.findViewById(R.id.tv_aqi)).setText("空气质量 " + data.aqi.city.qlty + " " + data.aqi.city.aqi);
        TextView dress = rootView.findViewById(R.id.tv_suggestion);
        // The line is left empty when drsg is null.
        dress.setText(data.suggestion.drsg == null ? "" : data.suggestion.drsg.brf + "：" + data.suggestion.drsg.txt);
        LinearLayout hourly = rootView.findViewById(R.id.ll_hourly);
        // The rows are cleared first, so repeated calls never add duplicates.
        hourly.removeAllViews();
        for (HourlyForecast hour : data.hourlyForecast) {
            // Takes characters 11 to 15 of the date, the hour and minute in a "yyyy-MM-dd HH:mm"
            // string, so the date needs at least 16 characters.
            addRow(hourly, hour.date.substring(11, 16) + "  " + hour.text + "  " + hour.tmp + "°");
        }
        LinearLayout daily = rootView.findViewById(R.id.ll_daily);
        daily.removeAllViews();
        for (DailyForecast day : data.dailyForecast) {
            // Each day line shows the date, the daytime condition and then min~max temperature.
            addRow(daily, day.date + "  " + day.cond.txtD + "  " + day.tmp.min + "~" + day.tmp.max + "°");
        }
    }

    /** Adds one forecast line (an hour or a day) to its list. */
    private void addRow(LinearLayout list, String text) {
        TextView row = new TextView(getActivity());
        row.setTextColor(0xFFFFFFFF);
        // The padding is in raw pixels, not dp.
        row.setPadding(0, 8, 0, 8);
        row.setText(text);
        list.addView(row);
    }

    @Override
    public BaseDrawer.Type getDrawerType() {
        // SETBG when no weather is held; otherwise the type of the current icon code.
        return weather == null || weather.get() == null ? BaseDrawer.Type.SETBG : BaseDrawer.typeOf(weather.get().now.icon);
    }

    @Override
    public void showGetCityView() {
        // Does nothing when the fragment has no view.
        if (rootView != null) {
            rootView.findViewById(R.id.tv_weather_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        // The title is empty when no area is set.
        return area == null ? "" : area.name_cn;
    }
}

/*
 * Shows one RecyclerView row per ApiManager.Area with its city name, a location icon on the first
 * row only and a delete icon on rows whose ischeck flag is set. Temperature and weather text are
 * not in the data: each bind fetches them through the QWeather SDK. It looks up the area id first,
 * then asks for current conditions of the first match in simplified Chinese and metric units. The
 * row's tag holds the Area it was bound to, and the weather reply is checked against it.
 */
package com.video.xiaoai.wearch.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.qweather.sdk.Callback;
import com.qweather.sdk.QWeather;
import com.qweather.sdk.basic.Lang;
import com.qweather.sdk.basic.Unit;
import com.qweather.sdk.parameter.geo.GeoCityLookupParameter;
import com.qweather.sdk.parameter.weather.WeatherParameter;
import com.qweather.sdk.response.error.ErrorResponse;
import com.qweather.sdk.response.geo.GeoCityLookupResponse;
import com.qweather.sdk.response.weather.WeatherNowResponse;
import com.video.xiaoai.R;
import com.video.xiaoai.wearch.weather.api.ApiManager;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, and positions map straight to rows; the entry at position 0 is the one
     * that gets the location icon.
     */
    private ArrayList<ApiManager.Area> cities = new ArrayList<>();
    /**
     * Holds only the most recently inflated row; each holder keeps its own view.
     */
    private View itemView;

    public CityListAdapter(Context context, ArrayList<ApiManager.Area> cities) {

        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * 绑定每个item
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CityViewHolder viewHolder = (CityViewHolder) holder;
        final ApiManager.Area area = cities.get(position);
        // The Area object itself is the tag, so the weather callback can tell whether this row
        // still shows the same entry. The check compares references, so only that very object
        // passes.
        viewHolder.itemView.setTag(area);
        viewHolder.cityName.setText(cities.get(position).name_cn);
        // Cleared on every bind so a recycled row does not keep the previous city's figures while
        // the new requests run.
        viewHolder.temperature.setText("");
        viewHolder.weatherText.setText("");
        //当是第一个item的时候,图标显示为定位图标
        if (position == 0) {
            viewHolder.locationIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.locationIcon.setVisibility(View.GONE);
        }
        //如果是删除模式则item显示为删除图标
        if (cities.get(position).ischeck) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        // There are two chained requests for each bind. The city id is resolved first, and the id
        // of the first match is then used for the current-weather request. A reply that comes after
        // the row was bound to another city is dropped.
        QWeather.instance.geoCityLookup(new GeoCityLookupParameter(cities.get(position).id),
                new Callback<GeoCityLookupResponse>() {
                    @Override
                    public void onSuccess(GeoCityLookupResponse response) {
                        // A missing or empty match list ends the chain here, leaving the row
                        // blank.
                        if (response.getLocation() == null || response.getLocation().isEmpty()) {
                            return;
                        }
                        // Only the first match is used: a lookup returning two locations uses the
                        // id at index 0.
                        WeatherParameter weatherParameter =
                                new WeatherParameter(response.getLocation().get(0).getId())
                                        .lang(Lang.ZH_HANS)
                                        .unit(Unit.METRIC);
                        QWeather.instance.weatherNow(weatherParameter, new Callback<WeatherNowResponse>() {
                            @Override
                            public void onSuccess(WeatherNowResponse weatherResponse) {
                                if (viewHolder.itemView.getTag() != area) {
                                    return;
                                }
                                // The SDK's temperature string gets a degree sign appended, so
                                // "23" shows as "23°".
                                viewHolder.temperature.setText(weatherResponse.getNow().getTemp() + "°");
                                viewHolder.weatherText.setText(weatherResponse.getNow().getText());
                            }

                            // On errors nothing is updated, so the row stays blank as bound.
                            @Override
                            public void onException(Throwable e) {

                            }

                            @Override
                            public void onFailure(ErrorResponse response) {

                            }
                        });
                    }

                    @Override
                    public void onException(Throwable e) {

                    }

                    @Override
                    public void onFailure(ErrorResponse response) {

                    }
                });

    }

    /**
     * city_item的图标视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        itemView = LayoutInflater.from(context).inflate(R.layout.city_list_item_aaa, parent, false);
        return new CityViewHolder(itemView);
    }

    /**
     * 实例化视图
     */
    public static class CityViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {

        private TextView weatherText, temperature, cityName;
        private ImageView locationIcon, deleteIcon;

        public CityViewHolder(View itemView) {
            super(itemView);
            //天气描述
            weatherText = itemView.findViewById(R.id.text);
            //气温
            temperature = itemView.findViewById(R.id.city_air);
            //城市名
            cityName = itemView.findViewById(R.id.city_name);
            //定位图标
            locationIcon = itemView.findViewById(R.id.img_dingwei);
            //删除图标
            deleteIcon = itemView.findViewById(R.id.img_delete);
        }
    }
}

/*
 * Reads city_list.json from the assets as a map from each province name to its cities, splits it
 * into two parallel lists in file order, and hands both lists with this activity to
 * CityGroupAdapter for an expandable list. startActivity is the way in, and the back view just
 * finishes the activity.
 */
package com.video.xiaoai.wearch.weather;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ls.library.base.BaseActivity;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.CityBean;
import com.video.xiaoai.wearch.weather.adapter.CityGroupAdapter;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The city picker: the provinces of assets/city_list.json, each opening to its cities. Choosing a
 * city stores it as the weather city (CityGroupAdapter) and closes the picker.
 */
public class UserModifyAddressActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserModifyAddressActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_modify_address_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<ArrayList<CityBean>> cities = new ArrayList<>();
        // try-with-resources closes the reader, and the file is read on the calling thread.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open("city_list.json"), StandardCharsets.UTF_8)) {
            // A LinkedHashMap keeps the provinces in file order, so index i of provinces matches
            // index i of cities.
            LinkedHashMap<String, ArrayList<CityBean>> list = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, ArrayList<CityBean>>>() {
                    }.getType());
            for (Map.Entry<String, ArrayList<CityBean>> e : list.entrySet()) {
                provinces.add(e.getKey());
                cities.add(e.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExpandableListView listView = findViewById(R.id.elv_city);
        listView.setAdapter(new CityGroupAdapter(provinces, cities, this));
    }
}

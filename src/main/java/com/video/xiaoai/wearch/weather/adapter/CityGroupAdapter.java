/*
 * Backs a two-level expandable list in which each group row shows a province name and each child
 * row shows the city name of a CityBean, with the two lists matched by index. Tapping a city row
 * records its position, then stores its code under "adcode" and its name under "cityname" in
 * PreferenceHelper and commits them. It then closes the hosting screen and posts an EventCenter
 * message. The Context given to the constructor is cast to Activity on tap, so it has to be one.
 */
package com.video.xiaoai.wearch.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.CityBean;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.ArrayList;

public class CityGroupAdapter extends BaseExpandableListAdapter {
    private Context context;
    public ArrayList<String> provinces = new ArrayList<String>(); // 存放省份名
    /**
     * Indexed in step with provinces: cities.get(i) holds the child rows of provinces.get(i).
     */
    public ArrayList<ArrayList<CityBean>> cities = new ArrayList(); // 存放city名

    /**
     * Written by the child click handler just before it reads the tapped CityBean; nothing else in
     * this class reads them.
     */
    private int selectedGroup = 0;
    private int selectedChild = 0;
    private Context activity;

    /**
     * Keeps the given lists themselves, so later changes made through those references show up
     * once the list view refreshes.
     */
    public CityGroupAdapter(ArrayList<String> provinces,
                            ArrayList<ArrayList<CityBean>> cities, Context activity) {
        this.provinces = provinces;
        this.cities = cities;
        this.activity = activity;
    }


    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards against cities being shorter than provinces: with 5 provinces and only 4 city
        // lists, group 4 reports zero children instead of failing.
        if (cities.size() > groupPosition)
            return cities.get(groupPosition).size();
        else
            return 0;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cities.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are positions within a group, so children of different groups share the same ids.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflates only when no recycled row is offered; the holder kept as the tag lets a reused
        // row skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address_aaa,
                    parent, false);
            holder = new GroupViewHolder();
            holder.groupName = convertView.findViewById(R.id.city);
            holder.layout = convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.groupName.setText(provinces.get(groupPosition));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_usersetting_item_aaa, parent, false);
            holder = new ChildViewHolder();
            holder.cityName = convertView.findViewById(R.id.city);
            holder.layout = convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.cityName.setText(cities.get(groupPosition).get(childPosition).getCityName());
        // A new listener is attached on every bind, so it captures this row's current group and
        // child positions, not those of the row the view showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                String adcode = cities.get(groupPosition).get(childPosition).getCityCode();
                String cityName = cities.get(selectedGroup).get(selectedChild).getCityName();
                // Both values are stored and committed before the screen finishes and the event is
                // sent, so a receiver of that event can already read the new city from
                // PreferenceHelper.
                PreferenceHelper.ins().storeShareStringData("adcode", adcode);
                PreferenceHelper.ins().storeShareStringData("cityname", cityName);
                PreferenceHelper.ins().commit();
                ((Activity) activity).finish();
                EventCenter.getInstance().sendMessage(615511, 0, 0, null);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildViewHolder {
        TextView cityName;
        View layout;
    }

    static class GroupViewHolder {
        TextView groupName;
        View layout;
    }
}

/*
 * Shows one calendar day as a plain ListView. setData supplies the day's titles and its week
 * label. onCreateView turns each title into one text line and opens the title's detail on a tap.
 */
package com.video.xiaoai.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.entry.VideoModel;

import java.util.ArrayList;

/**
 * One day of the airing calendar: the titles that air on it; a tap opens the title's detail.
 */
public class ZhuiGengListFragment extends Fragment {
    private ArrayList<VideoModel> list = new ArrayList<>();
    private String week;

    /**
     * Must be called before the view is created, because onCreateView reads list and week only at
     * that point; a null list becomes empty.
     */
    public void setData(int position, ArrayList<VideoModel> list, String week) {
        this.list = list == null ? new ArrayList<>() : list;
        this.week = week;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_title_list_aaa, container, false);
        ArrayList<String> rows = new ArrayList<>();
        // Example: a title T with week 三 and up_count 12 gives "T  周三更新至第12集".
        for (VideoModel model : list) rows.add(model.getTitle() + "  周" + week + "更新至第" + model.getUp_count() + "集");
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        // A row's position equals its index in list because rows was built from list in the same
        // order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                TVParticularsActivity.instens(getActivity(), list.get(position).getId()));
        return listView;
    }
}

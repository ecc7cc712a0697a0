package com.video.xiaoai.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ls.library.base.BaseFragment;
import com.video.xiaoai.R;

/**
 * The short-video tab (刷一刷/短视频) in its plainest form: the tab name. The other plain tabs
 * (颜值, 直播, 专题) are this page under their own names.
 */
public class MovieListFragment extends BaseFragment {

    public static MovieListFragment newInstance(String name, int position) {
        return named(new MovieListFragment(), name);
    }

    protected static <T extends MovieListFragment> T named(T fragment, String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_plain_tab_aaa, container, false);
        view.setText(getArguments() == null ? null : getArguments().getString("name"));
        return view;
    }
}

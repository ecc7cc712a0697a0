package com.video.xiaoai.future.rankalbum.fragment;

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
 * The 专题 (album) tab in its plainest form: its name.
 */
public class AlbumFragment extends BaseFragment {

    public static AlbumFragment newInstance() {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString("name", "专题");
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

/*
 * Builds a three-column grid and asks API_TV for the rows of the tab named by tabName(). When a
 * usable response arrives, it parses the body as a TVSectionList and sets a
 * VideoRecommendStyleAdapter whose clicks go to open(). Subclasses change the page through two
 * hooks: tabName() sets which rows are fetched, and open() sets what a tap does. named() gives
 * every subclass the same argument bundle.
 */
package com.video.xiaoai.future.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.base.BaseFragment;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.TVSectionList;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.GsonUtils;

import java.util.ArrayList;

/**
 * The short-video tab (刷一刷/短视频): the rows the server lists for the tab, three to a line; a tap
 * opens the title's detail. The other plain tabs (颜值, 直播, 专题) are this page with their own
 * tab name and their own way of opening a row.
 */
public class MovieListFragment extends BaseFragment {

    public static MovieListFragment newInstance(String name, int position) {
        return named(new MovieListFragment(), name);
    }

    /**
     * Generic, so a subclass factory gets its own type back; the name is stored under "name",
     * where tabName() reads it.
     */
    protected static <T extends MovieListFragment> T named(T fragment, String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab whose rows the server lists. */
    protected String tabName() {
        // Returns null when the fragment was made without arguments.
        return getArguments() == null ? null : getArguments().getString("name");
    }

    /** Opens a row: the title's detail. */
    protected void open(VideoThmeStyleModel row) {
        TVParticularsActivity.instens(getActivity(), row.getId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_list_aaa, container, false);
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        API_TV.ins().getTabList("MovieListFragment", tabName(), new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // The response is ignored when the status is not 200, the body is empty, or the
                // fragment no longer has an activity, so no adapter is built for a detached
                // fragment.
                if (code != 200 || TextUtils.isEmpty(body) || getActivity() == null) return false;
                ArrayList<VideoThmeStyleModel> rows = GsonUtils.json2Bean(body, TVSectionList.class).getList();
                // The click position indexes the same rows list that the adapter shows.
                list.setAdapter(new VideoRecommendStyleAdapter(getActivity(), rows, 3, position -> open(rows.get(position))));
                return false;
            }
        });
        return list;
    }
}

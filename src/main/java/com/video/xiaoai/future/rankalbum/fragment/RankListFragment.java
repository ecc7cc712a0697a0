/*
 * Shows the ranking as numbered rows. The list comes from the guess-you-like request, is parsed as
 * RankInfo, and is drawn by SearchmajiaTabItemAdapter, so row 1 is the first item the server
 * sends. A tap hands the row's id to TVParticularsActivity. Like the discover page, it returns the
 * view at once and fills it when the response arrives.
 */
package com.video.xiaoai.future.rankalbum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.base.BaseFragment;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.future.search.adapter.SearchmajiaTabItemAdapter;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.RankInfo;
import com.video.xiaoai.utils.GsonUtils;

/**
 * The ranking: the best-scored titles in order; a row opens the title's detail.
 */
public class RankListFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast needs fragment_recycler_list_aaa to have a RecyclerView as its root, the same
        // layout the discover page uses.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_list_aaa, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The data comes from the guess-you-like endpoint, and the fragment's name is used as the
        // request tag.
        API_TV.ins().getGuessYouLike("RankListFragment", new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // If the code is not 200, the body is empty or the fragment has left its activity,
                // the list stays without an adapter.
                if (code != 200 || TextUtils.isEmpty(body) || getActivity() == null) return false;
                // The order is kept as the server sends it, and the adapter numbers rows from 1.
                // The click lambda calls getActivity() when tapped, not when built.
                list.setAdapter(new SearchmajiaTabItemAdapter(getActivity(), GsonUtils.json2Bean(body, RankInfo.class).getList(),
                        id -> TVParticularsActivity.instens(getActivity(), id)));
                return false;
            }
        });
        // Returned empty. The adapter is set from the callback above.
        return list;
    }
}

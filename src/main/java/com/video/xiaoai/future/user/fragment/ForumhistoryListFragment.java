/*
 * Shows one tab of the user's own request records, filtered by the status label passed as listId.
 * It uses the same layout and paging shape as the forum list but calls getAskRecord with only the
 * lastId cursor. onCreateView builds the views once and starts the first load. Each response
 * appends to records, which ForumAdapter shares, and moves lastId to the last record's id.
 * Pull-to-refresh clears records and resets lastId to "0" before loading again, while onLoadMore
 * simply requests the records after lastId.
 */
package com.video.xiaoai.future.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.library.http.StringCallback;
import com.ls.library.base.BaseFragment;
import com.ls.library.log.LogUtil;
import com.ls.library.widget.loadmore.LoadMoreContainer;
import com.ls.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.ls.library.widget.loadmore.LoadMoreHandler;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.ls.library.widget.refresh.PtrClassicFrameLayout;
import com.ls.library.widget.refresh.PtrDefaultHandler;
import com.ls.library.widget.refresh.PtrFrameLayout;
import com.ls.library.widget.refresh.PtrHandler;
import com.video.xiaoai.R;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.adpater.ForumAdapter;
import com.video.xiaoai.server.api.API_SeekVideo;
import com.video.xiaoai.server.entry.ForumRecordListInfo;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumhistoryListFragment extends BaseFragment implements LoadMoreHandler, PtrHandler {

    private View rootView;
    private ForumAdapter adapter;
    private View emptyView;
    private String listId;
    private WrapRecyclerView recyclerView;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Shared with ForumAdapter; it is only changed in place, with a notifyDataSetChanged after
     * each change.
     */
    private ArrayList<ForumRecordListInfo> records = new ArrayList<>();
    /**
     * Cursor sent to getAskRecord; "0" asks for the first page.
     */
    private String lastId = "0";

    /**
     * listId travels in the arguments and is read in onCreateView. It must be non-null, since
     * loadHistory switches on it.
     */
    public static ForumhistoryListFragment newInstance(String listId) {
        ForumhistoryListFragment forumListFragment = new ForumhistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listId", listId);
        forumListFragment.setArguments(bundle);
        return forumListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views, adapter and the first request are set up once; later calls reuse the same
        // rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_forum_aaa, null);
            listId = getArguments().getString("listId");
            LogUtil.print("打印IDDDDDD==" + listId);
            initViews(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        emptyView = rootView.findViewById(R.id.rl_go_forum);
        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.f6));
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        loadMoreContainer = rootView.findViewById(R.id.load_more);
        loadMoreContainer.setFooterVisibility(View.GONE);
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.f6));
        // Starts load-more in the same state the callback sets after a full page of 10.
        loadMoreContainer.loadMoreFinish(true, true);
        recyclerView = rootView.findViewById(R.id.rv_community);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ForumAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        // First request, sent while records is empty and lastId is "0".
        loadHistory();
        rootView.findViewById(R.id.tv_go_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap map = new HashMap<>();
                map.put("type", "求片记录_" + listId);
                UMUpLog.upLog(getActivity(), "enter_qiupian", map);//友盟打点
                ForumEarnestlyActivity.statrt(getActivity());
            }
        });


    }

    /* 求片记录 status: 0全部, 1求片中, 2已解决 */
    private void loadHistory() {
        // Maps the label to server codes: "已解决" goes 1 then "2", and "求片中" goes 2 then "1". "全部"
        // and any unknown label leave status_value at 0 and send "0".
        String status = listId;
        int status_value = 0;
        switch (status) {
            case "全部":
                status_value = 0;
                break;
            case "已解决":
                status_value = 1;
                break;
            case "求片中":
                status_value = 2;
                break;
        }

        String status_value_1 = "0";
        switch (status_value) {
            case 0:
                status_value_1 = "0";
                break;
            case 1:
                status_value_1 = "2";
                break;
            case 2:
                status_value_1 = "1";
                break;
            default:
                status_value_1 = "0";
                break;
        }
        // Unlike the forum list, no page number or sort is sent, so paging rests on lastId alone.
        API_SeekVideo.ins().getAskRecord("", lastId, status_value_1, new StringCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int flag, boolean fromCache) {

                // Stops the refresh animation on every response before the result is checked.
                refreshLayout.refreshComplete();
                if (code == 200 && !TextUtils.isEmpty(data)) {
                    // An empty first page throws at lastId below; the catch then ends load-more and
                    // shows the empty view.
                    try {
                        emptyView.setVisibility(View.GONE);
                        ArrayList<ForumRecordListInfo> forumRecordListInfos = GsonUtils.jsonToList(data, ForumRecordListInfo.class);
                        // Each page is appended, so rows accumulate across load-more calls until
                        // onRefreshBegin clears them.
                        records.addAll(forumRecordListInfos);
                        adapter.notifyDataSetChanged();
                        // The next request continues after this id.
                        lastId = records.get(records.size() - 1).getId();

                        // A page of fewer than 10 records is the last one.
                        if (forumRecordListInfos.size() < 10) {
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            loadMoreContainer.loadMoreFinish(true, true);
                        }
                    } catch (Exception e) {
                        loadMoreContainer.loadMoreFinish(false, false);
                        if (records.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-200 code or an empty body stops load-more. Earlier rows stay, and the
                    // empty view shows only when none were loaded.
                    loadMoreContainer.loadMoreFinish(false, false);
                    if (records.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                return false;
            }
        });

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only the list's own scroll position decides here; unlike the forum list, there is no
        // activity-wide top check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clearing first and resetting lastId to "0" makes the next response replace the list with
        // page one.
        records.clear();
        adapter.notifyDataSetChanged();
        lastId = "0";
        loadHistory();
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // No other state changes here; the lastId set by the previous response selects the next
        // records.
        loadHistory();
    }
}

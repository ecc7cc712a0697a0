/*
 * Shows one tab of forum request posts, with the status filter taken from the listId argument and
 * the sort taken from ForumActivity.FORUM_SORT. onCreateView builds the views once, starts the
 * first load and registers messageHandler with EvtRunManager, and onDestroy removes it.
 * loadForumList turns the sort and status labels into request codes, sends them with lastId and
 * pageNum, and appends each returned page to records, which the adapter shares. Pull-to-refresh
 * and messages 10349 and 10351 clear records and reset lastId and pageNum before loading again.
 * onLoadMore raises pageNum first and then loads.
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
import com.ls.library.event.handler.MessageHandler;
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
import com.video.xiaoai.future.user.activity.ForumActivity;
import com.video.xiaoai.future.user.activity.ForumEarnestlyActivity;
import com.video.xiaoai.future.user.adpater.ForumListAdapter;
import com.video.xiaoai.server.api.API_SeekVideo;
import com.video.xiaoai.server.entry.ForumRecordListInfo;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.UMUpLog;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumListFragment extends BaseFragment implements LoadMoreHandler, PtrHandler {

    private View rootView;
    private ForumListAdapter adapter;
    private View emptyView;
    private String listId;
    private WrapRecyclerView recyclerView;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Shared with ForumListAdapter, so it is only changed in place (addAll, clear) followed by a
     * notify, and never reassigned.
     */
    private ArrayList<ForumRecordListInfo> records = new ArrayList<>();
    /**
     * Id of the last loaded record, sent as the paging cursor; "0" asks for the first page.
     */
    private String lastId = "0";

    /**
     * Puts listId in the fragment arguments, which survive fragment re-creation; onCreateView
     * reads it back.
     */
    public static ForumListFragment newInstance(String listId) {
        ForumListFragment forumListFragment = new ForumListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listId", listId);
        forumListFragment.setArguments(bundle);
        return forumListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so views are found and the first request is
        // sent only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_forum_aaa, null);
            // listId must be non-null, because loadForumList switches on it and a switch on a null
            // String throws NullPointerException.
            listId = getArguments().getString("listId");
            LogUtil.d("打印IDDDDDD---" + listId);
            initViews(rootView);

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the handler registered in initViews, so EvtRunManager messages stop reaching
        // this fragment.
        EvtRunManager.Companion.delect(messageHandler);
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
        loadMoreContainer.loadMoreFinish(true, true);
        recyclerView = rootView.findViewById(R.id.rv_community);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ForumListAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        loadForumList();
        // messageHandler is a field set at construction, so it already exists here. It stays
        // registered until onDestroy.
        EvtRunManager.Companion.startEvent(messageHandler);
        rootView.findViewById(R.id.tv_go_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap map = new HashMap<>();
                map.put("type", "求片社区_" + listId);
                UMUpLog.upLog(getActivity(), "enter_qiupian", map);//友盟打点
                ForumEarnestlyActivity.statrt(getActivity());
            }
        });


    }
    /* 求片列表 请求参数
       status: 0全部, 1求片中, 2已解决
       tags: 0默认排序, 1最新发布, 2最多评论, 3最新评论 */
    private void loadForumList() {
   // Maps the sort label to tags, for example "最多评论" becomes 2 and is sent as "2". A label with no
   // case leaves tags at 0, which is sent as "0".
   String sort=     ForumActivity.FORUM_SORT;
        int tags=0;
        switch (sort) {
            case "默认排序" :
                tags = 0;
                break;
            case "最新发布":
                tags = 1;
                break;
            case "最多评论":
                tags = 2;
                break;
            case "最新评论":
                tags = 3;
                break;
        }
        // Sent to the API as the decimal string of tags.
        String  tagsParam="";
        switch (tags){
            case 0: tagsParam="0";
                break;
            case 1: tagsParam="1";
                break;
            case  2: tagsParam="2";
                break;
            case  3: tagsParam="3";
                break;
            default:  tagsParam="0";
                break;
        }
        // The status label maps to the server codes listed above: "全部" goes 0 then "0", "已解决" goes
        // 1 then "2", and "求片中" goes 2 then "1". Any other label goes to -1 and falls to the
        // default "0", the same as 全部.
        String status=listId;
        int status_value=0;
          switch (status) {
            case "全部" :
                status_value = 0;
                break;
            case "已解决":
                status_value = 1;
                break;
            case "求片中":
                status_value = 2;
                break;
            default:
                status_value=-1;
                break;
           }
        String status_value_1="0";
        switch (status_value)
              {
            case 0:status_value_1="0";
                break;
            case 1:status_value_1="2";
                break;
            case  2:status_value_1="1";
                break;
            default: status_value_1="0";
                break;
                  }
            // Sends both the lastId cursor and pageNum. The callback advances lastId, onLoadMore
            // advances pageNum, and onRefreshBegin resets both together.
            API_SeekVideo.ins().communityIndex("", lastId,status_value_1,  tagsParam, pageNum, new StringCallback() {
                @Override
                public boolean onStringResponse(String data, int code, String msg, int flag, boolean fromCache) {
                    try {
                        // Ends the pull-to-refresh animation for every response, errors included.
                        refreshLayout.refreshComplete();
                        if (code == 200 && !TextUtils.isEmpty(data)) {
                            emptyView.setVisibility(View.GONE);
                            ArrayList<ForumRecordListInfo> forumRecordListInfos = GsonUtils.jsonToList(data, ForumRecordListInfo.class);
                            // Pages are appended, so records grows across load-more calls until a
                            // refresh clears it.
                            records.addAll(forumRecordListInfos);
                            adapter.notifyDataSetChanged();
                            // The last record's id becomes the cursor for the next request. If the
                            // first page comes back empty, records is still empty, get(-1) throws,
                            // and the catch below shows the empty view.
                            lastId = records.get(records.size() - 1).getId();

                            // A page of fewer than 10 records is the last one and ends load-more.
                            if (forumRecordListInfos.size() < 10) {
                                loadMoreContainer.loadMoreFinish(true, false);
                            } else {
                                loadMoreContainer.loadMoreFinish(true, true);
                            }
                        } else {
                            // A non-200 code or an empty body stops load-more. The empty view
                            // appears only if nothing has been loaded, so an error on a later page
                            // keeps the rows already shown.
                            loadMoreContainer.loadMoreFinish(false, false);
                            if (records.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }catch (Exception e){
                        // Any exception from parsing or binding lands here; earlier rows stay
                        // visible and only an empty list shows the empty view.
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
        // Refresh is allowed only when ForumActivity reports its page scrolled to the top and the
        // list itself cannot scroll further up.
        return ForumActivity.isScollTop && PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clears the list before reloading so the next response is the only page shown; lastId "0"
        // and pageNum 1 make that response the first page.
        records.clear();
        adapter.notifyDataSetChanged();
        lastId = "0";
        pageNum = 1;
        loadForumList();
    }

    /**
     * Receives events through EvtRunManager. For 10350 it passes obj as a String, plus args1 and
     * args2, to adapter.updateItem; other codes are ignored.
     */
    MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void handleMessage(int what, int args1, int args2, Object obj) {
            switch (what) {
                // 10349 and 10351 both reload the list as a pull-to-refresh does.
                case 10349:
                    onRefreshBegin(refreshLayout);
                    break;
                case 10350:
                    if (adapter != null) {
                        adapter.updateItem((String)obj,args1,args2);
                        LogUtil.d("打印获取值"+obj);
                    }
                    break;
                case 10351:
                    onRefreshBegin(refreshLayout);
                    break;

            }
        }
    };
    /**
     * Page number for the next request; it starts at 1 and onRefreshBegin resets it to 1.
     */
    int pageNum = 1;
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Incremented before the request, so the first load-more asks for page 2.
        pageNum ++;
        loadForumList();
    }
}

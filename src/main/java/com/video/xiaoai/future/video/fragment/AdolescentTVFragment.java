/*
 * Shows a paged teen-mode catalogue in a pull-to-refresh list fed by the adolescent column API.
 * initView wires the views once, shows a placeholder linear list and requests page 1.
 * responseCallback then fills the shared section and video lists, swaps in a two- or three-column
 * grid on page 1 and sets each row's span. pageIndex is shared state: refresh resets it to 1,
 * load-more raises it before requesting, and the callback reads it to decide whether to clear the
 * lists. A failed answer adds a tappable footer that asks for the same page again.
 */
package com.video.xiaoai.future.video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ls.library.base.BaseFragment;
import com.ls.library.http.StringCallback;
import com.ls.library.event.core.EventCenter;
import com.ls.library.event.handler.MessageHandler;
import com.ls.library.log.LogUtil;
import com.ls.library.widget.LoadingHelper;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.adapter.TVHeaderTabAdapter;
import com.video.xiaoai.future.video.adapter.VideoRootTVtemAdapter;
import com.video.xiaoai.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.NavbarTabListModle;
import com.video.xiaoai.server.entry.TVSectionList;
import com.video.xiaoai.server.entry.TVThmeListBean;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.MyCustomItemAnimator;
import com.video.xiaoai.utils.PreferenceHelper;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class AdolescentTVFragment extends BaseFragment {

    private final String TAG = "TVFragment";
    private View rootView;

    private WrapRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private ArrayList<VideoThmeStyleModel> videoList = new ArrayList<>();

    private RecyclerView.Adapter adapter;
    private LinearLayout topBgLayout;
    /**
     * Posted after each answer and at first start, and removed on refresh, pause and destroy;
     * handleMessage takes no action for this code.
     */
    private final int MSG_REFRESH_TIMEOUT = 401;

    private SmartRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private TextView titleView;
    private WrapRecyclerView pageRecycler;
    private TVHeaderTabAdapter tabAdapter;

    /**
     * Negative so it cannot clash with MSG_REFRESH_TIMEOUT on the same handler; when handled it
     * jumps the pager back to its first page without animation.
     */
    private final int MSG_SCROLL_TOP = -401;

    /**
     * The grid adapter is given these same list objects, so whatever is cleared or appended here
     * is what it shows after a notify.
     */
    private ArrayList<TVSectionList> sectionList = new ArrayList<>();
    private ArrayList<NavbarTabListModle> navList = new ArrayList<>();

    private LoadingHelper stateLayout;

    // 直接写死 5秒间隔
    private final int REFRESH_DELAY_MS = 5000;

    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL_TOP) {
                viewPager.setCurrentItem(0, false);

            }
        }
    };

    public static AdolescentTVFragment createInstance() {
        return new AdolescentTVFragment();
    }


    StringCallback responseCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String result, int status, String retmsg, int flag, boolean isParseCache) {
            // A detached fragment has no activity, so the answer is dropped before any view is
            // touched.
            if (null == getActivity())
                return false;

            stateLayout.showContent();
            // Load-more stays off from initView until the first answer arrives, so paging cannot
            // start before page 1.
            refreshLayout.setEnableLoadMore(true);
            // An error footer left by an earlier failed request goes with each answer.
            recyclerView.removeFootView();

            refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, REFRESH_DELAY_MS);

            if (!TextUtils.isEmpty(result) && status == 200) {
                // The local sectionList holds only this page's sections and shadows the field,
                // which is why the code below qualifies the field with AdolescentTVFragment.this.
                TVThmeListBean thmeListBean = new Gson().fromJson(result, TVThmeListBean.class);
                //从json中把数据封装成列表
                ArrayList<TVSectionList> sectionList = thmeListBean.getSection_list();

                //如果是刷新,先清空数据
                if (pageIndex == 1) {
                    //说明是刷新列表
                    videoList.clear();
                    AdolescentTVFragment.this.sectionList.clear();

                }
                AdolescentTVFragment.this.sectionList.addAll(sectionList);
                styleType = thmeListBean.getStyle();

                recyclerView.setItemViewCacheSize(0);

                // Only a first-page answer replaces the placeholder linear layout and adapter:
                // style 2 gives two columns and any other style gives three. Later pages keep this
                // grid and adapter and only notify it.
                if (pageIndex == 1) {
                    //说明是刷新列表
                    int spanint;
                    if (styleType == 2) {
                        layoutManager = new GridLayoutManager(getActivity(), 2);
                        spanint = 2;
                    } else {
                        layoutManager = new GridLayoutManager(getActivity(), 3);
                        spanint = 3;
                    }
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new VideoRootTVtemAdapter(getActivity(), videoList, AdolescentTVFragment.this.sectionList, "少儿精选", spanint);

                    recyclerView.setAdapter(adapter);

                } else {
                    //否则加载更多
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                }
                LogUtil.d("打印浮层数据" + pageIndex + "--" + PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false));
                //第三页加载数据
                if (pageIndex == 3 && !PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false)) {
                    // Event 2375 is broadcast only when page 3 has loaded and the saved
                    // user_srcoll_hit flag is still false.
                    EventCenter.getInstance().sendMessage(2375, 0, 0, null);
                }
                // Spans are set again after every page, because each lookup keeps the section and
                // video counts from the moment it is built.
                if (thmeListBean.getStyle() == 2) {
                    applySpanSize(2, AdolescentTVFragment.this.sectionList.size(), videoList.size());
                } else {
                    applySpanSize(3, AdolescentTVFragment.this.sectionList.size(), videoList.size());
                }
            } else {


                //这里需要添加足布局
                View footView = View.inflate(getActivity(), R.layout.cell_error_aaa, null);
                // The retry reuses the current pageIndex, so after a failed load-more it asks
                // again for the page that failed.
                footView.findViewById(R.id.foot_rel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.removeFootView();
                        //点击刷新数据
                        API_TV.ins().getAdolescenColumntList("", pageIndex, "", responseCallback);
                    }
                });
                recyclerView.addFootView(footView);
                if (null != adapter)
                    adapter.notifyDataSetChanged();
            }

            return false;
        }

    };
    private int styleType;
    private boolean timerStarted = false;

    MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            LogUtil.d("打印讯息--" + what);

        }
    };


    /**
     * Registers eventListener with EvtRunManager on every call; onDestroy removes it. timerStarted
     * limits the first delayed timeout post to one per fragment instance.
     */
    public void initView() {
        LogUtil.d("加载第一页A");
        EvtRunManager.Companion.startEvent(eventListener);

        if (!timerStarted) {
            timerStarted = true;
            refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);
            refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, REFRESH_DELAY_MS);
        }
        // topBgLayout also marks whether setup has run: the view lookup, the loading state and the
        // first request happen only while it is still null.
        if (null == topBgLayout && null != rootView) {
            LogUtil.d("加载第一页D");
            topBgLayout = rootView.findViewById(R.id.top_bg);
            refreshLayout = rootView.findViewById(R.id.smart_refresh);
            recyclerView = rootView.findViewById(R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            //加载动画
            stateLayout = new LoadingHelper(getActivity(), recyclerView);
            stateLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            stateLayout.showLoading();
            stateLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击重新加载
                    stateLayout.showLoading();
                    loadData();
                }
            });
            stateLayout.setEmptyImage(R.drawable.his_nodata_aaa_aaa);
            stateLayout.setEmptyText("暂无影片");
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // This placeholder adapter and linear layout stay until the first page answer replaces
            // both with the grid.
            adapter = new VideoRootThreeItemAdapter(getActivity(), videoList, "少儿精选", "");
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            loadData();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);


                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            refreshLayout.setEnableLoadMore(false);
        }

        // These listeners sit outside the one-time block, so a later call to initView replaces
        // them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear both lists and rebuild the grid. The
                // refresh indicator closes at once, without waiting for the answer.
                pageIndex = 1;
                refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                loadData();
                EventCenter.getInstance().sendMessage(21768, 0, 0, null);


                refreshLayout.finishRefresh();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the request, and the error footer retries with
                // this same value.
                pageIndex = pageIndex + 1;
                loadData();
                refreshlayout.finishLoadMore();
            }
        });


    }

    private void loadData() {
        API_TV.ins().getAdolescenColumntList("", pageIndex, "", responseCallback);

    }


    /**
     * The 1-based page number sent to the API. It starts at 1, so the first request is handled as
     * a refresh.
     */
    private int pageIndex = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no activity and no cached view this returns null. Once the view is inflated it is
        // reused, and initView does not run again.
        if (null == rootView && (null != getActivity())) {
            rootView = View.inflate(getActivity(), R.layout.fragment_tv_aaa, null);
            initView();
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);

        refreshHandler.removeMessages(MSG_SCROLL_TOP);

        EvtRunManager.Companion.delect(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing posts this again on resume. Because timerStarted is already true, it comes back
        // only with the next server answer.
        refreshHandler.removeMessages(MSG_REFRESH_TIMEOUT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets how many columns each adapter position spans. Both lookups count one position before
     * the sections, so video i sits at position sectionList.size() + 1 + i. With no videos every
     * row is full width. Any failure, such as a grid cast while layoutManager is still the linear
     * placeholder, is caught by the outer catch and the spans stay as they were.
     */
    private void applySpanSize(final int spanCount, final int sectionCount, final int videoCount) {
        try {
            if (spanCount == 2) {
                //两列
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        LogUtil.d("打印宽度--" + sectionCount + videoCount);
                        if (videoCount == 0) {
                            return spanCount;

                        }
                        recyclerView.setItemAnimator(new MyCustomItemAnimator());
                        // Two columns, for example with 3 sections and 10 videos: positions 0 to 3
                        // and 14 onward span both columns. Positions 4 to 13 are videos 0 to 9 and
                        // take one column each, unless the video is an ad.
                        if (position - 1 >= sectionCount && (AdolescentTVFragment.this.sectionList.size() + videoCount) >= position) {
                            //只想视频区
                            try {
                                // An is_ad_item value of "1" marks an ad, which takes the full
                                // row. A lookup error leaves the cell at one column.
                                if (TextUtils.equals("1", videoList.get(position - AdolescentTVFragment.this.sectionList.size() - 1).getIs_ad_item())) {
                                    //  是广告的话也占两个
                                    return spanCount;

                                }
                            } catch (Exception e) {
                            }
                            return 1;
                        } else {
                            return spanCount;
                        }


                    }
                });
            } else {
                //默认三列
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        if (videoCount == 0) {
                            return spanCount;
                        }
                        recyclerView.setItemAnimator(new MyCustomItemAnimator());
                        // Three columns, for example with 3 sections: positions 0 to 3 are full
                        // width and position 4 is video 0. There is no upper bound here, so an
                        // index past videoList falls into the catch and the cell spans one column.
                        if (position < (AdolescentTVFragment.this.sectionList.size() + 1)) {
                            return spanCount;
                        } else {

                            //只想视频区
                            try {
                                if (TextUtils.equals("1", videoList.get(position - AdolescentTVFragment.this.sectionList.size() - 1).getIs_ad_item())) {
                                    //  是广告的话也占满一行
                                    return spanCount;

                                }
                            } catch (Exception e) {
                            }
                            return 1;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


}

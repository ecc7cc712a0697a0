/*
 * Builds one column tab of a video home screen: a header with a banner pager, a news flipper, nav
 * tabs and shortcut buttons sits above a RecyclerView of sections followed by theme items.
 * initView sets the views up once and calls loadData, which requests header data (themeCallback,
 * then applyThemeBean, then MSG_BANNER, then showBanners), page 1 of sections (sectionCallback)
 * and, when the tab allows it, a guess-you-like section. Load-more walks section pages up to
 * totalPages and then requests theme-item pages through listCallback, and setSpanSize recomputes
 * grid widths after each page. messageHandler advances the banner every AUTOSCROLL_DELAY ms and is
 * started and stopped by visibility, resume and pause, and EventCenter codes. tabList and
 * tabListener are static, so every instance shares them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ls.library.base.BaseFragment;
import com.ls.library.callback.JsonArrayCallback;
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
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.future.rankalbum.activity.AllBumNewActivity;
import com.video.xiaoai.future.search.adapter.MajiaTVFListItemAdapter;
import com.video.xiaoai.future.search.adapter.SearchmajiaTabItemAdapter;
import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.future.video.activity.TVNotVideoActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.adapter.TVHeadPagerAdapter;
import com.video.xiaoai.future.video.adapter.TVHeaderTabAdapter;
import com.video.xiaoai.future.video.adapter.VideoRootTVtemAdapter;
import com.video.xiaoai.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.xiaoai.utils.majia.WebPageActivity;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.BannerList;
import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.server.entry.NavbarTabListModle;
import com.video.xiaoai.server.entry.RankInfo;
import com.video.xiaoai.server.entry.TVSectionList;
import com.video.xiaoai.server.entry.TVThmeListBean;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.MyCustomItemAnimator;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.views.DotManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class TVFragment extends BaseFragment {
    /**
     * Starts as a linear VideoRootThreeItemAdapter over themeItems in initView. It is replaced by
     * a VideoRootTVtemAdapter over themeItems and sections each time page 1 of sections arrives.
     */
    private RecyclerView.Adapter adapter;
    private LoadingHelper loadingView;
    private SmartRefreshLayout refreshLayout;
    /**
     * True once the style "101" label section has been appended ahead of theme items; reset to
     * false whenever page 1 is reloaded.
     */
    private boolean hasThemeView = false;
    private WrapRecyclerView recyclerView;
    /**
     * Static, so every TVFragment shares one list. setTabList and each instance's onCreateView
     * overwrite it, and loadData, load-more and setUserVisibleHint index it with this fragment's
     * position.
     */
    private static ArrayList<VideoTab.ListBean> tabList = new ArrayList<>();

    private final String logTag = "TVFragment";
    private String columnId;
    private String columnName;


    /**
     * Static and shared by all instances; it is told when a tab is shown or has back-top state to
     * restore.
     */
    public static OnTabListener tabListener;

    private LinearLayout topBg;
    private View rootView;
    private View headerView;
    /**
     * Banner area, sized in initView to the full screen width and 203/375 of that width in height.
     */
    public View headRoot;
    private DotManager dotManager;
    private TextView titleView;
    private ViewPager titlePager;
    private ViewFlipper newsFlipper;
    private TVHeadPagerAdapter headPagerAdapter;
    private TVHeaderTabAdapter headerTabAdapter;
    /**
     * Theme items appended by listCallback after the section pages; cleared when page 1 of
     * sections arrives.
     */
    private ArrayList<VideoThmeStyleModel> themeItems = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * newBanners feeds the text flipper and its clicks, and banners feeds the swipeable pager;
     * applyThemeBean sets both from the header response.
     */
    private ArrayList<BannerList> newBanners;
    private ArrayList<BannerList> banners;

    private final int MSG_AUTOSCROLL = 401;
    private final int MSG_HIDDE_loadding = 402;
    /**
     * Any distinct int works as Message.what, so the negative MSG_RESCROLL is as valid as the
     * positive codes.
     */
    private final int MSG_RESCROLL = -401;
    /**
     * Sections shown before the theme items, in adapter order; index 0 may hold the guess-you-like
     * section (interposition type 1).
     */
    private ArrayList<TVSectionList> sections = new ArrayList<>();
    private ArrayList<NavbarTabListModle> navTabs = new ArrayList<>();

    private WrapRecyclerView headerTabRecycler;
    private RelativeLayout headerTabLayout;
    /**
     * Gates the MSG_AUTOSCROLL loop. initView and setUserVisibleHint(true) set it, and hiding the
     * tab clears it.
     */
    private boolean autoScrolling = false;
    private final int MSG_BANNER = 405;
    /**
     * Milliseconds between automatic banner advances.
     */
    private final int AUTOSCROLL_DELAY = 5000;
    /**
     * Style of the last section response: 2 selects a two-column grid, any other value three
     * columns.
     */
    private int style;

    /**
     * Combined page counter: values 1..totalPages are section pages, and later values map to theme
     * page pageNo - totalPages.
     */
    private int pageNo = 1;
    /**
     * Read from the arguments; the value 1 makes listCallback ignore every theme-list response.
     */
    private int removeLoadMore = 0;
    /**
     * -1 until a successful section response sets it from section_total_page.
     */
    private int totalPages = -1;

    private int mSlidePostion = 0;

    /**
     * Index of this fragment's tab in tabList, read from the arguments.
     */
    private int position;

    /**
     * Replaces the static tab list that every instance reads.
     */
    public static void setTabList(ArrayList<VideoTab.ListBean> tabList) {
        TVFragment.tabList = tabList;

    }

    /**
     * Drives banner timing: MSG_BANNER builds the banners, MSG_AUTOSCROLL advances the pager, and
     * MSG_RESCROLL snaps the pager back to page 0.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_BANNER:
                    showBanners();
                    break;
                case MSG_AUTOSCROLL:
                    // Returning without re-posting ends the loop while the fragment is paused or
                    // hidden. setUserVisibleHint, applyThemeBean, sectionCallback, onPageSelected
                    // and event 2355 post it again.
                    if (!isResumed() || !visibleToUser) return;
                    if (!autoScrolling) {
                        messageHandler.removeMessages(MSG_AUTOSCROLL);
                    } else {
                        // The message re-posts itself before advancing, so the next advance still
                        // comes AUTOSCROLL_DELAY later if setCurrentItem throws. Removing first
                        // keeps at most one copy pending.
                        messageHandler.removeMessages(MSG_AUTOSCROLL);
                        messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);
                        if (visibleToUser) try {
                            // Moves one page forward; onPageSelected wraps pages past the banner
                            // count back to page 0.
                            titlePager.setCurrentItem(titlePager.getCurrentItem() + 1);
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case MSG_RESCROLL:
                    // Jumps to the first page without animation.
                    titlePager.setCurrentItem(0,false);
                    break;
            }
        }
    };
    private ArrayList<Integer> cachedIds;
    private boolean initialized = false;
    private boolean visibleToUser;

    /**
     * Fills the horizontal rl_douban_list row in the header from a JSON array of FilterTVBean,
     * which needs headerView from initView. A tap opens TVNotVideoActivity with the item's id.
     * Null input or a non-200 status is ignored.
     */
    JsonArrayCallback filterCallback = new JsonArrayCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray object, int statusCode, String responseBase, int notifyType, boolean isCache) {
            if (object == null) return false;
            if (statusCode != 200) return false;
            ArrayList<FilterTVBean> data = GsonUtils.jsonToList(object.toString(), FilterTVBean.class);
            WrapRecyclerView rlDoubanList = headerView.findViewById(R.id.rl_douban_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rlDoubanList.setLayoutManager(layoutManager);
            MajiaTVFListItemAdapter adapter = new MajiaTVFListItemAdapter(getActivity(), data, new MajiaTVFListItemAdapter.OnTvClickListener() {
                @Override
                public void onTvClick(String objectId) {
                    TVNotVideoActivity.startActivity(getActivity(), objectId);
                }
            });
            rlDoubanList.setAdapter(adapter);
            return false;
        }
    };
    /**
     * Fills the two-column rl_hot grid in the header from a RankInfo response, and a tap opens
     * TVParticularsActivity with the item's id. Any parse or binding exception shows a toast
     * instead.
     */
    StringCallback rankCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String encyptResp, int retCode, String retMsg, int id, boolean isFromCache) {
            if (TextUtils.isEmpty(encyptResp)) return false;
            try {
                RankInfo response = new Gson().fromJson(encyptResp, RankInfo.class);
                ArrayList<RankInfo.Lists> data = response.getList();
                WrapRecyclerView rl_hot = headerView.findViewById(R.id.rl_hot);
                rl_hot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                SearchmajiaTabItemAdapter tabItemAdapter = new SearchmajiaTabItemAdapter(getActivity(), data, new SearchmajiaTabItemAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String temId) {
                        TVParticularsActivity.instens(getActivity(), temId);
                    }
                });
                rl_hot.setAdapter(tabItemAdapter);
            } catch (Exception e) {
                ToastUtil.showBottomToast("数据出错啦！");
            }
            return false;
        }
    };

    /**
     * Handles the column header response. An empty body or a non-200 code shows the loading view's
     * error state, whose retry calls loadData; otherwise applyThemeBean rebuilds the header.
     */
    StringCallback themeCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String encyptResp, int retCode, String retMsg, int id, boolean isFromCache) {
            if (getActivity() == null) return false;
            if (TextUtils.isEmpty(encyptResp) || retCode != 200) {
                loadingView.showError();
                ToastUtil.showBottomToast(retMsg);
                return false;
            }
            // The cast succeeds only after a page-1 section response has installed
            // VideoRootTVtemAdapter. Before that the exception is swallowed and nothing is
            // cleared.
            try {
                ((VideoRootTVtemAdapter) adapter).clearData();
            } catch (Exception ignored) {
            }
            TVThmeListBean responseBase = new Gson().fromJson(encyptResp, TVThmeListBean.class);
            applyThemeBean(responseBase);
            return false;
        }
    };
    /**
     * Last guess-you-like section received. It is kept so that a page-1 reload, which clears
     * sections, can put it back at index 0.
     */
    private TVSectionList likeSection;

    /**
     * Requests the guess-you-like section when preference "C_TJ" (default true) allows it.
     * Otherwise an existing type-1 section at index 0 is switched to style "120" in place.
     */
    private void loadGuessYouLike() {
        if (PreferenceHelper.ins().getBooleanShareData("C_TJ", true)) {
            API_TV.ins().getGuessYouLike("add_you_like", new StringCallback() {

                @Override
                public boolean onStringResponse(String encyptResp, int retCode, String retMsg, int id, boolean isFromCache) {
                    if (getActivity() == null) return false;
                    if (TextUtils.isEmpty(encyptResp) || retCode != 200) {
                        LogUtil.print("猜你喜欢为空");
                        return false;
                    }
                    // The section is stored even when the insertion below is skipped, so
                    // sectionCallback can re-add it on page 1.
                    likeSection = new Gson().fromJson(encyptResp, TVSectionList.class);
                    // 1-猜你喜欢
                    likeSection.setInterpositionType(1);
                    // Skips insertion when index 0 already holds a type-1 section, so repeated
                    // requests do not stack duplicates. Either arrival order puts the section at
                    // index 0: inserted here when sections came first, or re-added by
                    // sectionCallback's page-1 clear when this came first.
                    if (sections.size() > 0 && sections.get(0).getInterpositionType() == 1)
                        return false;
                    if (adapter != null) {
                        sections.add(0, likeSection);
                        adapter.notifyDataSetChanged();
                    }
                    return false;
                }
            });
        } else {
            if (sections != null && sections.size() > 0 && sections.get(0).getInterpositionType() == 1) {
                sections.get(0).setStyle("120");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onSectionsChanged(ArrayList<TVSectionList> sections, ArrayList<TVSectionList> sections1) {
    }


    /**
     * Handles one page of sections for the current pageNo, whether requested by loadData,
     * load-more or the retry footer.
     */
    StringCallback sectionCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String encyptResp, int retCode, String retMsg, int id, boolean isFromCache) {
            if (getActivity() == null) return false;
            // The first answer turns load-more on, failed or not, and nothing in this class turns
            // it off again.
            refreshLayout.setEnableLoadMore(true);
            // An error footer left by an earlier failed request goes with each answer.
            recyclerView.removeFootView();
            // Restarts banner auto-advance after every answer.
            messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);
            if (TextUtils.isEmpty(encyptResp) || retCode != 200) {
                // On failure a tappable footer is added. Its click removes the footer and requests
                // the same pageNo again, which load-more has already advanced.
                View footView = View.inflate(getActivity(), R.layout.cell_error_aaa, null);
                footView.findViewById(R.id.foot_rel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.removeFootView();
                        API_TV.ins().getColumntList("", pageNo, columnId, sectionCallback);
                    }
                });
                recyclerView.addFootView(footView);
                if (adapter != null) adapter.notifyDataSetChanged();
                return false;
            }
            TVThmeListBean responseBase = new Gson().fromJson(encyptResp, TVThmeListBean.class);
            ArrayList<TVSectionList> section_list = responseBase.getSection_list();
            // totalPages decides whether later load-more pages ask for sections or theme items.
            totalPages = responseBase.getSection_total_page();
            // 如果是第一页 数据清空
            if (pageNo == 1) {
                themeItems.clear();
                sections.clear();
                if (likeSection != null) sections.add(0, likeSection);
            }
            sections.addAll(section_list);
            style = responseBase.getStyle();
            // Overrides the cache size of 20 set in initView.
            recyclerView.setItemViewCacheSize(0);
            if (pageNo == 1) {
                // Style 2 gives 2 columns and any other style 3. A new layout manager and adapter
                // are built only on page 1; later pages only notify the existing adapter.
                int spanSize = style == 2 ? 2 : 3;
                layoutManager = new GridLayoutManager(getActivity(), spanSize);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new VideoRootTVtemAdapter(getActivity(), themeItems, sections, columnName, spanSize);
                recyclerView.setAdapter(adapter);
            } else {
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            onSectionsChanged(section_list, sections);
            LogUtil.d("打印浮层数据" + pageNo + "--" + PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false));
            // Event 2375 is sent on page 3 only, and only while preference "user_srcoll_hit" is
            // still false.
            if (pageNo == 3 && !PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false)) {
                EventCenter.getInstance().sendMessage(2375, 0, 0, null);
            }
            // Span sizes are derived again because the section and theme counts change with every
            // page.
            if (responseBase.getStyle() == 2) {
                setSpanSize(2, sections.size(), themeItems.size());
            } else {
                setSpanSize(3, sections.size(), themeItems.size());
            }
            return false;
        }
    };

    /**
     * 加载更多主题列表的回调
     */
    StringCallback listCallback = new StringCallback() {

        // Appends one page of theme items, requested once pageNo has passed totalPages.
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onStringResponse(String encyptResp, int retCode, String retMsg, int id, boolean isFromCache) {
            if (getActivity() == null) return false;
            // With removeLoadMore set to 1, theme pages never show for this tab.
            if (removeLoadMore == 1) return false;
            if (TextUtils.isEmpty(encyptResp) || retCode != 200) {
                ToastUtil.showBottomToast(retMsg);
                return false;
            }
            TVThmeListBean responseBase = GsonUtils.json2Bean(encyptResp, TVThmeListBean.class);
            // A failed parse or an empty list ends here silently, so the label is never added
            // without items.
            if (responseBase == null || responseBase.getList().size() == 0) return false;
            // A single style "101" label section precedes the theme items. hasThemeView, which is
            // reset when page 1 is reloaded (pull-to-refresh, resume reload), stops it repeating.
            // With removeLoadMore 0 only that flag matters; with other values the label is also
            // skipped when the last section already has style "101".
            boolean shouldAddLabel = sections.size() == 0 || !TextUtils.equals("101", sections.get(sections.size() - 1).getStyle());
            if ((shouldAddLabel || removeLoadMore == 0) && !hasThemeView) {
                TVSectionList sectionBean = new TVSectionList();
                sectionBean.setStyle("101");
                sections.add(sectionBean);
                hasThemeView = true;
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            ArrayList<VideoThmeStyleModel> lists = responseBase.getList();
            // Theme items go into the list the adapter already holds, so notifying it is enough.
            themeItems.addAll(lists);
            if (responseBase.getStyle() == 2) {
                setSpanSize(2, sections.size(), themeItems.size());
            } else {
                setSpanSize(3, sections.size(), themeItems.size());
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
            return false;
        }
    };

    /**
     * position is not stored here; onCreateView fills the field from the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public TVFragment(int position) {
    }

    /**
     * No-argument constructor, which the framework needs to recreate a fragment.
     */
    public TVFragment() {
    }

    /**
     * Packs column id and name, tab list, position and removeLoadMore into the arguments, and
     * onCreateView reads them back. tabBeans must be Serializable at runtime, or the cast throws
     * ClassCastException.
     */
    public static TVFragment newInstance(String columnId, String columnName, int removeLoadMore, int position,
                                         List<VideoTab.ListBean> tabBeans) {
        TVFragment fragment = new TVFragment(position);
        Bundle args = new Bundle();
        args.putString("column_id", columnId);
        args.putString("column_name", columnName);
        args.putSerializable("tab_list", (Serializable) tabBeans);
        args.putInt("position", position);
        args.putInt("remove_load_more", removeLoadMore);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the arguments read only on the first call; later calls return
        // the cached rootView. Each first call also replaces the static tabList for all instances.
        if (rootView == null && getActivity() != null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_tv_aaa, null);
            columnId = getArguments().getString("column_id");
            columnName = getArguments().getString("column_name");
            position = getArguments().getInt("position");
            removeLoadMore = getArguments().getInt("remove_load_more");
            tabList = (ArrayList<VideoTab.ListBean>) getArguments().getSerializable("tab_list");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler work so no message runs after destruction, and unregisters the
        // event listener that initView registered.
        messageHandler.removeMessages(MSG_AUTOSCROLL);
        messageHandler.removeMessages(MSG_RESCROLL);
        messageHandler.removeMessages(MSG_HIDDE_loadding);
        messageHandler.removeMessages(MSG_BANNER);
        EvtRunManager.Companion.delect(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-advance while the fragment is not in front.
        messageHandler.removeMessages(MSG_AUTOSCROLL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume while visible builds the views. Later resumes reload page 1 only for
        // the "精选" column and consume AppConfig.needRefreshSelected, so one flag triggers one
        // reload.
        if (!initialized && visibleToUser) {
            initView();
        } else {
            if (AppConfig.needRefreshSelected && TextUtils.equals("精选", columnName)) {
                AppConfig.needRefreshSelected = false;
                // Same reset as pull-to-refresh: clear the theme label flag, go back to page 1,
                // reload and send event 21768.
                hasThemeView = false;
                pageNo = 1;
                messageHandler.removeMessages(MSG_AUTOSCROLL);
                loadData();
                EventCenter.getInstance().sendMessage(21768, 0, 0, null);
            }
        }
        // ViewFlipper flips only while its private mUserPresent flag is true. Reflection forces
        // the flag on so the visible news flipper keeps running after resume, and any failure only
        // prints a stack trace.
        if (newsFlipper != null && newsFlipper.getVisibility() == View.VISIBLE)
            try {
                Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
                field.setAccessible(true);
                field.set(newsFlipper, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Returns unless the fragment is added. It then registers eventListener and starts
     * auto-advance, builds the header and list on the first call with a view, and attaches the
     * refresh and load-more listeners.
     */
    public void initView() {
        LogUtil.d("加载第一页A");

        if (!isAdded()) return;
        LogUtil.d("加载第一页C");
        EvtRunManager.Companion.startEvent(eventListener);
        cachedIds = AppConfig.idList;
        if (!autoScrolling) {
            autoScrolling = true;
            messageHandler.removeMessages(MSG_AUTOSCROLL);
            messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);
        }
        // topBg is assigned only inside this block, so the view setup and its loadData run at most
        // once per fragment.
        if (topBg == null && rootView != null) {
            LogUtil.d("加载第一页D");
            topBg = rootView.findViewById(R.id.top_bg);
            refreshLayout = rootView.findViewById(R.id.smart_refresh);
            recyclerView = rootView.findViewById(R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            loadingView = new LoadingHelper(getActivity(), recyclerView);
            loadingView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            loadingView.showLoading();
            // Retry from the error state shows loading again and reloads the current pageNo.
            loadingView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadingView.showLoading();
                    loadData();
                }

            });
            loadingView.setEmptyImage(R.drawable.his_nodata_aaa_aaa);
            loadingView.setEmptyText("暂无影片");
            // The header becomes recycler position 0, so sections start at adapter position 1;
            // setSpanSize relies on that offset.
            headerView = View.inflate(getActivity(), R.layout.cell_tv_header_aaa, null);
            headerTabLayout = headerView.findViewById(R.id.rl_header_tab);
            headerTabRecycler = headerView.findViewById(R.id.wr_header_tab);
            newsFlipper = headerView.findViewById(R.id.vf_news);
            LinearLayoutManager indicatorManager = new LinearLayoutManager(getActivity());
            indicatorManager.setOrientation(RecyclerView.HORIZONTAL);
            headerTabRecycler.setLayoutManager(indicatorManager);
            headerTabAdapter = new TVHeaderTabAdapter(getActivity(), navTabs, columnName);
            headerTabRecycler.setAdapter(headerTabAdapter);
            titlePager = headerView.findViewById(R.id.vp_title);
            titleView = headerView.findViewById(R.id.tv_title);
            dotManager = headerView.findViewById(R.id.dotmanager);
            headRoot = headerView.findViewById(R.id.rl_head_root);
            // Each shortcut button opens another screen through a small click-listener class in
            // this package that holds this fragment.
            headerView.findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
            headerView.findViewById(R.id.tv_setting).setOnClickListener(new SettingClickListener(this));
            headerView.findViewById(R.id.tv_majia).setOnClickListener(new MaJiaClickListener(this));
            headerView.findViewById(R.id.tv_rank_list).setOnClickListener(new RankListClickListener(this));
            headerView.findViewById(R.id.tv_weather).setOnClickListener(new WeatherClickListener(this));
            recyclerView.addHeaderView(headerView);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The banner area keeps a 375:203 ratio at full screen width; for example, 1080 px
            // wide gives 1080 * 203 / 375 = 584 px high after integer division.
            ViewGroup.LayoutParams params = headRoot.getLayoutParams();
            params.width = AppConfig.getScreenWidth();
            params.height = AppConfig.getScreenWidth() * 203 / 375;
            headRoot.setLayoutParams(params);
            View titleSpacer = headerView.findViewById(R.id.v_title);
            // The spacer is as tall as the status bar, which keeps the header content below it.
            titleSpacer.getLayoutParams().height = AppConfig.getStatusBarHeight(getActivity());
            // A temporary linear list, used until the first page-1 section response swaps in a
            // grid and VideoRootTVtemAdapter.
            adapter = new VideoRootThreeItemAdapter(getActivity(), themeItems, columnName, "");
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Set before loadData, so a later onResume takes the reload branch instead of calling
            // initView again.
            initialized = true;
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
            // Load-more stays off until sectionCallback answers the first section request.
            refreshLayout.setEnableLoadMore(false);
        }

        // The refresh and load-more listeners are set on every initView call, outside the one-time
        // block.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showHeadContent();
                hasThemeView = false;
                pageNo = 1;
                messageHandler.removeMessages(MSG_AUTOSCROLL);
                loadData();
                EventCenter.getInstance().sendMessage(21768, 0, 0, null);
                // The refresh animation ends at once; the responses update the list later.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // After the increment pageNo is at least 2, so the tab is marked back-top and the
                // listener is told. This needs tabList to still cover this position.
                pageNo++;
                if (pageNo > 1) {
                    if (tabList != null)
                        tabList.get(position).setBacktop(true);
                    if (tabListener != null) {
                        tabListener.onTabRestored(tabList , position);
                    }
                }
                // Past the last section page, theme pages count from 1: with totalPages 3, pageNo
                // 4 asks for theme page 1 and pageNo 5 for page 2.
                if (pageNo > totalPages) {
                    API_TV.ins().getListbyColumnt("TAG", columnId, pageNo - totalPages, listCallback);
                } else {
                    API_TV.ins().getColumntList("TAG", pageNo, columnId, sectionCallback);
                }
                // Load-more also finishes at once, before its response arrives.
                refreshLayout.finishLoadMore();
            }
        });
        showHeadContent();
    }

    /**
     * Shows the banner area and dots and hides the ll_private block; called during setup and on
     * every pull-to-refresh.
     */
    private void showHeadContent() {
        headRoot.setVisibility(View.VISIBLE);
        dotManager.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.ll_private).setVisibility(View.GONE);
    }

    /**
     * Requests header data and the section page at pageNo; columnId must be numeric or parseInt
     * throws. Guess-you-like loads only when this tab's is_show_recommend is 1.
     */
    private void loadData() {
        API_TV.ins().getItemTVList("TAG", Integer.parseInt(columnId), themeCallback);
        API_TV.ins().getColumntList("", pageNo, columnId, sectionCallback);
        if (tabList.get(position).getIs_show_recommend() == 1) {
            loadGuessYouLike();
        }

    }

    /**
     * Runs from MSG_BANNER. Without pager banners the pager is hidden and the news flipper is not
     * built either, even if newBanners has entries.
     */
    private void showBanners() {
        if (getActivity() == null) return;
        ArrayList<BannerList> beans = banners;
        if (beans == null || beans.size() == 0) {
            titlePager.setVisibility(View.GONE);
        } else {
            showFlipper();
            setupBanners(beans);
        }
    }

    /**
     * Rebuilds the news flipper with one row per newBanners entry, each row as wide as the screen;
     * an empty or null list hides it.
     */
    private void showFlipper() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (newBanners == null || newBanners.size() <= 0) {
            newsFlipper.setVisibility(View.GONE);
            return;
        }
        newsFlipper.setVisibility(View.VISIBLE);
        newsFlipper.removeAllViews();
        if (newBanners.size() > 0) {
            for (int i = 0; i < newBanners.size(); i++) {
                //设置滚动的View
                View view = View.inflate(getActivity(), R.layout.fipper_layout_aaa, null);
                View root = view.findViewById(R.id.ll_root);
                root.getLayoutParams().width = AppConfig.getScreenWidth();
                TextView mTxtView = view.findViewById(R.id.tv_title1);
                ImageView iv_ico = view.findViewById(R.id.iv_ico);
                mTxtView.setText(newBanners.get(i).getTitle());
                BitmapLoader.ins().loadImage(getActivity(), newBanners.get(i).getImg_url(), iv_ico);
                // Copies the loop index into an effectively final local for the click listener;
                // this local shadows the position field.
                int position = i;
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBannerClick(position);
                    }

                });
                newsFlipper.addView(view);

            }
            //Animation
            newsFlipper.setInAnimation(getActivity(), R.anim.new_in);
            newsFlipper.setOutAnimation(getActivity(), R.anim.new_out);
            // The flipper starts on its own and flips every 3000 ms; flipping also depends on the
            // mUserPresent flag set in onResume.
            newsFlipper.setAutoStart(true);
            newsFlipper.setFlipInterval(3000);
        }
    }

    /**
     * Binds the banner pager and keeps the title, dots and auto-advance timer in step with the
     * selected page.
     */
    private void setupBanners(final ArrayList<BannerList> banners) {
        if (getActivity() == null) return;
        headPagerAdapter = new TVHeadPagerAdapter(getActivity(), banners, columnName);
        titlePager.setAdapter(headPagerAdapter);
        // A title of exactly "ad" is shown as empty text.
        titleView.setText(TextUtils.equals(banners.get(0).getTitle(), "ad") ? "" : banners.get(0).getTitle());
        dotManager.setDotsView(getContext(), banners.size());
        dotManager.setDotPosition(0);
        // Clearing first leaves a single listener when banners are bound again after a refresh.
        titlePager.clearOnPageChangeListeners();
        titlePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (getActivity() == null) return;
                if (visibleToUser && isResumed()) {
                    // Impressions of banners whose is_ad_item is "3" are logged only while the tab
                    // is visible and resumed; a missing title is logged as "empty".
                    if (!TextUtils.isEmpty(banners.get(position % banners.size()).getIs_ad_item())) {
                        if (TextUtils.equals("3", banners.get(position % banners.size()).getIs_ad_item())) {
                            HashMap<String, String> map = new HashMap<>();
                            if (!TextUtils.isEmpty(banners.get(position % banners.size()).getTitle())) {

                                map.put("title", banners.get(position % banners.size()).getTitle());
                            } else {
                                map.put("title", "empty");
                            }
                            LogUtil.print("devuser", "-------" + banners.get(position % banners.size()).getTitle());
                            UMUpLog.upLog(getActivity(), "ad_banner_show", map);
                        }
                    }
                }
                // Pages at or past the banner count wrap around. With 4 banners, page 4 shows
                // banner 0's title and dot, and 300 ms later MSG_RESCROLL jumps to page 0 without
                // animation.
                if (position >= banners.size()) {
                    messageHandler.removeMessages(MSG_RESCROLL);
                    messageHandler.sendEmptyMessageDelayed(MSG_RESCROLL, 300L);
                }
                int p = position % banners.size();
                titleView.setText(TextUtils.equals(banners.get(p).getTitle(), "ad") ? "" : banners.get(p).getTitle());
                dotManager.setDotPosition(p);
                // Every selection, manual or automatic, restarts the AUTOSCROLL_DELAY timer, so a
                // swipe is not followed by an early auto advance.
                messageHandler.removeMessages(MSG_AUTOSCROLL);
                messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);
            }
        });
        if (headPagerAdapter != null) headPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Routes a news flipper tap by jump_type: "2" opens an album (new or old layout, by
     * special_info is_new), "3" a web page, "4" a live page, and anything else the detail page.
     * Each path logs its own analytics events.
     */
    private void onBannerClick(int position) {
        if (getActivity() == null) return;

        // position indexes newBanners, as captured when the flipper rows were built.
        if (TextUtils.equals(newBanners.get(position).getJump_type(), "2")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("speccial_id", newBanners.get(position).getJump_news_id());
            map.put("title", newBanners.get(position).getTitle());
            map.put("column_name", this.columnName);
            map.put("column_name_id", this.columnName + "_" + newBanners.get(position).getJump_news_id());
            map.put("column_name_title", this.columnName + "_" + newBanners.get(position).getTitle());
            map.put("column_click_location", "滚动条");
            if (newBanners.get(position).getSpecial_info().getIs_new() == 1) {
                map.put("is_new", "新版");
                AllBumNewActivity.startActivity(getActivity(), newBanners.get(position).getJump_news_id(), columnName);
            } else {
                map.put("is_new", "老版");
                AlbumDetailActivity.startActivity(getActivity(), newBanners.get(position).getJump_news_id(), columnName);
            }
            UMUpLog.upLog(getActivity(), "click_album_list_item", map);
        } else if (TextUtils.equals(newBanners.get(position).getJump_type(), "3")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("click_movice_type", "H5" + newBanners.get(position).getJump_link());
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            WebPageActivity.startVideoWebView(getActivity(), newBanners.get(position).getTitle(), newBanners.get(position).getJump_link());

        } else if (TextUtils.equals(newBanners.get(position).getJump_type(), "4")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("click_movice_type", "直播" + newBanners.get(position).getTitle());
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            TVLiveActivity.Companion.start(getActivity(), newBanners.get(position).getJump_news_id(), "", "", 0);

        } else {
            TVParticularsActivity.instens(getActivity(), newBanners.get(position).getJump_news_id());
            HashMap<String, String> map = new HashMap<>();
            map.put("type", newBanners.get(position).getType());
            map.put("movieid", newBanners.get(position).getJump_news_id());
            map.put("column", this.columnName);
            map.put("column_title", this.columnName + "_" + newBanners.get(position).getTitle());
            map.put("title", newBanners.get(position).getTitle());
            map.put("click_movice_type", "TV");
            LogUtil.d("点击---click_movie_cover");
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            //友盟自定义事件
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("column", this.columnName);//点击模块
            map1.put("column_channel", this.columnName + "_banner");//点击模块标题
            // Any exception drops only this event.
            try {
                map1.put("newsid", newBanners.get(position).getJump_news_id());//新闻id
                map1.put("video_title", newBanners.get(position).getTitle());//新闻标题
                map1.put("video_all", this.columnName + "_news_banner_" + newBanners.get(position).getTitle());//组合字段
                UMUpLog.upLog(getActivity(), "home_column_channel_click", map1);
                // The second event name appends the column name, converted by Pinyin.toPinyin with
                // an empty separator and lower-cased.
                UMUpLog.upLog(getActivity(), "home_column_channel_click_" + Pinyin.toPinyin(this.columnName, "").toLowerCase(), map1);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Handles app events registered in initView: code 2355 restarts banner auto-advance and 2374
     * scrolls the list to position 0, each only while this tab is visible.
     */
    MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, @Nullable Object obj) {
            LogUtil.d("打印讯息--"+what);
            if (what == 2355) {
                if (visibleToUser) {
                    messageHandler.removeMessages(MSG_AUTOSCROLL);
                    messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);//开启滚动
                }
            }else if (what == 2374){
                if (visibleToUser) {
                    scrollToItem(recyclerView, 0);
                }

            }
        }
    };

    /**
     * Static, so the listener set here is shared by all instances.
     */
    public static void setTabListener(OnTabListener listener) {
        tabListener = listener;
    }

    /**
     * onTabShown is called when a tab becomes visible without back-top state. onTabRestored
     * receives the shared list and this index when the tab has paged past page 1 and is marked
     * back-top.
     */
    public interface OnTabListener {
        void onTabShown();

        void onTabRestored(ArrayList<VideoTab.ListBean> listBeans,int position);
    }

    /**
     * Tracks visibility, which gates auto-advance, the event handler and ad logging.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            autoScrolling = true;
            messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);
            if (tabList != null) {
                // A tab that has paged beyond page 1 and was marked back-top by load-more reports
                // onTabRestored; otherwise it reports onTabShown.
                if (pageNo > 1 && tabList.get(position).isBacktop()) {
                    if (tabListener != null) {
                        tabListener.onTabRestored(tabList , position);
                    }
                }else {
                    if (tabListener != null) {
                        tabListener.onTabShown();
                    }
                }
            }
        } else {
            autoScrolling = false;
            messageHandler.removeMessages(MSG_AUTOSCROLL);
        }
        // The tab event is logged on both show and hide.
        HashMap<String, String> map = new HashMap<>();
        map.put("tab_name", this.columnName);
        map.put("column_id", this.columnId);
        UMUpLog.upLog(getActivity(), "click_tab_classify", map);
    }

    /**
     * Applies header data: nav tabs (hidden when there are none), both banner lists, the restarted
     * timer, and then the content view.
     */
    private void applyThemeBean(TVThmeListBean responseBase) {
        if (responseBase.getNavbar_list() == null || responseBase.getNavbar_list().size() == 0) {
            headerTabLayout.setVisibility(View.GONE);
        } else {
            navTabs.clear();
            navTabs.addAll(responseBase.getNavbar_list());
            headerTabLayout.setVisibility(View.VISIBLE);
            if (headerTabAdapter != null) headerTabAdapter.notifyDataSetChanged();
        }
        banners = responseBase.getBanner_list();
        newBanners = responseBase.getNew_banner_list();
        // A zero-delay post runs showBanners on a later pass of the message loop, after this
        // callback returns.
        messageHandler.sendEmptyMessageDelayed(MSG_BANNER, 0);
        messageHandler.removeMessages(MSG_AUTOSCROLL);
        messageHandler.sendEmptyMessageDelayed(MSG_AUTOSCROLL, AUTOSCROLL_DELAY);//开启滚动
        // Content replaces the loading state as soon as header data arrives, whether or not
        // sections have loaded.
        loadingView.showContent();
    }

    // 设置网格中每项占用的列数
    private void setSpanSize(int spansize, final int sectionSize, final int themeSize) {
        // Adapter position 0 is the header, sections follow at 1..sections.size(), and theme items
        // come after them. Each theme item takes one column unless its is_ad_item is "1";
        // everything else spans the row. If layoutManager is not a GridLayoutManager, the cast
        // throws and no lookup is set.
        try {
            if (spansize == 2) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        LogUtil.d("打印宽度--"+sectionSize+themeSize);
                        // With no theme items, every position takes the full row.
                        if (themeSize == 0) {
                            return spansize;
                        }

                        recyclerView.setItemAnimator(new MyCustomItemAnimator());
                        // The lower bound uses sectionSize captured at call time, while the upper
                        // bound and the index use the live sections.size(). With 3 sections and 4
                        // items, positions 0–3 span 2, positions 4–7 take 1 column (items 0–3),
                        // and position 8 spans 2.
                        if ((position - 1 >= sectionSize) && ((sections.size() + themeSize) >= position)) {
                            try {
                                if (TextUtils.equals("1", themeItems.get(position - sections.size() - 1).getIs_ad_item())) {
                                    return spansize;
                                }
                            } catch (Exception ignored) {
                            }
                            // An index out of range is swallowed and the item gets one column.
                            return 1;
                        }
                        return spansize;
                    }
                });
            } else {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (themeSize == 0) {
                            return spansize;
                        }
                        recyclerView.setItemAnimator(new MyCustomItemAnimator());
                        // The header and all sections span three columns.
                        if (position < (sections.size() + 1)) {
                            return spansize;
                        } else if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1 && !TextUtils.equals("1", AppConfig.switchState) && TextUtils.equals("精选", columnName) && position == (sections.size() + 1)) {
                            return 3;
                        } else {
                            try {
                                if (TextUtils.equals("1", themeItems.get(position - sections.size() - 1).getIs_ad_item())) {
                                    return spansize;
                                }
                            } catch (Exception ignored) {
                            }
                            return 1;
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Set only when the target lies below the visible range.
     */
    private int scrollTarget;
    private boolean scrollPending;

    /**
     * Brings targetPosition to the top. Above the visible range it smooth-scrolls to the target;
     * inside the range it scrolls by the child's top offset; below the range it smooth-scrolls and
     * records scrollTarget and scrollPending.
     */
    private void scrollToItem(RecyclerView recyclerView, int targetPosition) {
        int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (targetPosition < firstVisiblePosition) {
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisiblePosition) {
            int targetIndex = targetPosition - firstVisiblePosition;
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                // getTop is the child's offset from the list's top edge, so scrolling by it aligns
                // the child there; for example, target 0 with first visible 0 at top -120 px
                // scrolls by -120.
                int movePixels = recyclerView.getChildAt(targetIndex).getTop();
                recyclerView.smoothScrollBy(0, movePixels);
            }
        } else {
            recyclerView.smoothScrollToPosition(targetPosition);
            scrollTarget = targetPosition;
            scrollPending = true;
        }
    }
}

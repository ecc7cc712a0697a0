/*
 * Builds the home video screen: a top bar with search, history, download and tab-sort entries over
 * a tab indicator bound to a ViewPager of child fragments. onCreateView inflates the layout once,
 * wires the click handlers, restores the first cached search hint and requests tab type info.
 * tabListCallback either reuses the cached tab JSON or calls loadTabList for a fresh list, and
 * both paths end in setupTabs, which rebuilds the navigator and the shared fragments list.
 * eventListener is registered in onCreateView and removed in onDestroy; it recolors titles and
 * fades the top layout in response to posted messages. pageChangeListener keeps currentPosition,
 * the search hint and the analytics event in step with the selected page.
 */
package com.video.xiaoai.future.video.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ls.library.base.BaseFragment;
import com.ls.library.event.handler.MessageHandler;
import com.ls.library.http.StringCallback;
import com.ls.library.util.TimeUtil;
import com.ls.library.util.DensityUtil;
import com.ls.library.widget.magicindicator.MagicIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.video.xiaoai.R;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.constants.ThemeColors;
import com.video.xiaoai.future.login.LoginActivity;
import com.video.xiaoai.future.rankalbum.fragment.AlbumFragment;
import com.video.xiaoai.future.search.SearchActivity;
import com.video.xiaoai.future.user.activity.DownloadTestActivity;
import com.video.xiaoai.future.user.activity.HistoryActivity;
import com.video.xiaoai.future.video.view.CustomViewPager;
import com.video.xiaoai.server.api.API_GameVideo;
import com.video.xiaoai.server.entry.TabTypeBeans;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ToastUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.ad.ADTableScreenUtils;
import com.video.xiaoai.utils.adapter.CalanderFragmentAdapter;
import com.video.xiaoai.utils.logic.UserManager;
import com.video.xiaoai.utils.views.dialog.PaiXuDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFragment extends BaseFragment {

    /**
     * Static, so one value is shared by every instance; it is only written in the 21767 branch of
     * eventListener, and only when param2 is not 100.
     */
    static boolean titleTransparent = true;//标题栏是否为透明状态
    private View rootView;
    private CustomViewPager tabViewPager;
    private MagicIndicator magicIndicator;
    private CalanderFragmentAdapter pagerAdapter;
    private TextView searchTitle;
    private RelativeLayout searchLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout downloadLayout;

    private com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;
    private com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    /**
     * Passed as the tag of every tab request made from this class.
     */
    private String requestTag = "VideoFragment";
    private View loadingView;
    private ImageView loadingImage;
    private AnimationDrawable animat;

    private ImageView moreImage, historyImage, downloadImage;
    private LinearLayout topBackground;
    private ImageView topBgImage;
    private View topLayout, titleLayout;
    private View errorView;
    /**
     * Color strings later handed to Color.parseColor; setupTabs resets them to the ThemeColors
     * defaults and the 21767 message replaces them with computed values, so they must always hold
     * a parseable color.
     */
    private String normalColor, selectedColor;

    /**
     * This same list is given to pagerAdapter in onCreateView, and setupTabs clears and refills it
     * in place before notifying the adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private VideoTab videoTab;

    private String searchDateStr;
    /**
     * Starts as an empty array rather than null, so it can be read even when no cached search
     * dates exist.
     */
    private String[] searchDates = new String[0];
    private String currentSearchText = "";

    /**
     * Index of the last page reported by pageChangeListener; the sort dialog and tab clicks read
     * it, so it must stay within the current tab list.
     */
    private int currentPosition = 0;
    /**
     * Only the first setupTabs run chooses the start page by the "刷一刷" rule; later runs jump to
     * selectedTabIndex instead.
     */
    private boolean isFirstLoad = true;
    /**
     * Set when the sort dialog closes to the new index of the tab that was showing; while it is -1
     * no slot in setupTabs reuses currentFragment.
     */
    private int selectedTabIndex = -1;

    /**
     * True only between onResume and onPause; the 2352 message checks it so the full-screen ad is
     * loaded only while this fragment is showing.
     */
    private boolean isResumed = false;

    private ImageView shadowImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 避免重复加载布局，优化效率。
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_aaa, null);
            searchTitle = rootView.findViewById(R.id.search_title);

            loadingView = rootView.findViewById(R.id.loding_pd);
            loadingImage = rootView.findViewById(R.id.iv_loding);
            shadowImage = rootView.findViewById(R.id.iv_yinying);
            historyImage = rootView.findViewById(R.id.iv_history);
            downloadImage = rootView.findViewById(R.id.iv_download);

            historyImage.setVisibility(View.VISIBLE);
            downloadImage.setVisibility(View.VISIBLE);

            moreImage = rootView.findViewById(R.id.iv_more);
            // The loading image's background must be an AnimationDrawable or this cast throws; it
            // runs until a successful tab load hides loadingView.
            animat = (AnimationDrawable) loadingImage.getBackground();
            animat.setExitFadeDuration(50);
            animat.start();

            topBgImage = rootView.findViewById(R.id.top_wite);
            topBackground = rootView.findViewById(R.id.top_bg);
            titleLayout = rootView.findViewById(R.id.rr_title);
            View headTitleView = rootView.findViewById(R.id.v_titlebar);
            errorView = rootView.findViewById(R.id.error_bg);
            topLayout = rootView.findViewById(R.id.top_rl);
            View paixViewLayout = rootView.findViewById(R.id.ll_paixu);

            // The top background spans the status bar plus 94dp, so it still covers the title area
            // on devices with different status bar heights.
            topBgImage.getLayoutParams().height = AppConfig.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 94F);
            ViewGroup.LayoutParams headParams = headTitleView.getLayoutParams();
            // This spacer takes exactly the status bar height, which pushes the title row below
            // the status bar.
            headParams.height = AppConfig.getStatusBarHeight(getActivity());
            headTitleView.setLayoutParams(headParams);

            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            tabViewPager = rootView.findViewById(R.id.tabs_viewpager);
            // The adapter is created over the still-empty list; it is attached to the pager only
            // inside setupTabs, once tabs exist.
            pagerAdapter = new CalanderFragmentAdapter(getChildFragmentManager(), fragments);

            initTabs();

            searchLayout = rootView.findViewById(R.id.search_rel);

            historyLayout= rootView.findViewById(R.id.rel_history);

            // A hideHistory value of "1" removes the history entry; any other value leaves it
            // visible.
            if (TextUtils.equals(AppConfig.hideHistory, "1")) {
                historyLayout.setVisibility(View.GONE);
            }

            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("source", "home");
                    UMUpLog.upLog(getActivity(), "click_user_history",param);
                    // When the login check returns true and historyLoginMode is 1, login opens
                    // with request code 10000 instead of the history screen.
                    if (UserManager.ins().isLoginStartAuto() && AppConfig.historyLoginMode == 1) {
                        LoginActivity.start(getActivity(), 10000);
                    } else {
                        HistoryActivity.startActivity(VideoFragment.this.getActivity());
                    }
                }
            });

            downloadLayout = rootView.findViewById(R.id.rel_download);
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("source", "home");
                    UMUpLog.upLog(getActivity(), "user_dowload",param);

                    DownloadTestActivity.startActivity(getActivity());
                }
            });
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("source", "home");
                    UMUpLog.upLog(getActivity(), "search_page_start",param);
                    com.ls.library.log.LogUtil.print("MobclickAgent.onEvent--------search_page_start");

                    // The current hint text is passed on to the search screen, so the hint of the
                    // selected tab becomes the search's starting text.
                    SearchActivity.statrt(getActivity(), "" + searchTitle.getText().toString());
                }
            });
            com.ls.library.log.LogUtil.print("打印加载速度AAA");

            //获取当前标签数据
            API_GameVideo.ins().getVideoTabListType(requestTag, tabListCallback);

            //监听色值
            EvtRunManager.Companion.startEvent(eventListener);

            //获取本地最新数据
            searchDateStr = PreferenceHelper.ins().getStringShareData("search_date_list", "");

            if (searchDateStr != null && !TextUtils.isEmpty(searchDateStr)) {
                searchDates = searchDateStr.split("☆");
                if (searchDates.length > 0) {
                    setSearchText(searchDates[0]);
                    currentSearchText = searchDates[0];
                }
            }

            //监听点击事件
            paixViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a tap before any tab list has loaded, when there would be no
                    // data or fragment at currentPosition.
                    if (videoTab == null || videoTab.getList() == null || videoTab.getList().size() == 0) {
                        return;
                    }
                    // The shown tab and its fragment are captured before the dialog opens, so
                    // after reordering the same fragment instance can be put at the tab's new
                    // index.
                    VideoTab.ListBean data = videoTab.getList().get(currentPosition);
                    currentFragment = fragments.get(currentPosition);
                    UMUpLog.upLog(getActivity(), "start_tab_sort");
                    PaiXuDialog dialog = new PaiXuDialog(getActivity(), videoTab);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            dialog.getUpData();
                            // 获取布尔类型数据
                            boolean booleanParameter = PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key", true);
                            if (booleanParameter) {
                                if (dialog.getData() != null) {
                                    for (int i = 0; i < dialog.getData().getList().size(); i++) {
                                        if (TextUtils.equals(data.getName(), dialog.getData().getList().get(i).getName())) {
                                            selectedTabIndex = i;
                                        }
                                    }
                                    // setupTabs runs later, in the loadTabList response, and reads
                                    // the selectedTabIndex set just above.
                                    loadTabList();
                                }
                            } else {
                                if (dialog.getData() != null) {
                                    for (int i = 0; i < dialog.getData().getList().size(); i++) {
                                        if (TextUtils.equals(data.getName(), dialog.getData().getList().get(i).getName())) {
                                            selectedTabIndex = i;
                                        }
                                    }
                                setupTabs(dialog.getData());
                                }
                            }
                        }
                    });
                }
            });
            titleLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }


    /**
     * Decides between cache and network. With a stored count of 3 and a server count of 3, a
     * non-empty cache and the flag false, the cached JSON is shown at once. With a server count of
     * 4, the 4 is stored and a fresh list is fetched. On failure it still calls loadTabList, and
     * also shows the error view with a retry.
     */
    final StringCallback tabListCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String result, int statusCode, String errorMessage, int pageTotal, boolean isTotal) {
            if (!TextUtils.isEmpty(result) && statusCode == 200) {
                String stringParameter = PreferenceHelper.ins().getStringShareData("tab_user_seeting_string", "");
                int storedTimes = PreferenceHelper.ins().getIntShareData("tab_user_seeting_boolen", 0);
                Gson gson = new Gson();
                TabTypeBeans typeBean = gson.fromJson(result, TabTypeBeans.class);
                int times = typeBean.getTimes();
                if (times == storedTimes && !TextUtils.isEmpty(stringParameter)
                        && !PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key", true)) {
                    videoTab = GsonUtils.json2Bean(stringParameter, VideoTab.class);
                    // Assumes the cached list has at least one entry, because its first tab
                    // supplies the default search hint.
                    searchTitle.setText(videoTab.getList().get(0).getSearch_default_text());
                    //构造数据
                    loadingView.setVisibility(View.GONE);
                    setupTabs(videoTab);
                    errorView.setVisibility(View.GONE);
                } else {
                    // The new count is saved before the fetch, so the next response compares
                    // against the latest server value.
                    PreferenceHelper.ins().storeIntShareData("tab_user_seeting_boolen", times);
                    PreferenceHelper.ins().commit();
                    loadTabList();
                }

            } else {
                loadTabList();
                UMUpLog.upLog(getActivity(), "network_service_procedure_error");
                ToastUtil.showCenterToast("网络出错啦！");
                errorView.setVisibility(View.VISIBLE);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        API_GameVideo.ins().getVideoTabListType(requestTag, tabListCallback);
                    }
                });
            }
            // Every path returns false.
            return false;
        }
    };

    /**
     * 获取标签列表
     */
    private void loadTabList() {
        // On success the raw JSON is cached and the flag is set to true, which stops
        // tabListCallback from reusing the cache. Within this file the flag is only ever written
        // as true.
        API_GameVideo.ins().getVideoTabList(requestTag, new StringCallback() {
            @Override
            public boolean onStringResponse(String result, int statusCode, String errorMessage, int pageTotal, boolean isTotal) {
                if (!TextUtils.isEmpty(result) && statusCode == 200) {
                    videoTab = GsonUtils.json2Bean(result, VideoTab.class);
                    //本地缓存接口数据
                    PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", result);
                    PreferenceHelper.ins().commit();
                    PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", true);
                    PreferenceHelper.ins().commit();
                    // Like the cached path, this takes the hint from the first tab and so expects
                    // a non-empty list.
                    searchTitle.setText(videoTab.getList().get(0).getSearch_default_text());
                    //构造数据
                    loadingView.setVisibility(View.GONE);
                    setupTabs(videoTab);
                    errorView.setVisibility(View.GONE);
                } else {
                    ToastUtil.showCenterToast("网络出错啦！");
                    errorView.setVisibility(View.VISIBLE);
                    // Retrying goes back through tabListCallback rather than this method, so the
                    // count comparison runs again.
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            API_GameVideo.ins().getVideoTabListType(requestTag, tabListCallback);
                        }
                    });
                }
                return false;
            }
        });
    }

    MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int msgId, int param1, int param2, Object obj) {
            switch (msgId) {
                // The ad loads when no timestamp was stored ("-1") or when TimeUtil.formatDay of
                // the stored value is not "今天". The timestamp is refreshed on every such message
                // while resumed, even when the ad was skipped.
                case 2352:
                    if (isResumed) {
                        String stringParameter = PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1");
                        if (stringParameter.equals("-1") || !TimeUtil.formatDay(stringParameter).equals("今天")) {
                            ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.RETURNHOM);
                        }
                        // Stored as whole seconds since the epoch, the same string the check above
                        // reads back.
                        PreferenceHelper.ins().storeShareStringData("hom_retrun_ad", System.currentTimeMillis() / 1000 + "");
                        PreferenceHelper.ins().commit();
                    }
                    break;

                case 21767:
                    if (commonNavigator == null) {
                        return;
                    }
                    // Builds an ARGB string with fixed alpha "c0" and equal gray channels that
                    // darken as param1 grows. For param1 = 200, topLayalpha is 100 and 255 - 100 =
                    // 155, giving "9b"; normalColor becomes "#c09b9b9b" and selectedColor
                    // "#FF9b9b".
                    String h = "c0";
                    String s = "#";
                    // Clamping at 505 keeps 255 - param1 / 2 at 3 or more, so the hex part never
                    // goes negative. At 505 the value is 3, which is padded to "03".
                    if (param1 > 505) {
                        param1 = 505;
                    }
                    int topLayalpha = param1 / 2;
                    String hex = Integer.toHexString(255 - topLayalpha);
                    // Without padding a single hex digit, the string would have seven digits and
                    // Color.parseColor would reject it.
                    hex = hex.length() == 1 ? "0" + hex : hex;
                    s += h + hex + hex + hex;
                    normalColor = s;
                    selectedColor = "#FF" + hex + hex;
                    // getTitleView reads normalColor and selectedColor, and the navigator is
                    // notified only after both have been updated.
                    commonNavigator.notifyDataSetChanged();
                    searchTitle.setTextColor(Color.parseColor(normalColor));
                    topLayout.setVisibility(View.VISIBLE);

                    // A param2 of 100 leaves the top layout's alpha and titleTransparent as they
                    // were. Otherwise alpha is param1 / 505, so 200 gives about 0.40 and the title
                    // counts as transparent; only values above 0.8 (param1 above 404) mark it
                    // opaque.
                    if (param2 != 100) {
                        topLayout.setAlpha(param1 / 505F);
                        if (param1 / 505F > 0.8) {
                            titleTransparent = false;
                        } else {
                            titleTransparent = true;
                        }
                    }

                    // Below 255 the search box uses the translucent shape; from 255 upward it
                    // switches to the white shape.
                    if (param1 < 255) {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm_aaa);
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm_white_aaa);
                    }
                    break;

                case 6265:
                    // The 6265 message only makes the title row visible again.
                    titleLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the handler added in onCreateView.
        EvtRunManager.Companion.delect(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // If the last load failed and the error view is still up, coming back to the fragment
        // retries the tab request automatically.
        if (errorView.getVisibility() == View.VISIBLE) {
            API_GameVideo.ins().getVideoTabListType(requestTag, tabListCallback);
        }

        // ThemeColors.playPosition is reset to -1 here and again on each page change.
        ThemeColors.playPosition = -1;
        if (moreImage != null && historyImage != null) {
            // The sort, history and download icons follow dark mode on every resume, so a theme
            // change takes effect when the fragment returns.
            if (AppConfig.isDarkMode(getActivity())) {
                moreImage.setImageResource(R.drawable.go_sort_w_aaa);
                historyImage.setBackgroundResource(R.drawable.icon_video_history_w_aaa);
                downloadImage.setBackgroundResource(R.drawable.icon_video_download_w_aaa);
            } else {
                moreImage.setImageResource(R.drawable.go_sort_aaa);
                historyImage.setBackgroundResource(R.drawable.icon_video_history_aaa);
                downloadImage.setBackgroundResource(R.drawable.icon_video_download_aaa);
            }
        }
    }

    public void setSearchText(String str) {
        // Does nothing until onCreateView has set searchTitle.
        if (searchTitle != null) {
            searchTitle.setText(str);
            searchTitle.clearFocus();
        }
    }

    private Fragment currentFragment;

    private void setupTabs(VideoTab data) {
        // videoTab is assigned before the empty check, so even a null or empty list replaces the
        // held data.
        videoTab = data;
        if (data == null || data.getList().size() == 0) return;
        // One indicator color per tab, in list order: "刷一刷" gets refreshTabColor and every other
        // tab gets ThemeColors.selectedColor.
        Integer[] arr = new Integer[data.getList().size()];
        for (int i = 0; i < data.getList().size(); i++) {
            if (TextUtils.equals("刷一刷", data.getList().get(i).getName())) {
                arr[i] = Color.parseColor(ThemeColors.refreshTabColor);
            } else {
                arr[i] = Color.parseColor(ThemeColors.selectedColor);
            }
        }
        normalColor = ThemeColors.normalColor;
        selectedColor = ThemeColors.selectedColor;

        // If the activity is gone or finishing, the method stops after the color reset and before
        // building any views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The analytics event for the first tab is skipped when that tab is "刷一刷", and any
        // exception from the logging is swallowed.
        if(!TextUtils.equals("刷一刷", data.getList().get(0).getName())){
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("name", data.getList().get(0).getName());
                com.ls.library.log.LogUtil.printArgs("精选1", data.getList().get(0).getName());
                UMUpLog.upLog(getActivity(), "home_top_tab", param);
            } catch (Exception xx) {
            }

        }
        // A new navigator is built on each call. Its scroll callback hides the shadow image when
        // it reports true and shows it otherwise.
        commonNavigator = new com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        commonNavigator.setOnScrollChangger(new com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator.OnScrollChangeListener() {
            @Override
            public void onScrollChange(boolean isScreen) {
                if (isScreen) {
                    shadowImage.setVisibility(View.GONE);
                } else {
                    shadowImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Removing before adding keeps a single page listener even when setupTabs runs many times.
        tabViewPager.removeOnPageChangeListener(pageChangeListener);
        tabViewPager.addOnPageChangeListener(pageChangeListener);
        navigatorAdapter = new com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (data != null && data.getList().size() > 0) {
                    return data.getList().size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                com.ls.library.log.LogUtil.print("打印inext--" + position);
                com.ls.library.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new com.ls.library.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(data.getList().get(position).getName());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                // A "刷一刷" tab at position 0 shows only an icon, and its normal and selected colors
                // are the same, so it never changes color on selection.
                if (position == 0 && TextUtils.equals("刷一刷", data.getList().get(position).getName())) {
                    simplePagerTitleView.setNormalColor(Color.parseColor(ThemeColors.refreshTabColor));
                    simplePagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.refreshTabColor));
                    simplePagerTitleView.setText("");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.shuayishua_aaa);
                    simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(null,
                            drawable, null, null);
                } else {
                    simplePagerTitleView.setNormalColor(Color.parseColor(normalColor));
                    simplePagerTitleView.setSelectedColor(Color.parseColor(selectedColor));
                    simplePagerTitleView.setText(data.getList().get(position).getName());
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tabs at most one step away scroll smoothly; farther jumps switch without
                        // animation. From page 2, tapping page 3 animates, but tapping page 5
                        // jumps.
                        if (position - currentPosition <= 1 && currentPosition - position <= 1) {
                            tabViewPager.setCurrentItem(position);
                        } else {
                            tabViewPager.setCurrentItem(position, false);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setMode(com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtil.dip2px(context, 3));
                // arr was filled in list order above, so each tab's indicator line takes its own
                // color.
                indicator.setColors(arr);
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));

                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        com.ls.library.widget.magicindicator.ViewPagerHelper.bind(magicIndicator, tabViewPager);
        // At selectedTabIndex the fragment captured before sorting is reused; every other slot
        // gets a new instance. The adapter is set and notified after each addition.
        fragments.clear();
        for (int i = 0; i < data.getList().size(); i++) {
            if (selectedTabIndex == i) {
                fragments.add(currentFragment);
                tabViewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            } else {
                Fragment fragment;
                // "刷一刷" and "短视频" both map to MovieListFragment with "刷一刷". "颜值", "直播" and "专题"
                // get their own fragments. Every other tab becomes a TVFragment built from its
                // column id, name, load-more flag, index and the full list.
                if (!TextUtils.equals("刷一刷", data.getList().get(i).getName()) && !TextUtils.equals("短视频", data.getList().get(i).getName())) {

                    if (TextUtils.equals("颜值", data.getList().get(i).getName())) {
                        fragment = YanZhiListFragment.newInstance("颜值_首页");
                    } else if (TextUtils.equals("直播", data.getList().get(i).getName())) {
                        fragment = TVLiveFragment.newInstance(data.getList().get(i).getName());
                    } else if (TextUtils.equals("专题", data.getList().get(i).getName())) {
                        fragment = AlbumFragment.newInstance();
                    } else {
                        int hide_new = data.getList().get(i).getIs_remove_load_more();
                        fragment = TVFragment.newInstance(
                                data.getList().get(i).getColumn_id(),
                                data.getList().get(i).getName(),
                                hide_new,
                                i, data.getList());
                    }
                } else {
                    fragment = MovieListFragment.newInstance("刷一刷", -1);
                }
                fragments.add(fragment);
                tabViewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // On first load, a leading "刷一刷" tab is passed over and page 1 opens; otherwise page 0
        // opens. Later loads reopen the tab the user was on.
        if (isFirstLoad) {
            isFirstLoad = false;
            if (TextUtils.equals("刷一刷", data.getList().get(0).getName())) {
                magicIndicator.onPageSelected(1);
                tabViewPager.setCurrentItem(1);
            } else {
                magicIndicator.onPageSelected(0);
                tabViewPager.setCurrentItem(0);
            }
        } else {
            magicIndicator.onPageSelected(selectedTabIndex);
            tabViewPager.setCurrentItem(selectedTabIndex);
        }
    }

    private void initTabs() {
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // A TVFragment is initialized only when its page is selected; it is fetched back from
            // the adapter at the same index.
            if (fragments.get(position) instanceof TVFragment) {
                TVFragment tvFragment = (TVFragment) pagerAdapter.getItem(position);
                tvFragment.initView();
            }
            // The search hint follows the selected tab's default text, so videoTab must match the
            // pager's pages index for index.
            searchTitle.setText(videoTab.getList().get(position).getSearch_default_text());
            currentPosition = position;
            navigatorAdapter.notifyDataSetChanged();
            try {
                HashMap<String, String> param1 = new HashMap<String, String>();
                param1.put("name", videoTab.getList().get(position).getName());
                param1.put("column_id", videoTab.getList().get(position).getColumn_id());
                com.ls.library.log.LogUtil.printArgs("精选1", videoTab.getList().get(position).getName());
                UMUpLog.upLog(getActivity(), "home_top_tab", param1);
            } catch (Exception xx) {
            }


            // Each page change clears the shared play position, as onResume does.
            ThemeColors.playPosition = -1;
            com.ls.library.log.LogUtil.print("position2====" + ThemeColors.playPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}

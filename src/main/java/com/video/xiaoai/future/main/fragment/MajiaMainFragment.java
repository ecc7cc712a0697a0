/*
 * Hosts a tab strip and a ViewPager whose pages are MaJiaFragment instances, one per tab returned
 * by the server. onCreateView inflates the layout once, sizes the title bar to the status bar
 * height and requests the tab list. tabCallback parses the reply into a VideoTab and hands it to
 * setupTabs. setupTabs builds the indicator's navigator from that same VideoTab, binds it to the
 * pager, and creates a page for each tab, using the tab's news_type as the column id and its name
 * as the title.
 */
package com.video.xiaoai.future.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ls.library.http.StringCallback;
import com.ls.library.base.BaseFragment;
import com.ls.library.widget.magicindicator.MagicIndicator;
import com.ls.library.widget.magicindicator.ViewPagerHelper;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ls.library.widget.magicindicator.title.ClipPagerTitleView;
import com.ls.library.util.DensityUtil;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.server.api.API_GameVideo;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MajiaMainFragment extends BaseFragment {
    private final String tag = "MajiaMainFragment";
    private View rootView;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses rootView when the view is recreated, so the tab request is sent only once per
        // instance.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.activity_majia_aaa, null);
            // Gives the im_title view the status bar's height.
            rootView.findViewById(R.id.im_title).getLayoutParams().height = AppConfig.getStatusBarHeight(getActivity());
            magicIndicator = rootView.findViewById(R.id.magic_indicator);
            viewPager = rootView.findViewById(R.id.tabs_viewpager);
            tabAdapter = new TabAdapter(getChildFragmentManager());
            API_GameVideo.ins().getDoubanVideoTabList("MajiaMainFragment", tabCallback);
        }
        return rootView;
    }

    List<VideoTab.ListBean> tabList = new ArrayList<>();

    StringCallback tabCallback = new StringCallback() {
        @Override
        public boolean onStringResponse(String result, int status, String msg, int requestCode, boolean isCache) {
            // Only a non-empty reply with status 200 reaches setupTabs; otherwise the indicator
            // and pager stay empty.
            if (!TextUtils.isEmpty(result) && status == 200) {
                VideoTab videoTab = GsonUtils.json2Bean(result, VideoTab.class);
                setupTabs(videoTab);
            }
            return false;
        }
    };

    /**
     * The navigator adapter reads videoTab each time it is asked, and the page loop below walks
     * the same list in the same order, so title i always matches page i.
     */
    private void setupTabs(VideoTab videoTab) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null VideoTab or an empty list gives zero tabs.
                return videoTab == null || videoTab.getList().size() <= 0 ? 0 : videoTab.getList().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int currentPosition) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(videoTab.getList().get(currentPosition).getName());
                clipPagerTitleView.setTextSize(17);
                clipPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#567CE7"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page at the same index; ViewPagerHelper.bind
                        // below makes the indicator follow swipes as well.
                        viewPager.setCurrentItem(currentPosition);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Offset and corner radius are given in dp and converted to pixels for the current
                // screen density.
                indicator.setYOffset(DensityUtil.dip2px(context, 3.0));
                indicator.setColors(Color.parseColor("#557CE7"));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5D));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Pages are added and the pager adapter is set only when at least one tab exists.
        if (videoTab != null) {
            if (videoTab.getList().size() != 0) {
                for (int i = 0; i < videoTab.getList().size(); i++) {
                    // The tab's news_type becomes the page's column_id, so each tab loads its own
                    // column through MaJiaFragment.
                    MaJiaFragment fragment = MaJiaFragment.newInstance(videoTab.getList().get(i).getNews_type(), videoTab.getList().get(i).getName());
                    tabAdapter.addFragment(fragment, videoTab.getList().get(i).getName());
                }
                viewPager.setAdapter(tabAdapter);
            }
        }

    }
}

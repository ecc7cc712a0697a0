/*
 * Tabbed video screen built from a tab list fetched from the server. onCreate makes the status bar
 * translucent and dark, sizes im_title to the status bar height and binds the indicator and pager.
 * It also creates an empty TabAdapter and requests the tabs. A 200 reply with a body is parsed to
 * a VideoTab for initMainTabs. That method builds a CommonNavigator that takes its titles and
 * count from the tab list and binds it to the pager. It then adds one MaJiaFragment per tab and
 * sets the pager adapter last.
 */
package com.video.xiaoai.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ls.library.http.StringCallback;
import com.ls.library.util.DensityUtil;
import com.ls.library.util.StatusBarUtil;
import com.ls.library.widget.magicindicator.MagicIndicator;
import com.ls.library.widget.magicindicator.ViewPagerHelper;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ls.library.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.fragment.MaJiaFragment;
import com.video.xiaoai.server.api.API_GameVideo;
import com.video.xiaoai.server.entry.VideoTab;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.adapter.TabAdapter;

public class MaJiaActivity extends BaseActivity {
    private TabAdapter fragmentPagerAdapter;
    private MagicIndicator magicIndicator;
    private ViewPager fragmentViewPager;
    private String TAG = "MaJiaActivity";
    private CommonNavigatorAdapter commonNavigatorAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MaJiaActivity.class));
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setDarkMode(this, true);
        setContentView(R.layout.activity_majia_aaa);
        // Gives the im_title view the status bar's height, matching the translucent bar set just
        // above.
        findViewById(R.id.im_title).getLayoutParams().height = AppConfig.getStatusBarHeight(this);
        magicIndicator = findViewById(R.id.magic_indicator);
        fragmentViewPager = findViewById(R.id.tabs_viewpager);
        fragmentPagerAdapter = new TabAdapter(getSupportFragmentManager());
        // tabCallBack is a field initialised when the activity is constructed, so it already
        // exists when onCreate makes this request.
        API_GameVideo.ins().getVideoTabList(TAG, tabCallBack);

    }

    StringCallback tabCallBack = new StringCallback() {
        @Override
        public boolean onStringResponse(String result, int code, String message, int requestCode, boolean isCache) {
            // An empty body or a non-200 code is ignored, leaving both the indicator and the pager
            // without content.
            if (!TextUtils.isEmpty(result)) {
                if (code == 200) {
                    // If parsing gives null, initMainTabs shows zero titles and returns before
                    // adding any page.
                    VideoTab filterTab = GsonUtils.json2Bean(result, VideoTab.class);
                    initMainTabs(filterTab);

                }
            }
            return false;
        }
    };

    private void initMainTabs(VideoTab tab) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        fragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        commonNavigator.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab or an empty list gives zero titles; a list of three entries gives
                // three titles.
                return tab != null && tab.getList().size() > 0 ?
                        tab.getList().size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tab.getList().get(index).getName());
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#567CE7"));
                // Tapping title i moves the pager to page i, keeping titles and pages paired by
                // index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The 3 dp offset and 1.5 dp corner radius are converted to pixels for the device
                // density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtil.dip2px(context, 3.0));
                indicator.setColors(Color.parseColor("#557CE7"));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 1.5));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes pager scrolls and selections move the indicator's highlight and selected
        // title.
        ViewPagerHelper.bind(magicIndicator, fragmentViewPager);
        // With no tabs, returns before any fragment or adapter is set, so the pager stays empty
        // under zero titles.
        if (tab == null || tab.getList().size() == 0) return;

        // Fragments are added in list order, so page i shows tab i. For example, entry 0's column
        // id and name build page 0, titled with that name.
        for (int i = 0; i < tab.getList().size(); i++) {
            MaJiaFragment homeFragment = MaJiaFragment.newInstance(tab.getList().get(i).getColumn_id(), tab.getList().get(i).getName()) ;
            fragmentPagerAdapter.addFragment(homeFragment, tab.getList().get(i).getName());
        }
        // The adapter is attached only after every fragment is added, so the pager reads the full
        // page count at once.
        fragmentViewPager.setAdapter(fragmentPagerAdapter);

    }
}

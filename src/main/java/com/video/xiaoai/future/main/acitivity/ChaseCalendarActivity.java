/*
 * Weekly chase calendar: a horizontal strip of day tabs above a ViewPager with one
 * ZhuiGengListFragment per day. initView binds views and starts a loading animation. initData sets
 * up the strip and page listener, then requests the calendar. A 200 reply hides the loader, feeds
 * day_list to the tab adapter, builds one fragment per inner video list and opens both pager and
 * strip at index 3. Tapping a tab moves the pager, and each page change moves the highlight and
 * logs that day's week.
 */
package com.video.xiaoai.future.main.acitivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ls.library.http.StringCallback;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.adapter.ZhuiGengTimeListAdapter;
import com.video.xiaoai.future.video.fragment.ZhuiGengListFragment;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.ChaseListInfo;
import com.video.xiaoai.server.entry.VideoModel;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.adapter.CalanderFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaseCalendarActivity extends BaseActivity {

    private ImageView iv_load_bg;
    private WrapRecyclerView rv_tab;
    private ViewPager v_page;

    private ZhuiGengTimeListAdapter zhuiGengTimeListAdapter;
    /**
     * Stays null until the reply arrives; the page listener reads it for week labels.
     */
    private ArrayList<ChaseListInfo.DayList> day_list;
    /**
     * Filled in reply order, so fragment i is paired with day_list entry i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, ChaseCalendarActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_aaa;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        v_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The tab adapter is created in the reply before the pager gets its adapter, so it
                // exists by the time any page can be selected.
                zhuiGengTimeListAdapter.setSelectPosition(i);
                // The pager is sized by the video list, not by day_list. If a page index falls
                // past day_list's end, logging is skipped, but the highlight still moves.
                if (day_list.size() > i) {
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("week", "周" + day_list.get(i).getWeek());
                    UMUpLog.upLog(ChaseCalendarActivity.this, "chase_cut_tab", stringStringHashMap);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        API_TV.ins().getCalendarList("", new StringCallback() {
            @Override
            public boolean onStringResponse(String result, int code, String message, int requestCode, boolean isCache) {
                // Any other code leaves the loading animation running and builds no tabs or pages.
                if (code == 200) {
                    iv_load_bg.setVisibility(View.GONE);
                    ChaseListInfo chaseListInfo = new Gson().fromJson(result, ChaseListInfo.class);
                    day_list = chaseListInfo.getDay_list();
                    ArrayList<ArrayList<VideoModel>> list = chaseListInfo.getList();
                    zhuiGengTimeListAdapter = new ZhuiGengTimeListAdapter(ChaseCalendarActivity.this, day_list, new ZhuiGengTimeListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            v_page.setCurrentItem(position);
                        }
                    });
                    rv_tab.setAdapter(zhuiGengTimeListAdapter);
                    // The loop count comes from list, while day_list.get(i) supplies each week. So
                    // day_list needs at least as many entries as list.
                    for (int i = 0; i < list.size(); i++) {
                        ZhuiGengListFragment zhuiGengListFragment = new ZhuiGengListFragment();
                        zhuiGengListFragment.setData(i, list.get(i), day_list.get(i).getWeek());
                        fragments.add(zhuiGengListFragment);
                    }
                    CalanderFragmentAdapter zhuiGengFragmentAdapter = new CalanderFragmentAdapter(getSupportFragmentManager(), fragments);
                    v_page.setAdapter(zhuiGengFragmentAdapter);
                    // Opens on index 3, the fourth day, and sets the strip highlight to that index
                    // directly.
                    v_page.setCurrentItem(3);
                    zhuiGengTimeListAdapter.setSelectPosition(3);

                }
                return false;
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.iv_back).setOnClickListener(this);
        rv_tab = findViewById(R.id.rv_tab);
        v_page = findViewById(R.id.v_page);
        iv_load_bg = findViewById(R.id.iv_load_bg);
        // The loading image's background must be an AnimationDrawable for this cast to succeed.
        // The animation runs until a 200 reply hides the image.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_load_bg.getBackground();
        animationDrawable.start();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            // If the activity is already finishing, the tap returns early instead of calling
            // finish again.
            if (isFinishing()) {
                return;
            }
            finish();
        }
    }
}

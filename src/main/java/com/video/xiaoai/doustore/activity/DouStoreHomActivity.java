package com.video.xiaoai.doustore.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.xiaoai.R;
import com.video.xiaoai.doustore.view.MyViewPager;
import com.video.xiaoai.utils.BaseActivity;

/**
 * The 抖音好物 store home: its gradient title over a pager that does not swipe, with the store's
 * one page (no goods are served, so it says so). A tap on the title goes back.
 */
public class DouStoreHomActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DouStoreHomActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dou_store_home_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_store_title).setOnClickListener(this);
        MyViewPager pager = findViewById(R.id.vp_store);
        pager.setNoScroll(false);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView empty = new TextView(container.getContext());
                empty.setText("暂无商品");
                empty.setGravity(android.view.Gravity.CENTER);
                container.addView(empty);
                return empty;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_store_title) finish();
    }
}

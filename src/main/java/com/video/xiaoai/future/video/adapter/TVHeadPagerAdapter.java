/*
 * Supplies a column's banner pages to a ViewPager. Each page is an inflated ImageView showing the
 * banner's picture. A tap logs a click_movie_banner event with the column and title, then opens
 * the banner's target. Positions wrap with a modulo, so the extra last page reuses banner 0. Pages
 * are added to and removed from the container directly, and isViewFromObject works because
 * instantiateItem returns the view itself as the page key.
 */
package com.video.xiaoai.future.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.video.xiaoai.R;
import com.video.xiaoai.future.rankalbum.activity.AlbumDetailActivity;
import com.video.xiaoai.future.rankalbum.activity.AllBumNewActivity;
import com.video.xiaoai.future.video.activity.TVLiveActivity;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.entry.BannerList;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.majia.WebPageActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The banner pages of a column. With more than one banner there is one extra page, a copy of the
 * first, so the pager can run forward onto it before it snaps back to page 0.
 */
public class TVHeadPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<BannerList> banners;
    private final String column;

    public TVHeadPagerAdapter(Context context, ArrayList<BannerList> banners, String column) {
        this.context = context;
        this.banners = banners;
        this.column = column;
    }

    @Override
    public int getCount() {
        // Example: three banners give four pages, 0 to 3, and page 3 shows banner 0. One banner
        // gives one page with no copy, and an empty list gives zero pages.
        return banners.size() > 1 ? banners.size() + 1 : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With three banners, position 3 maps to 3 % 3 = 0, the first banner.
        final BannerList banner = banners.get(position % banners.size());
        ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_tv_banner_aaa, container, false);
        BitmapLoader.ins().loadImage(context, banner.getImg_url(), view);
        // The listener captures this page's banner, so the copy page opens the same target as page
        // 0.
        view.setOnClickListener(v -> open(banner));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * jump_type "2" opens the album (the new page when special_info.is_new is 1), "3" the web
     * page, "4" the live room, anything else the video detail.
     */
    private void open(BannerList banner) {
        // The context must be an Activity, because every starter below takes one and the cast
        // fails on any other context.
        Activity activity = (Activity) context;
        HashMap<String, String> map = new HashMap<>();
        map.put("column", column);
        map.put("title", banner.getTitle());
        // The click is logged before any navigation, whatever the jump type.
        UMUpLog.upLog(context, "click_movie_banner", map);
        if (TextUtils.equals(banner.getJump_type(), "2")) {
            if (banner.getSpecial_info() != null && banner.getSpecial_info().getIs_new() == 1) {
                AllBumNewActivity.startActivity(activity, banner.getJump_news_id(), column);
            } else {
                AlbumDetailActivity.startActivity(activity, banner.getJump_news_id(), column);
            }
        } else if (TextUtils.equals(banner.getJump_type(), "3")) {
            WebPageActivity.startVideoWebView(activity, banner.getTitle(), banner.getJump_link());
        } else if (TextUtils.equals(banner.getJump_type(), "4")) {
            TVLiveActivity.Companion.start(activity, banner.getJump_news_id(), "", "", 0);
        } else {
            TVParticularsActivity.instens(activity, banner.getJump_news_id());
        }
    }
}

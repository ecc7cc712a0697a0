/*
 * Shows one list that mixes video items, native ad slots and image ads, choosing the view type
 * from the ad flag and otherwise from each model's show type. Ad slots are loaded once per
 * position into viewCache and reused when the row is rebound. The removal callback built in each
 * bind deletes its model and moves the cached ad views behind it up one position, so the cache
 * stays keyed by current positions. Video and image-ad covers are recorded for clearImageCache.
 * Image ads report one exposure upload per bind, when the cover attaches.
 */
package com.video.xiaoai.future.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.log.LogUtil;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.holder.VideoThmeStyleHolder;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.DetilUtils;
import com.ls.library.util.DensityUtil;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.ad.ADHomeRecommendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoRecommendStyleAdapter extends RecyclerView.Adapter {

    /**
     * TYPE_AD is also the show type that VideoRootThreeItemAdapter checks to choose its ad layout.
     */
    public static final int TYPE_AD = 120;//广告
    public static final int TYPE_VIDEO = 101;//视频
    public static final int TYPE_AD_IMAGE = 121;//图片广告

    private List<VideoThmeStyleModel> models = null;
    private static final String TAG = "VideoThmeStyleAdapter";
    private Context context = null;
    private TVParticularsActivity.OnRecommendClickListener clickListener;
    /**
     * Keys are adapter positions and must follow removals, which removeCall handles. The map is
     * also passed to ADHomeRecommendUtils with each load.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();//记录广告View
    /**
     * Filled on every video and image-ad bind and emptied only by clearImageCache, so it can hold
     * the same ImageView more than once.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    /**
     * Leaves clickListener null, so taps on video items do nothing.
     */
    public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> models, int lineNum) {
        this.models = models;

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return models.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The ad flag wins over showType. Any other showType is its own view type and gets the
        // shared slide layout.
        if (TextUtils.equals("1", models.get(position).getIs_ad_item())) {//广告类型
            return TYPE_AD;
        } else {
            return models.get(position).getShowType();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The context must be an Activity for this cast. Binding stops once that Activity is
        // finishing, or for show type 100000.
        if (context == null || ((Activity) context).isFinishing() || getItemViewType(position) == 100000)
            return;

        // Removes the model bound here, wherever it sits by then, moves the cached ad views behind it
        // up one position and refreshes the whole list. It is handed to the ad loader and to the
        // close button.
        final VideoThmeStyleModel boundModel = models.get(position);
        ADHomeRecommendUtils.removeCall removeCall = new ADHomeRecommendUtils.removeCall() {
            @Override
            public void remove() {
                // The model is looked up when the callback runs, not taken from the bound
                // position, so earlier removals cannot make it remove the wrong item.
                int index = models.indexOf(boundModel);
                if (index < 0) return;
                models.remove(index);
                // Example: cache {2:a, 5:b, 7:c} after removing index 5 becomes {2:a, 6:c}. The
                // removed slot's view is dropped and later keys move down by one.
                HashMap<Integer, View> shifted = new HashMap<>();
                for (Integer key : viewCache.keySet()) {
                    if (key != index) shifted.put(key > index ? key - 1 : key, viewCache.get(key));
                }
                viewCache.clear();
                viewCache.putAll(shifted);
                notifyDataSetChanged();
            }
        };

        VideoThmeStyleHolder vh = (VideoThmeStyleHolder) holder;
        LogUtil.d("打印指标" + position + "-----" + getItemViewType(position));

        if (getItemViewType(position) == TYPE_AD) { //广告
            ViewGroup adContainer = vh.adContainer;
            if (viewCache.containsKey(position)) { //当前位置广告加载过，免加载
                LogUtil.d("免加载----");
                try {
                    adContainer.removeAllViews();
                    // A full refresh can leave the cached view in another holder's container.
                    View cachedAd = viewCache.get(position);
                    if (cachedAd.getParent() != null) ((ViewGroup) cachedAd.getParent()).removeView(cachedAd);
                    adContainer.addView(cachedAd);
                    // The close button is added only when the slot's first code entry asks for it
                    // with show_close_btn 1. It is inflated again on each rebind after the emptied
                    // container gets the cached view.
                    if (models != null && models.size() > 0 && models.get(position).getCode_list() != null && models.get(position).getCode_list().size() > 0 && models.get(position).getCode_list().get(0).getShow_close_btn() == 1) {
                        View viewAaa = View.inflate(context, R.layout.x_ad_aaa, null);
                        adContainer.addView(viewAaa);
                        viewAaa.findViewById(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeCall.remove();
                                HashMap<String, String> maps = new HashMap<>();
                                maps.put("adtype", "3");
                                // Logs the close tap as the "click_close_ad" event.
                                UMUpLog.upLog(context, "click_close_ad");
                            }
                        });
                    }
                } catch (Exception e) {

                }
            } else {
                //加载广告
                ADHomeRecommendUtils.ins().loadAllAdList(context, adContainer, position, viewCache, removeCall, models.get(position).getCode_list());
            }
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            vh.bind(context, getItemViewType(position), models.get(position), position);
            vh.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position captured at bind is passed on; a full refresh rebinds and
                        // renews it.
                        clickListener.onItemClick(position);
                    }
                }
            });
            imageViews.add(vh.ivCover);
            vh.ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) vh.coverLayout.getLayoutParams();
            // The cover is sized to one third of the screen width on every bind.
            relativeLayoutParams.width = AppConfig.getScreenWidth() / 3;
            vh.coverLayout.setLayoutParams(relativeLayoutParams);
        } else if (getItemViewType(position) == TYPE_AD_IMAGE) {
            vh.tvTag.setText("广告");
            vh.tvTag.setTextColor(Color.parseColor("#ffffff"));
            vh.infoView.setVisibility(View.GONE);
            BitmapLoader.ins().loadImage(context, models.get(position).getVer_pic(), vh.ivCover);
            vh.tvTitle.setText(models.get(position).getTitle());
            vh.ivCover.setOnClickListener(new DetilUtils.MyClickLister(context, models.get(position).getTag(), models.get(position).getId()));
            // Example: a 1080 px screen at density 3 gives 360 - 6 = 354 px wide and 354*305/240 =
            // 449 px high in integer math.
            vh.itemRoot.findViewById(R.id.cv_cover_root).getLayoutParams().width = AppConfig.getScreenWidth() / 3 - DensityUtil.dip2px(context, 2);
            vh.itemRoot.findViewById(R.id.cv_cover_root).getLayoutParams().height = (AppConfig.getScreenWidth() / 3 - DensityUtil.dip2px(context, 2)) * 305 / 240;
            imageViews.add(vh.ivCover);
            // One exposure listener per holder: the one of its earlier bind goes.
            vh.ivCover.removeOnAttachStateChangeListener(vh.exposureListener);
            // The flag is reset with the new listener, so the next attach uploads for the model
            // bound now.
            vh.adExposed = 0;
            vh.exposureListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Exposure is uploaded with type "1" on the first attach after each bind, so a
                    // recycled holder reports the ad it is now bound to.
                    if (vh.adExposed == 0) {
                        vh.adExposed = 1;
                        API_AD.ins().adUpLoad("1", models.get(position).getId());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            // Only the listener of the latest bind stays registered on the cover.
            vh.ivCover.addOnAttachStateChangeListener(vh.exposureListener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // Only TYPE_AD gets the ad container layout; video, image-ad and unknown types share the
        // slide layout.
        if (viewType == TYPE_VIDEO) {
            inflate = LayoutInflater.from(context).inflate(R.layout.slide_layout_aaa, parent, false);
        } else if (viewType == TYPE_AD) {
            inflate = LayoutInflater.from(context).inflate(R.layout.ad_item_tv_aaa, parent, false);
        } else if (viewType == TYPE_AD_IMAGE) {
            inflate = LayoutInflater.from(context).inflate(R.layout.slide_layout_aaa, parent, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.slide_layout_aaa, parent, false);
        }
        return new VideoThmeStyleHolder(inflate, viewType);

    }

    /**
     * Afterwards each ad row loads its ad again on its next bind.
     */
    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Empties the image and background of every recorded cover, then forgets them all, so the
     * covers stay blank until rebound.
     */
    public void clearImageCache() {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (imageView != null) {
                imageView.setBackgroundResource(0);
                imageView.setImageResource(0);
                LogUtil.d("VideoRecommendStyleAdapter清除图片缓存" + i);
            }
        }
        imageViews.clear();
    }

    /**
     * Same as the three-argument constructor, except that taps on video items reach clickListener.
     */
    public VideoRecommendStyleAdapter(Context context, List<VideoThmeStyleModel> models, int lineNum, TVParticularsActivity.OnRecommendClickListener clickListener) {
        this.models = models;
        this.context = context;
        this.clickListener = clickListener;
        viewCache.clear();
    }
}

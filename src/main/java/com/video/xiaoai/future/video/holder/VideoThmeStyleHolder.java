/*
 * Finds every child view once, in the constructor, and keeps them in public fields that adapters
 * read. Which fields are non-null depends on the layout inflated; the ad layout leaves only
 * adContainer set.
 */
package com.video.xiaoai.future.video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;

/**
 * One cover card (slide_layout_aaa) or one ad slot (ad_item_tv_aaa, only adContainer).
 */
public class VideoThmeStyleHolder extends RecyclerItemBaseHolder {
    public ViewGroup adContainer;
    public View itemRoot;
    public ImageView ivCover;
    public View coverLayout;
    public TextView tvTag;
    public View infoView;
    public TextView tvTitle;
    public int adExposed;
    public View.OnAttachStateChangeListener exposureListener;
    private TextView tvDesc;

    public VideoThmeStyleHolder(View v, int type) {
        super(v);
        adContainer = v.findViewById(R.id.fl_ad_container);
        itemRoot = v;
        ivCover = v.findViewById(R.id.iv_cover);
        coverLayout = v.findViewById(R.id.cv_cover_root);
        tvTag = v.findViewById(R.id.tv_tag);
        infoView = v.findViewById(R.id.ll_info);
        tvTitle = v.findViewById(R.id.tv_title);
        tvDesc = v.findViewById(R.id.tv_des);
    }

    /**
     * Shows the title, the type name as the tag, the score or episode state, and the vertical
     * picture (the horizontal one when there is none).
     */
    public void bind(Context context, int type, VideoThmeStyleModel model, int position) {
        // A null tvTitle means the ad layout was inflated, so no model is bound.
        if (model == null || tvTitle == null) return;
        tvTitle.setText(model.getTitle());
        tvTag.setText(model.getNews_typeN());
        infoView.setVisibility(View.VISIBLE);
        tvDesc.setText(episodes(model));
        BitmapLoader.ins().loadImage(context, TextUtils.isEmpty(model.getVer_pic()) ? model.getHar_pic() : model.getVer_pic(), ivCover);
    }

    /** The episode state (all n episodes, or updated to n), else the score. */
    static String episodes(VideoThmeStyleModel model) {
        // If either count is missing, the score is used. The counts are compared as text. Example:
        // total 40 and up 40 give "全40集"; total 40 and up 12 give "更新至第12集".
        if (TextUtils.isEmpty(model.getTotal_count()) || TextUtils.isEmpty(model.getUp_count())) return model.getScore();
        return TextUtils.equals(model.getTotal_count(), model.getUp_count())
                ? "全" + model.getTotal_count() + "集" : "更新至第" + model.getUp_count() + "集";
    }
}

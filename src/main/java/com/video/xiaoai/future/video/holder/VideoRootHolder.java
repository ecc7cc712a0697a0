/*
 * Binds one model from a section's list into a cover cell: title, subtitle, episode or score text
 * from VideoThmeStyleHolder.episodes, the server's mark, and the vertical picture, else the
 * horizontal one. A tap reports sourceName, the model, its one-based position and sectionTitle.
 */
package com.video.xiaoai.future.video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.ClickUtils;

import java.util.List;

/**
 * One cell of a three-column section (three_slide_layout_aaa); an ad row (ad_item_tv_aaa) has no
 * cover and binds nothing.
 */
public class VideoRootHolder extends RecyclerItemBaseHolder {
    private final String sourceName;
    private final String sectionTitle;
    private ImageView ivCover;
    private TextView tvTitle, tvContent, tvDesc, tvMark;

    public VideoRootHolder(View v, int type, String sourceName, String sectionTitle) {
        super(v);
        this.sourceName = sourceName;
        this.sectionTitle = sectionTitle;
        ivCover = v.findViewById(R.id.iv_cover);
        tvTitle = v.findViewById(R.id.tv_title);
        tvContent = v.findViewById(R.id.tv_content);
        tvDesc = v.findViewById(R.id.tv_des);
        tvMark = v.findViewById(R.id.iv_mark);
    }

    public void bind(final Context context, final int position, final List<VideoThmeStyleModel> models) {
        // The ad layout has no iv_cover, so a null ivCover means nothing is bound. A position past
        // the end of the list also binds nothing and leaves the cell's earlier content.
        if (ivCover == null || models == null || position >= models.size()) return;
        final VideoThmeStyleModel model = models.get(position);
        tvTitle.setText(model.getTitle());
        tvContent.setText(model.getSub_title());
        tvDesc.setText(VideoThmeStyleHolder.episodes(model));
        AppConfig.setMark(tvMark, model.getMark(), model.getMark_sizecolor(), model.getMark_bgcolor());
        // Picture preference is the reverse of VideoBothHolder's: the vertical picture comes
        // first.
        BitmapLoader.ins().loadImage(context, TextUtils.isEmpty(model.getVer_pic()) ? model.getHar_pic() : model.getVer_pic(), ivCover);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.cliCkModelItem(sourceName, model, context, position + 1, sectionTitle);
            }
        });
    }
}

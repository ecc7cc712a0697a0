/*
 * Binds one row of the mixed section from the full model list and a row position. Position -1
 * shows the wide card with model 0; any other position hides it and shows a pair of cards. show()
 * fills each card. It hides a card whose index is past the end of the list and prefers the
 * horizontal picture. A tap reports styleId, the model, its one-based index and styleName.
 */
package com.video.xiaoai.future.video.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.ClickUtils;

import java.util.List;

/**
 * A row of the mixed section (two_slide_layout2): position -1 is the wide card of the first
 * model, position p the pair of models 2p+1 and 2p+2.
 */
public class VideoBothHolder extends RecyclerItemBaseHolder {
    private final String styleId;
    private final String styleName;
    private final View big, pair, left, right;

    public VideoBothHolder(View v, int type, String styleId, String styleName) {
        super(v);
        this.styleId = styleId;
        this.styleName = styleName;
        big = v.findViewById(R.id.ll_big);
        pair = v.findViewById(R.id.ll_pair);
        left = v.findViewById(R.id.ll_left);
        right = v.findViewById(R.id.ll_right);
    }

    public void bind(Context context, int position, List<VideoThmeStyleModel> models) {
        big.setVisibility(position == -1 ? View.VISIBLE : View.GONE);
        pair.setVisibility(position == -1 ? View.GONE : View.VISIBLE);
        if (position == -1) {
            // Example: position -1 uses model 0, position 0 uses models 1 and 2, and position 2
            // uses models 5 and 6.
            show(context, big, R.id.iv_big_cover, R.id.tv_big_title, models, 0);
        } else {
            show(context, left, R.id.iv_left_cover, R.id.tv_left_title, models, 2 * position + 1);
            show(context, right, R.id.iv_right_cover, R.id.tv_right_title, models, 2 * position + 2);
        }
    }

    private void show(Context context, View card, int coverId, int titleId, List<VideoThmeStyleModel> models, int index) {
        if (index >= models.size()) {
            // INVISIBLE, unlike GONE, keeps the card's space in the layout.
            card.setVisibility(View.INVISIBLE);
            return;
        }
        VideoThmeStyleModel model = models.get(index);
        card.setVisibility(View.VISIBLE);
        ((TextView) card.findViewById(titleId)).setText(model.getTitle());
        BitmapLoader.ins().loadImage(context, TextUtils.isEmpty(model.getHar_pic()) ? model.getVer_pic() : model.getHar_pic(), (ImageView) card.findViewById(coverId));
        // The captured index is the model's place in the full list, reported one-based.
        card.setOnClickListener(v -> ClickUtils.cliCkModelItem(styleId, model, context, index + 1, styleName));
    }
}

/*
 * Binds one card of a two-column video grid. Each call to bind reads the model at the given
 * position and fills in the subtitle, corner mark, description badge, title and cover image. It
 * then sizes the card from the screen width and attaches a cover click that hands the item to
 * ClickUtils.cliCkModelItem. The section title fixed at construction decides the subtitle and
 * mark: for the "猜你喜欢" section the subtitle becomes watch-progress text and the mark becomes a
 * type mark, and the same title is also sent with each click. Views are looked up once in the
 * constructor and reused on every bind.
 */
package com.video.xiaoai.future.video.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.library.util.TimeUtil;
import com.ls.library.util.DensityUtil;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.utils.BitmapLoader;
import com.video.xiaoai.utils.ClickUtils;
import com.video.xiaoai.utils.UMUpLog;

import java.util.HashMap;
import java.util.List;

public class VideoTwoItemHolder extends RecyclerItemBaseHolder {
    /**
     * Fixed per holder. It is compared with "猜你喜欢" in bind and in the click handler, and it is
     * passed with "_二级页面" appended when an item is clicked.
     */
    private String sectionTitle;
    /**
     * Passed unchanged as the first argument of ClickUtils.cliCkModelItem when the cover is
     * clicked.
     */
    private String sourceName;

    public ImageView ivCover;
    private TextView tvTitle, tvDesc, tvContent,tvMark;
    public View rlRoot,cvCoverRoot;

    /**
     * The view type passed here is not stored; bind receives the position that is used.
     */
    public VideoTwoItemHolder(final View v, final int type, String sourcename, String sectionTitle) {
        super(v);
        this.sourceName = sourcename;
        this.sectionTitle = sectionTitle;
        tvDesc = v.findViewById(R.id.tv_des);
        ivCover = v.findViewById(R.id.iv_cover);
        tvTitle = v.findViewById(R.id.tv_title);
        tvContent = v.findViewById(R.id.tv_content);
        rlRoot = v.findViewById(R.id.rl_root_1);
        cvCoverRoot = v.findViewById(R.id.cv_cover_root);
        tvMark = v.findViewById(R.id.iv_mark);
    }
    /**
     * The early returns check only the list and its first element. position must be a valid index,
     * because every later read uses models.get(position).
     */
    public void bind(final Context context, final int position, final List<VideoThmeStyleModel> models) {
        if (models == null||models.size()==0)
            return;
        if (models.get(0) == null)
            return;
        // A non-empty sub_title shows tvContent and an empty one hides it, although the "猜你喜欢"
        // branch below makes it visible again.
        if (!TextUtils.isEmpty(models.get(position).getSub_title())) {
            tvContent.setText(models.get(position).getSub_title());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // In this section the subtitle becomes progress text. When play_seconds is set it shows
        // the watch point; otherwise it falls back to comment, then desc, then an empty string.
        if (TextUtils.equals("猜你喜欢",sectionTitle)){
            AppConfig.setTypeMark(tvMark, models.get(position).getNews_typeN());
            tvContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(models.get(position).getPlay_seconds())){
                if (TextUtils.isEmpty(models.get(position).getComment())){
                    if (!TextUtils.isEmpty(models.get(position).getDesc())){
                        tvContent.setText(""+models.get(position).getDesc());
                    }else {
                        tvContent.setText("");
                    }
                }else {
                    tvContent.setText(""+models.get(position).getComment());
                }
            }else {
                // Type "11" shows only the time. Other types also show the episode, where
                // playlink_num counts from zero, so "0" becomes 第1集. Both values are parsed with
                // Long.parseLong or Integer.parseInt, so a non-numeric string throws
                // NumberFormatException.
                if (models.get(position).getNews_type().equals("11")){
                  tvContent.setText("观看至"+ TimeUtil.formatDuration(Long.parseLong(models.get(position).getPlay_seconds())));
                }else {
                    tvContent.setText("观看至第"+(Integer.parseInt(models.get(position).getPlaylink_num())+1)+"集" +"  "+ TimeUtil.formatDuration(Long.parseLong(models.get(position).getPlay_seconds())));
                }
            }
        }else {
            com.ls.library.log.LogUtil.d("打印剧名"+models.get(position).getTitle()+"--"+models.get(position).getMark());
            // Outside that section the mark takes the server-supplied text, size/color and
            // background color.
            AppConfig.setMark(tvMark, models.get(position).getMark(),models.get(position).getMark_sizecolor(),models.get(position).getMark_bgcolor());
        }
        rlRoot.setVisibility(View.VISIBLE);

        // Only news_type "12", "13" and "11" fill tvDesc; other types clear its text.
        VideoThmeStyleModel data = models.get(position);
        if (data.getNews_type().equals("12")) {//剧
            com.ls.library.log.LogUtil.d("条目展示类型--电视剧--" + data.getTitle());
            tvDesc.setTextColor(Color.parseColor("#ffffff"));
            // For series, equal total and updated counts mean the series is complete (全N集);
            // otherwise the latest episode is shown. For example, total "40" and up "32" give
            // 更新至第32集. If either count is missing the text is cleared.
            if (!TextUtils.isEmpty(data.getTotal_count()) && !TextUtils.isEmpty(data.getUp_count())) {
                if (TextUtils.equals(data.getTotal_count(), data.getUp_count())) {
                    tvDesc.setText("全" + data.getTotal_count() + "集");
                } else {
                    tvDesc.setText("更新至第" + data.getUp_count() + "集");
                }
            } else {
                tvDesc.setText("");
            }
            tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 设置字体粗细
        } else if (data.getNews_type().equals("13")) {
            tvDesc.setTextColor(Color.parseColor("#ffffff"));
            // Type "13" counts the same way using 期, but a non-zero online_time replaces the count
            // with the formatted release time plus a trailing space.
            if (data.getOnline_time() == 0) {
                if (!TextUtils.isEmpty(data.getTotal_count()) && !TextUtils.isEmpty(data.getUp_count())) {
                    if (TextUtils.equals(data.getTotal_count(), data.getUp_count())) {
                        tvDesc.setText("全" + data.getTotal_count() + "期");
                    } else {
                        tvDesc.setText("更新至第" + data.getUp_count() + "期");
                    }
                } else {
                    tvDesc.setText("");
                }
            }else {
                tvDesc.setText(TimeUtil.formatOnlineTime(data.getOnline_time() + "")+" ");
            }
            tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 设置字体粗细
        } else if (data.getNews_type().equals("11")) {//电影
            com.ls.library.log.LogUtil.d("条目展示类型--电影--" + data.getTitle());
            // Movies show the score in bold orange. Types "12" and "13" set normal weight back, so
            // a recycled holder that last showed a movie does not stay bold.
            tvDesc.setTextColor(Color.parseColor("#FF7136"));
            tvDesc.setText(data.getScore());
            tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置字体粗细

        } else {
            tvDesc.setText("");
        }
        com.ls.library.log.LogUtil.d("剧集名称：" + data.getTitle() + " 竖图链接：" + data.getVer_pic() + "-- 横图链接：" + data.getHar_pic());
        tvTitle.setText(models.get(position).getTitle());
        // The horizontal picture is preferred; the vertical one is used only when har_pic is
        // empty.
        if (TextUtils.isEmpty(models.get(position).getHar_pic())) {
            BitmapLoader.ins().loadImage(context, models.get(position).getVer_pic(), ivCover);
        } else {
            BitmapLoader.ins().loadImage(context, models.get(position).getHar_pic(), ivCover);
        }
        if (position != -1) {
            com.ls.library.log.LogUtil.print("----------");
            // Each card is half of the screen width minus 2dp. For example, a 1080px screen at
            // density 3 gives (1080 - 6) / 2 = 537px wide and a cover 537 * 93 / 164 = 304px high,
            // with integer division truncating.
            rlRoot.getLayoutParams().width = (AppConfig.getScreenWidth() - DensityUtil.dip2px(context, 2)) / 2;
            cvCoverRoot.getLayoutParams().width = (AppConfig.getScreenWidth() - DensityUtil.dip2px(context, 2)) / 2;
            cvCoverRoot.getLayoutParams().height = (AppConfig.getScreenWidth() - DensityUtil.dip2px(context, 2)) / 2 * 93 / 164;
        } else {
            com.ls.library.log.LogUtil.d("----------");
            // Full-width cover with a 211:375 height-to-width ratio; a 1080px-wide screen gives
            // 1080 * 211 / 375 = 607px high.
            cvCoverRoot.getLayoutParams().width = AppConfig.getScreenWidth();
            cvCoverRoot.getLayoutParams().height = AppConfig.getScreenWidth() * 211 / 375;
        }
        if (position % 2 == 0) {//左边卡片
            com.ls.library.log.LogUtil.print("getTitle===" + models.get(position).getTitle());
            // The cover's layout params are cast to RelativeLayout.LayoutParams, so cv_cover_root
            // must sit inside a RelativeLayout or the cast throws. Both columns receive 1dp side
            // margins.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) cvCoverRoot.getLayoutParams();
            params1.setMargins(DensityUtil.dip2px(context, 1), 0, DensityUtil.dip2px(context, 1), 0);// 通过自定义坐标来改变
            cvCoverRoot.setLayoutParams(params1);
        } else {//右边卡片
            com.ls.library.log.LogUtil.d("getTitle===" + models.get(position).getTitle());
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) cvCoverRoot.getLayoutParams();
            params2.setMargins(DensityUtil.dip2px(context, 1), 0, DensityUtil.dip2px(context, 1), 0);// 通过自定义坐标来改变
            cvCoverRoot.setLayoutParams(params2);
        }

        // This runs after the type-specific text, so a non-empty label_text, parsed as HTML,
        // replaces whatever tvDesc showed.
        if (!TextUtils.isEmpty(data.getLabel_text())){
            tvDesc.setText(Html.fromHtml(data.getLabel_text()));
        }

        // A new listener is built on every bind and captures this position and list, so a click
        // always reports the item the holder was last bound to.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cover:
                        ClickUtils.cliCkModelItem(sourceName, models.get(position), context, 1,sectionTitle+"_二级页面");
                        if (TextUtils.equals("猜你喜欢",sectionTitle)){
                            HashMap<String,String> eventMap = new HashMap<String,String>();
                            // Positions are reported counting from one; position 0 is logged as
                            // 第1个位置播放量.
                            eventMap.put("title","第"+(position+1)+"个位置播放量");
                            eventMap.put("column","猜你喜欢所有播放量");
                            eventMap.put("column_channel","二级页面播放量");
                            eventMap.put("title_child","第"+(position+1)+"个位置播放量");
                            UMUpLog.upLog(context,"add_you_like_play",eventMap);
                        }
                        break;
                }
            }
        };
        ivCover.setOnClickListener(clickListener);

    }



}

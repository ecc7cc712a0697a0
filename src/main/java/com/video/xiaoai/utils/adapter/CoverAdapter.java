/*
 * Draws a strip of square thumbnails, one per list entry, where each entry is an offset in seconds
 * held as a string. Each frame is loaded from the single video path with Glide and captioned as
 * mm:ss. setttposition sets start and end indexes: the row one past start gets the start label,
 * the row one past end gets the end label, rows between show a blank visible label, and all other
 * rows hide it. An entry equal to "-1" becomes an empty placeholder cell.
 */
package com.video.xiaoai.utils.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CoverAdapter extends BaseRecyclerAdapter<CoverAdapter.CategoryViewHolder, String> {
    /**
     * -2 means unset: start + 1 and end + 1 are then -1, which matches no position, so no marker
     * shows until setttposition is called.
     */
    int start = -2;
    int end = -2;
    String path;
    private Context mContext;

    public CoverAdapter(Context mContext, String path, ArrayList<String> list) {
        super(list);
        this.path = path;
        this.mContext = mContext;
    }

    /**
     * Zero returns early. Otherwise seconds become milliseconds and are formatted in UTC so no
     * local offset shifts them: 125 gives 02:05. Only minutes and seconds print, so 3725 also
     * gives 02:05.
     */
    public static String getCustonFormatTime(long time) {
        if (time == 0) return "00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        date.setTime(time * 1000);// 转化时间格式（以ms为单位）
        return formatter.format(date);
    }

    public void setTimedata(ArrayList<String> list) {
        setmDataList(list);
    }

    /**
     * Passing -1 for either argument leaves that bound unchanged. Setting an end while start is
     * still unset moves start to 0. For example, setttposition(-1, 5) puts the start label on row
     * 1, the end label on row 6, and blank labels on rows 2 to 5.
     */
    public void setttposition(int s, int e) {
        if (s != -1)
            this.start = s;
        if (e != -1) {
            if (start == -2)
                start = 0;
            this.end = e;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position, final String e) {
        if (position == start + 1) {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv1.setText("开始");
        } else if (position == end + 1) {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv1.setText("结束");
        } else if (position > start + 1 && position < end + 1) {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv1.setText("");
        } else {
            holder.tv1.setVisibility(View.GONE);
            holder.tv1.setText("");
        }
        if (TextUtils.equals("-1", e)) {
            holder.iv_cover.setImageResource(R.drawable.bg_null_aaa);
            holder.tv_titme.setText("");
        } else if (position < getDataList().size()) {
            holder.tv_titme.setText(getCustonFormatTime(Long.parseLong(e)));

            // frame time is in microseconds
            RequestOptions options3 = new RequestOptions().frame((Long.parseLong(e) + 2) * 1000000L).centerCrop();
            // The frame is taken two seconds past the listed offset: "10" requests 12,000,000
            // microseconds. The options apply that frame and a centre crop to this load.
            Glide.with(mContext).setDefaultRequestOptions(options3).load(path)
                    .into(holder.iv_cover);
            // Square cells a seventh of the screen width on each side, so seven fit across the
            // screen.
            holder.iv_cover.getLayoutParams().width = AppConfig.getScreenWidth() / 7;
            holder.iv_cover.getLayoutParams().height = AppConfig.getScreenWidth() / 7;
        } else {
            holder.iv_cover.setImageResource(R.drawable.bg_null_aaa);
            holder.tv_titme.setText("");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_item_aaa, null));
    }

    public static class CategoryViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        ImageView iv_cover;
        TextView tv_titme;
        TextView tv1;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tv_titme = (TextView) itemView.findViewById(R.id.tv_titme);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
        }
    }
}

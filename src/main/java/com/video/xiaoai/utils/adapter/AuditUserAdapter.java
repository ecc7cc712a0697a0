/*
 * Binds a list of text labels to rows inflated from audit_user_item_layout_aaa. Each row shows its
 * label, a divider that is hidden on the first row only, and a leading icon chosen by matching the
 * label exactly against a fixed set of strings. The list passed to the constructor is stored as is
 * and read on every bind, so changes to it appear only after the owner notifies the adapter.
 * Tapping a row hands its label to the ItemClickCallBack given at construction. One matched label
 * swaps the trailing arrow view for a trailing text view.
 */
package com.video.xiaoai.utils.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

public class AuditUserAdapter extends RecyclerView.Adapter {
    /**
     * Backing labels: the row count and each row's text and icon are all read from this list by
     * adapter position.
     */
    private final ArrayList<String> itemDataList;
    private final Context context;
    private final ItemClickCallBack mItemClickCallBack;

    public AuditUserAdapter(Context context, ArrayList<String> itemDataList, ItemClickCallBack mItemClickCallBack) {
        this.context = context;
        this.itemDataList = itemDataList;
        this.mItemClickCallBack = mItemClickCallBack;
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder returns nothing but ForumAdapterHolder
        // instances.
        ForumAdapterHolder holder = (ForumAdapterHolder) holderParent;
        holder.tv_text.setText(itemDataList.get(position));
        // Both branches set visibility because a recycled holder keeps whatever divider state its
        // previous row left behind.
        if (position == 0) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
        // The lambda captures the bind-time position and re-reads the list on click, so the
        // callback gets whatever string sits at that index when the row is tapped.
        holder.ll_root.setOnClickListener(view -> {
            mItemClickCallBack.onItemClick(itemDataList.get(position));
        });
        // Arrow shown and trailing text hidden by default. Only one case below reverses this, and
        // resetting here first keeps recycled rows from inheriting that reversed state.
        holder.iv_right.setVisibility(View.VISIBLE);
        holder.tv_right.setVisibility(View.GONE);
        // Matching uses exact string equality. A label outside these cases keeps the text already
        // set above and leaves iv_img untouched.
        switch (itemDataList.get(position)) {
            case "隐私政策":
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.yinsi_ap_aaa);
                break;
            case "用户协议":
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.xieyi_ap_aaa);
                break;
            case "检查更新":
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.gengxin_ap_aaa);
                break;
            case "意见反馈":
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.fankui_ap_aaa);
                break;
            case "清理缓存":
                holder.iv_right.setVisibility(View.GONE);
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.huancun_ap_aaa);
                break;
            case "关于我们":
                holder.iv_img.setImageResource(R.drawable.guanyu_ap_aaa);
                holder.tv_text.setText(itemDataList.get(position));
                break;
            case "青少年模式":
                holder.tv_text.setText(itemDataList.get(position));
                holder.iv_img.setImageResource(R.drawable.icon_teenage_mode_ap_aaa);
                break;
        }
    }

    /**
     * The argument passed is the clicked row's label.
     */
    public abstract static class ItemClickCallBack {
        public abstract void onItemClick(String label);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row proper layout params while
        // leaving the RecyclerView to attach it.
        View root = LayoutInflater.from(context).inflate(R.layout.audit_user_item_layout_aaa, parent, false);
        return new ForumAdapterHolder(root);
    }

    /**
     * Looks up the row's six views once per inflation, so binding does no view searches.
     */
    static class ForumAdapterHolder extends RecyclerItemBaseHolder {
        private final ImageView iv_img;
        private final TextView tv_text;
        private final View ll_root;
        View iv_right;
        TextView tv_right;
        View v_line;

        public ForumAdapterHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.img);
            tv_text = itemView.findViewById(R.id.tv_text);
            ll_root = itemView.findViewById(R.id.ll_root);
            iv_right = itemView.findViewById(R.id.iv_right);
            tv_right = itemView.findViewById(R.id.tv_right);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }
}

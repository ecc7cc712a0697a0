/*
 * Shows a list of user-centre entries, one row per name in a caller-supplied list, and maps each
 * known name to a title and icon when a row is bound. The adapter keeps the caller's own
 * ArrayList, so addItem and removeItem edit that list in place. A separate selectedItems list only
 * decides which rows show the red dot. Every add or remove calls notifyDataSetChanged, so all
 * visible rows are rebound from the current lists. Clicks on a row or on its large game image both
 * go to the ItemClickListener with that row's name.
 */
package com.video.xiaoai.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;

import java.util.ArrayList;

public class UserCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<String> items;
    private ArrayList<String> hiddenItems = new ArrayList<>();
    private ArrayList<String> selectedItems = new ArrayList<>();
    private ItemClickListener listener;

    /**
     * Caches the views of one user_center_item_aaa row: root holds the normal icon-and-title
     * layout, gameIcon is the large image shown instead of it, and redDot marks selected names.
     */
    class ItemHolder extends RecyclerItemBaseHolder {
        private ImageView icon, gameIcon, redDot;
        private TextView title;
        private View root;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_text);
            root = itemView.findViewById(R.id.ll_root);
            gameIcon = itemView.findViewById(R.id.img_game);
            redDot = itemView.findViewById(R.id.iv_red);
        }
    }

    /**
     * The listener must be non-null, since both click handlers set in onBindViewHolder call it
     * directly.
     */
    public UserCenterAdapter(Context context, ArrayList<String> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Removes the first match of name, if present; the whole list is rebound even when nothing was
     * removed.
     */
    public void removeItem(String name) {
        if (items.contains(name)) {
            items.remove(name);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends name only when absent, so names added here stay unique and the new row appears at
     * the end.
     */
    public void addItem(String name) {
        if (!items.contains(name)) {
            items.add(name);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast to ItemHolder always holds.
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(items.get(position));
        itemHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position));
            }
        });
        itemHolder.gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position));
            }
        });

        // A recycled holder may still carry the 积分墙 layout, with root hidden and the game image
        // shown. Each bind therefore restores the normal layout before the switch below can change
        // it again.
        setRootVisible(itemHolder);
        // The dot follows selectedItems by name: after addSelectedItem with a row's name, that row
        // rebinds with the dot VISIBLE, and otherwise it is GONE.
        itemHolder.redDot.setVisibility(selectedItems.contains(items.get(position)) ? View.VISIBLE : View.GONE);

        // Matching is on the exact string, and any title set inside a case equals the matched
        // name, so in practice only the icon differs per case. A null entry in items would make
        // this switch throw NullPointerException.
        switch (items.get(position)) {
            case "我的追更":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.zhui_ico_aaa);
                break;
            case "分享":
                itemHolder.title.setText("分享");
                itemHolder.icon.setImageResource(R.drawable.my_share_aaa);
                break;
            case "观看历史":
                itemHolder.icon.setImageResource(R.drawable.user_history_aaa);
                break;
            case "Potato交流群":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.qq_reco_ico_aaa);
                break;
            case "意见反馈":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.user_kefu_aaa);
                break;
            case "求片社区":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.user_forum_ico_aaa);
                break;
            case "借钱中心":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.jieqian_ico_aaa);
                break;
            case "我的收藏":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.user_shoucang_aaa);
                break;
            case "我的下载":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.user_xiazai_aaa);
                break;
            case "系统设置":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.user_setting_aaa);
                break;
            case "天天赚钱":
                itemHolder.title.setText(items.get(position));
                itemHolder.icon.setImageResource(R.drawable.lanrenfuli_aaa);
                break;
            case "签到":
                itemHolder.title.setText("签到");
                itemHolder.icon.setImageResource(R.drawable.signin_aaa);
                break;
            case "积分墙":
                // 积分墙只显示游戏大图，隐藏普通条目
                itemHolder.gameIcon.setVisibility(View.VISIBLE);
                itemHolder.gameIcon.setImageResource(R.drawable.mine_game_aaa);
                itemHolder.root.setVisibility(View.GONE);
                break;
            case "发现":
                itemHolder.title.setText("发现");
                itemHolder.icon.setImageResource(R.drawable.icon_faxian_aaa);
                break;
            case "抖音好物":
                itemHolder.title.setText("抖音好物");
                itemHolder.icon.setImageResource(R.drawable.haowu_aaa);
                break;
            case "关于我们":
                itemHolder.title.setText("关于我们");
                itemHolder.icon.setImageResource(R.drawable.user_forum_ico_aaa);
                break;
            case "用户协议":
                itemHolder.title.setText("用户协议");
                itemHolder.icon.setImageResource(R.drawable.signin_aaa);
                break;
            case "隐私政策":
                itemHolder.title.setText("隐私政策");
                itemHolder.icon.setImageResource(R.drawable.zhui_ico_aaa);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets its layout params
        // from the parent while RecyclerView still adds the view itself.
        View item = LayoutInflater.from(context).inflate(R.layout.user_center_item_aaa, parent, false);

        return new ItemHolder(item);
    }

    /**
     * Default state for a row: normal entry shown and game image hidden.
     */
    private void setRootVisible(ItemHolder itemHolder) {
        itemHolder.root.setVisibility(View.VISIBLE);
        itemHolder.gameIcon.setVisibility(View.GONE);
    }

    /**
     * Same as removeItem but on selectedItems, so only the red dots change on the rebind that
     * follows.
     */
    public void removeSelectedItem(String name) {
        if (selectedItems.contains(name)) {
            selectedItems.remove(name);
        }

        notifyDataSetChanged();
    }

    /**
     * Marks name for a red dot and ignores duplicates. A name not present in items is still kept,
     * but it shows nothing until that name is added as a row.
     */
    public void addSelectedItem(String name) {
        if (!selectedItems.contains(name)) {
            selectedItems.add(name);
        }

        notifyDataSetChanged();
    }

    /**
     * Callers subclass this to receive the clicked name; the row and its game image report the
     * same name.
     */
    public static abstract class ItemClickListener {

        public abstract void onItemClick(String name);
    }
}

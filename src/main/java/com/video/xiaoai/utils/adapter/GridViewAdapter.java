/*
 * Backs a drag-to-reorder grid of video tabs held in a VideoTab, showing each tab's name in a
 * reused text cell. During a drag, swapView moves the dragged entry to its target index in the tab
 * list itself, marks the list as reordered, and hides the cell at the target. hideView sets the
 * hidden cell directly, and showHideView makes every cell visible again. getTabs returns null
 * until at least one real move has happened, while getUpTabs always returns the list.
 */
package com.video.xiaoai.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.video.xiaoai.AppConfig;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.VideoTab;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private int hidePosition = -1;
    private VideoTab tabs;

    private boolean isPaiXu = false;

    public GridViewAdapter(Context context, VideoTab datas) {
        this.context = context;
        tabs = datas;
    }

    @Override
    public int getCount() {
        return tabs.getList().size();
    }

    public VideoTab getTabs() {
        if (isPaiXu)
            return tabs;
        else
            return null;

    }

    @Override
    public VideoTab.ListBean getItem(int i) {
        return tabs.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the GridView offers one; only brand-new cells are inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.diadlog_paixu_item_text_aaa, null);
        }
        TextView item = convertView.findViewById(R.id.tv_select);
        item.setText(tabs.getList().get(position).getName());

        if (position != hidePosition) {
            item.setText(tabs.getList().get(position).getName());
            convertView.setVisibility(View.VISIBLE);
        } else {
            item.setText("");
            convertView.setVisibility(View.INVISIBLE);
        }

        // The first two positions are always grey. Later positions are white in night mode and
        // black otherwise.
        if (position <= 1) {
            item.setTextColor(Color.parseColor("#999999"));
        } else {
            if (AppConfig.isNightMode(context))
                item.setTextColor(Color.parseColor("#ffffff"));
            else
                item.setTextColor(Color.parseColor("#000000"));
        }
        // The cell's id is set to its position, so a view's id gives its index in the grid.
        convertView.setId(position);
        return convertView;
    }

    public VideoTab getUpTabs() {
        return tabs;
    }

    public void hideView(int hidePosition) {
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void removeView(int remove) {
        tabs.getList().remove(remove);

        notifyDataSetChanged();
    }

    public void setTabs(VideoTab tabs) {
        this.tabs = tabs;

        notifyDataSetChanged();
    }

    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    public void swapView(int draggedPos, int destPos) {
        // A forward move inserts after destPos and then removes the original, which shifts the
        // moved item back onto destPos. For example, moving 1 to 3 in [a,b,c,d,e] gives
        // [a,c,d,b,e].
        if (draggedPos < destPos) {
            tabs.getList().add(destPos + 1, getItem(draggedPos));
            tabs.getList().remove(draggedPos);
            isPaiXu = true;
        } else if (draggedPos > destPos) {
            tabs.getList().add(destPos, getItem(draggedPos));
            tabs.getList().remove(draggedPos + 1);
            isPaiXu = true;
        }
        // Equal positions leave the list and the reordered flag unchanged but still hide the
        // target cell.
        hidePosition = destPos;

        notifyDataSetChanged();

    }

}

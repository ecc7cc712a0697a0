/*
 * Lists feedback option strings and keeps a single selection. Tapping a row records its position,
 * tells the PositionSelectListener, and rebinds every row, so only the selected row is blue and
 * the rest are grey. The stored position is the only selection state, and each bind reads it to
 * choose a row's color.
 */
package com.video.xiaoai.future.video.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.video.xiaoai.R;
import com.video.xiaoai.server.entry.TvDetailSignBean;

import java.util.List;

public class TVFeddbackAdapter extends BaseRecyclerAdapter<TVFeddbackAdapter.CategoryViewHolder, String> {
    private Context context;
    /**
     * A value of -1 means nothing is selected, so every row starts grey.
     */
    private int selectedPosition = -1;
    private PositionSelectListener positionListener;

    public TVFeddbackAdapter(final Context context, final List<String> models,PositionSelectListener positionListener) {
        super(models);
        this.context = context;
        this.positionListener = positionListener;
    }
    private TvDetailSignBean signBean;

    public void setSignBean(TvDetailSignBean signBean) {
        this.signBean = signBean;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root view are not
        // applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_aaa, null);
        return new CategoryViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position, String data) {
        // The listener captures position as it was when the row was bound.
        holder.jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                positionListener.selectPosition(position);
                // The immediate color change is followed by notifyDataSetChanged, which rebinds
                // every row and turns the previously selected row grey again.
                holder.jumpLayout.setBackgroundColor(Color.parseColor("#2196F3"));

                notifyDataSetChanged();
            }
        });


        holder.nameView.setText(data);
        // Both branches set a color on every bind, so a recycled view never keeps another row's
        // highlight.
        if (position==selectedPosition){
            holder.jumpLayout.setBackgroundColor(Color.parseColor("#2196F3"));
        }else {
            holder.jumpLayout.setBackgroundColor(Color.parseColor("#666666"));
        }

    }

    public static class CategoryViewHolder extends BaseRecyclerViewHolder {
        private View jumpLayout;
        private TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            jumpLayout = itemView.findViewById(R.id.ll_jump);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface PositionSelectListener{
        void selectPosition(int position);
    }
}

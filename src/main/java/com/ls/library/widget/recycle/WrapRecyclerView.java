/*
 * Keeps header and foot views in two lists and puts a WrapAdapter in front of whatever adapter
 * setAdapter receives. The wrapper shifts positions by the header count and gives each header and
 * footer its own negative view type. It passes on the inner adapter's change events through an
 * observer, using the same shift. Adding or removing extra views refreshes the whole list.
 */
package com.ls.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView that shows header views before the adapter's rows and foot views after them. The
 * adapter that is set keeps its own positions; this view wraps it.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header k gets type -10000+k and footer k gets -20000+k. The two ranges stay apart while
     * there are fewer than 10000 headers, and the inner adapter's own types must not fall inside
     * them.
     */
    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFootViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mFootViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void removeFootView() {
        mFootViews.clear();
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaches the old wrapper's observer so the previous adapter no longer drives this view.
        if (mWrapAdapter != null) mWrapAdapter.inner.unregisterAdapterDataObserver(mWrapAdapter.observer);
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions become outer ones by adding the header count: with two headers,
                // inner item 0 is shown at position 2.
                notifyItemRangeChanged(start + mHeaderViews.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + mHeaderViews.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + mHeaderViews.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is passed on as a full refresh, not as a shifted move.
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + inner.getItemCount() + mFootViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = mHeaderViews.size();
            if (position < headers) return TYPE_HEADER + position;
            position -= headers;
            if (position < inner.getItemCount()) return inner.getItemViewType(position);
            // By here the headers are already subtracted, so removing the inner count gives the
            // footer index: with 2 headers and 5 items, position 8 is footer 1.
            return TYPE_FOOTER + position - inner.getItemCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                // A header holder wraps the header view itself, which is first taken from any
                // earlier parent, since a view can have only one parent.
                return new ViewHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER))) {};
            }
            if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFootViews.size()) {
                return new ViewHolder(detach(mFootViews.get(viewType - TYPE_FOOTER))) {};
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            position -= mHeaderViews.size();
            // Header and footer holders are never bound; their views show as they are.
            if (position >= 0 && position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return view;
        }
    }
}

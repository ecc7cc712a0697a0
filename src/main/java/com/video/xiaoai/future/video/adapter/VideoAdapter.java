/*
 * Shows a list of video paths, each row with the path as its title and a frame read from that
 * video as its cover. The caller's list is shared, not copied, and tapping a row plays that entry.
 * With no player view it opens LocalVideoPlayActivity with the entry under "playUrl". Otherwise it
 * plays the entry in the embedded player, records it as the current entry and refreshes every row
 * so only matching entries are highlighted. The delete icon only reports the row's position to the
 * registered DeleteListener, which must change the list and notify the adapter itself.
 */
package com.video.xiaoai.future.video.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.pl.SuperPlayerModel;
import com.video.xiaoai.R;
import com.video.xiaoai.future.video.activity.LocalVideoPlayActivity;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.video.xiaoai.server.entry.SeriesInfo;
import com.video.xiaoai.utils.views.tencentview.MySuperPlayerView;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Row count and each row's title and cover all come from this list, which is the caller's own
     * object after construction.
     */
    private ArrayList<String> videoUrls = new ArrayList<>();
    /**
     * Null selects the activity path on a row tap; non-null plays in place.
     */
    private final MySuperPlayerView playerView;
    private DeleteListener deleteListener;

    /**
     * Compared by text with each entry, so duplicate entries equal to it are all highlighted.
     * Changed by row taps and setCurrentUrl.
     */
    private String currentUrl = "";

    public VideoAdapter(ArrayList<String> videoUrls, MySuperPlayerView playerView) {
        this.videoUrls = videoUrls;
        this.playerView = playerView;
    }

    @Override
    public int getItemCount() {
        return videoUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        vh.tvTitle.setText(videoUrls.get(position));
        // The listener captures the position of this bind. The full refresh after each play
        // rebinds every row and renews it.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                if (playerView == null) {
                    Intent intent = new Intent(vh.rootView.getContext(), LocalVideoPlayActivity.class);
                    intent.putExtra("playUrl", videoUrls.get(position));
                    vh.rootView.getContext().startActivity(intent);
                    return;
                }
                playerView.setVisibility(View.VISIBLE);
                SuperPlayerModel model = new SuperPlayerModel();
                model.videoURL = videoUrls.get(position);
                // Play first, then record the entry, then refresh all rows: the previously
                // highlighted row must rebind to lose its color and the new one to gain it.
                playerView.playWithMode(model);
                currentUrl = videoUrls.get(position);
                notifyDataSetChanged();

            }
        });

        vh.ivDelete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Requires setDeleteListener to have been called before any delete tap; nothing
                // here removes the entry.
                deleteListener.onDelete(position);
            }
        });

        // TextUtils.equals treats two nulls as equal and a single null as different, so a null
        // entry cannot throw here.
        if (TextUtils.equals(currentUrl, videoUrls.get(position))) {
            vh.tvTitle.setTextColor(Color.parseColor("#107ACD"));
        } else {
            vh.tvTitle.setTextColor(Color.parseColor("#666666"));
        }
        // 获取视频封面
        Bitmap videoThumbnail = getVideoThumbnail(videoUrls.get(position));
        vh.ivCover.setImageBitmap(videoThumbnail);

    }

    /**
     * @param videoPath 视频的路径
     * @desc 获取视频的一帧作为封面
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // Each bind reads a frame from the file again, with no caching between binds.
        try {
            Bitmap bitmap = null;
            // Returns null if setDataSource rejects the path or cannot read the file (a runtime
            // exception), or if no frame can be read. The retriever is released on every path.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            // release() declares IOException on newer SDKs; pass it on unchecked
            throw sneakyThrow(t);
        }
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root layout params, so RecyclerView
        // gives the row default params.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, null));
    }

    /**
     * Only stores the value; rows keep their old colors until the caller refreshes the adapter.
     */
    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up the title, cover and delete views once per holder so that binds skip the lookups.
     */
    public static class CategoryViewHolder extends RecyclerItemBaseHolder {

        private final TextView tvTitle;
        private final ImageView ivCover;
        private final ImageView ivDelete;
        private final View rootView;

        public CategoryViewHolder(View v) {
            super(v);
            rootView = v;
            tvTitle = v.findViewById(R.id.tv_loacal);
            ivCover = v.findViewById(R.id.iv_video_bg);
            ivDelete = v.findViewById(R.id.iv_delete);
        }
    }


    public interface SeriesClickListener {

        void onSeriesClick(int position, SeriesInfo.SeriesListBean selectSeriesListBean);
    }


    /**
     * Receives the position captured when the row was last bound.
     */
    public interface DeleteListener {

        void onDelete(int position);
    }
}

/*
 * Builds a column's feed in one RecyclerView whose positions fall into two ranges: one row per
 * section, then one row per theme item. getItemViewType picks the row kind from the section style
 * or the ad flag. onBindViewHolder sends sections to bindSection, which nests a block adapter
 * chosen by style, and ad items to bindAd. Two caches outlive single binds: blocks, keyed by
 * section identity, and adViews, keyed by adapter position. clearData empties only blocks.
 */
package com.video.xiaoai.future.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.holder.RecyclerItemBaseHolder;
import com.video.xiaoai.future.video.holder.VideoThmeStyleHolder;
import com.video.xiaoai.server.entry.TVSectionList;
import com.video.xiaoai.server.entry.VideoThmeStyleModel;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.utils.ClickUtils;
import com.video.xiaoai.utils.UMUpLog;
import com.video.xiaoai.utils.ad.ADHomeRecommendUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * A column page: first the sections, each a titled block of its videos, then the column's theme
 * list one cover per grid cell. Section style "2" shows two columns, "3" a wide card with pairs
 * below, any other three columns; "101" is the label above the theme list and "120" a section
 * switched off. Each block keeps its adapter, so "换一换" pages stay turned until clearData. An ad
 * item (is_ad_item "1") is a full-width ad slot.
 */
public class VideoRootTVtemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 0, TYPE_LABEL = 101, TYPE_OFF = 120, TYPE_THEME = 1, TYPE_AD = 2;
    private final Context context;
    private final ArrayList<VideoThmeStyleModel> themeItems;
    private final ArrayList<TVSectionList> sections;
    private final String column;
    /**
     * The number of columns in the theme list, used only to size covers: cover height is screen
     * width / span * 4 / 3.
     */
    private final int span;
    /**
     * Keys are compared by identity, not equals, so a section re-bound on scroll finds its own
     * adapter, while a freshly parsed section, even with equal content, gets a new one.
     */
    private final IdentityHashMap<TVSectionList, RecyclerView.Adapter> blocks = new IdentityHashMap<>();
    /** Ad views shown, by adapter position, so an ad is loaded once per position. */
    private final HashMap<Integer, View> adViews = new HashMap<>();

    public VideoRootTVtemAdapter(Context context, ArrayList<VideoThmeStyleModel> themeItems, ArrayList<TVSectionList> sections, String column, int span) {
        this.context = context;
        this.themeItems = themeItems;
        this.sections = sections;
        this.column = column;
        this.span = span;
    }

    /**
     * Drops the kept block adapters, so every section shows its first page again.
     */
    public void clearData() {
        // Only the block adapters are dropped; the cached ad views stay, so ads already shown come
        // back at the same positions.
        blocks.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 4 sections and 10 theme items give 14 rows. Positions 0 to 3 are sections, and
        // positions 4 to 13 are theme items at index position - 4.
        return sections.size() + themeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < sections.size()) {
            String style = sections.get(position).getStyle();
            if (TextUtils.equals("101", style)) return TYPE_LABEL;
            if (TextUtils.equals("120", style)) return TYPE_OFF;
            return TYPE_SECTION;
        }
        // Past the sections the index is shifted by sections.size(). An is_ad_item of exactly "1"
        // makes an ad row; any other value, null included, makes a cover.
        return TextUtils.equals("1", themeItems.get(position - sections.size()).getIs_ad_item()) ? TYPE_AD : TYPE_THEME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_SECTION:
                return new RecyclerItemBaseHolder(inflater.inflate(R.layout.item_tv_section_aaa, parent, false));
            case TYPE_LABEL:
                return new RecyclerItemBaseHolder(inflater.inflate(R.layout.item_tv_label_aaa, parent, false));
            case TYPE_OFF:
                // A switched-off section gets a bare empty View with nothing bound, so the row
                // shows nothing.
                return new RecyclerItemBaseHolder(new View(context));
            case TYPE_AD:
                return new VideoThmeStyleHolder(inflater.inflate(R.layout.ad_item_tv_aaa, parent, false), viewType);
            default:
                return new VideoThmeStyleHolder(inflater.inflate(R.layout.slide_layout_aaa, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SECTION) {
            bindSection(holder.itemView, sections.get(position));
        } else if (type == TYPE_THEME) {
            final int index = position - sections.size();
            final VideoThmeStyleModel model = themeItems.get(index);
            VideoThmeStyleHolder vh = (VideoThmeStyleHolder) holder;
            vh.bind(context, type, model, index);
            // Example: a screen width of 1080 and a span of 3 give 1080 / 3 * 4 / 3 = 480 pixels,
            // a 3:4 cover. Each integer division floors.
            vh.coverLayout.getLayoutParams().height = AppConfig.getScreenWidth() / span * 4 / 3;
            vh.itemRoot.setOnClickListener(v -> ClickUtils.cliCkModelItem(column, model, context, index + 1, "为你推荐"));
        } else if (type == TYPE_AD) {
            bindAd(((VideoThmeStyleHolder) holder).adContainer, position, themeItems.get(position - sections.size()));
        }
    }

    /**
     * Puts back the ad already shown at this position, with the close button when the first code
     * asks for one; else loads the slot's codes in turn through ADHomeRecommendUtils, which reports
     * the waterfall. When every code fails, or on close, the ad item's row is removed.
     */
    private void bindAd(ViewGroup adContainer, int position, VideoThmeStyleModel model) {
        // Removing by model rather than by index takes out this ad item even after earlier rows
        // have moved. The whole list is rebound because every later position shifts.
        ADHomeRecommendUtils.removeCall removeCall = () -> {
            themeItems.remove(model);
            notifyDataSetChanged();
        };
        View shown = adViews.get(position);
        // First bind at this position: the utility loads into the container and is handed adViews
        // and removeCall, so it can record the view it shows and drop the row.
        if (shown == null) {
            ADHomeRecommendUtils.ins().loadAllAdList(context, adContainer, position, adViews, removeCall, model.getCode_list());
            return;
        }
        adContainer.removeAllViews();
        // A view can have only one parent, so the cached ad is detached from the container it was
        // last shown in before it is added here.
        if (shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
        adContainer.addView(shown);
        // Only the first code's flag decides the close button; a null or empty code list shows
        // none.
        if (model.getCode_list() != null && !model.getCode_list().isEmpty() && model.getCode_list().get(0).getShow_close_btn() == 1) {
            View close = View.inflate(context, R.layout.x_ad_aaa, null);
            adContainer.addView(close);
            close.findViewById(R.id.iv_x).setOnClickListener(v -> {
                removeCall.remove();
                UMUpLog.upLog(context, "click_close_ad");
            });
        }
    }

    private void bindSection(View view, final TVSectionList section) {
        ((TextView) view.findViewById(R.id.tv_section_title)).setText(section.getTitle());
        RecyclerView list = view.findViewById(R.id.rv_section);
        // A section with no list gets an empty one, so its block shows no cells and the switch
        // stays hidden.
        ArrayList<VideoThmeStyleModel> models = section.getList() == null ? new ArrayList<>() : section.getList();
        RecyclerView.Adapter block = blocks.get(section);
        if (block == null) {
            if (TextUtils.equals("2", section.getStyle())) {
                block = new VideoRootTwoItemAdapter(context, models, column, section.getTitle());
            } else if (TextUtils.equals("3", section.getStyle())) {
                block = new VideoBothAdapter(context, models, column, section.getTitle());
            } else {
                block = new VideoRootThreeItemAdapter(context, models, column, section.getTitle());
            }
            blocks.put(section, block);
        }
        // The layout manager is set again on every bind because the recycled section row may last
        // have held a block of another style.
        if (block instanceof VideoBothAdapter) {
            list.setLayoutManager(new LinearLayoutManager(context));
        } else {
            list.setLayoutManager(new GridLayoutManager(context, block instanceof VideoRootTwoItemAdapter ? 2 : 3));
        }
        list.setAdapter(block);
        final RecyclerView.Adapter shown = block;
        View switcher = view.findViewById(R.id.tv_switch);
        // The switch shows only when there is more than one screen of models: more than 5 for the
        // wide card with pairs, more than 6 for the grids. Example: a three-column grid hides it
        // at 6 models and shows it at 7.
        switcher.setVisibility(models.size() > (block instanceof VideoBothAdapter ? 5 : 6) ? View.VISIBLE : View.GONE);
        // The click acts on the cached block by its class; the wide-card block loads more instead
        // of switching page.
        switcher.setOnClickListener(v -> {
            if (shown instanceof VideoRootTwoItemAdapter) ((VideoRootTwoItemAdapter) shown).switchPage();
            else if (shown instanceof VideoRootThreeItemAdapter) ((VideoRootThreeItemAdapter) shown).switchPage();
            else ((VideoBothAdapter) shown).loadMore();
        });
    }
}

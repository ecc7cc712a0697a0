/*
 * Shows one column of titles as a three-column grid under a header, paging through results fetched
 * by API_TV.doubanlist into the shared listCallback. onCreateView reads the column id from the
 * arguments and runs initView once; initView wires pull-to-refresh, load-more and the
 * loading/empty view, then requests the first page. Refresh and retry reset pageOffset to "0",
 * while onLoadMore sets it to the tv_id of the last loaded item, and listCallback reads that same
 * field to decide whether to replace or append dataList. The header holds a horizontal list from a
 * separate request, cached weather, and several tap targets that open the privacy dialog.
 */
package com.video.xiaoai.future.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ls.library.callback.JsonArrayCallback;
import com.ls.library.base.BaseFragment;
import com.video.xiaoai.utils.GsonUtils;
import com.ls.library.widget.LoadingHelper;
import com.ls.library.widget.loadmore.LoadMoreContainer;
import com.ls.library.widget.loadmore.LoadMoreHandler;
import com.ls.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.ls.library.widget.recycle.BaseRecyclerAdapter;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.ls.library.widget.refresh.PtrClassicFrameLayout;
import com.ls.library.widget.refresh.PtrFrameLayout;
import com.ls.library.widget.refresh.PtrHandler;
import com.ls.library.widget.refresh.PtrDefaultHandler;
import com.video.xiaoai.AppConfig;
import com.video.xiaoai.GameVideoApplication;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.SplashActivity;
import com.video.xiaoai.future.search.adapter.MajiaTVFListItemAdapter;
import com.video.xiaoai.future.video.activity.TVNotVideoActivity;
import com.video.xiaoai.future.video.adapter.MajiaAdapter;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.FilterTVBean;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.wearch.weather.api.ApiManager;
import com.video.xiaoai.wearch.weather.api.entity.Weather;

import java.util.ArrayList;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class MaJiaFragment extends BaseFragment implements PtrHandler, LoadMoreHandler {
    private final String tag = "MaJiaFragment";
    private View rootView;

    private View headerView;
    private WrapRecyclerView rankRecyclerView;
    private WrapRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private PtrClassicFrameLayout refreshLayout;
    private LoadMoreRecycleViewContainer loadMoreContainer;
    private LoadingHelper emptyView;
    private MajiaAdapter adapter;
    /**
     * Shared between the request senders and listCallback: "0" asks for the first page, otherwise
     * it holds the tv_id of the last loaded item, and the callback reads it when the reply arrives
     * to choose between clearing and appending.
     */
    String pageOffset = "0";
    /**
     * Kept at "12" unless the arguments carry a non-empty column_id.
     */
    private String columnId = "12";

    /**
     * The header's search, city, setting, list and v_on_con click targets all call this.
     * Confirming stores false under user_privacy, commits it, increments
     * GameVideoApplication.mFinalCount, then starts SplashActivity and finishes the host activity;
     * cancelling only sets AppConfig.privacyAgreed to false and leaves the user on this screen.
     */
    private void showPrivacyDialog() {
        DialogUtils.privacyDialog(getActivity(), false, new DialogUtils.PrivacyBtCallBack() {
            @Override
            public void confirm() {
                PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
                PreferenceHelper.ins().commit();
                GameVideoApplication.mFinalCount++;
                // restart from the splash screen
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                startActivity(intent);
                // Finishing the host activity removes it from the back stack, so pressing back
                // from the splash screen does not come back here.
                getActivity().finish();
            }

            @Override
            public void cancel() {
                AppConfig.privacyAgreed = false;
            }
        });
    }

    /**
     * Needs headerView already inflated by initView. It shows or hides the ll_private row from
     * AppConfig.privacyAgreed, wires the click targets, starts the header list request and fills
     * the weather row from stored preferences.
     */
    private void initHeaderView() {
        if (!AppConfig.privacyAgreed) {
            headerView.findViewById(R.id.ll_private).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.ll_private).setVisibility(View.GONE);
        }

        headerView.findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        headerView.findViewById(R.id.rl_tianqi_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        headerView.findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        headerView.findViewById(R.id.rl_douban).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        // The header list is requested with column "12" and a null offset whatever this tab's
        // columnId is; the reply is handled by headerCallback.
        API_TV.ins().doubanlist("MaJiaFragment", "12", null, headerCallback);
        // show the cached weather of the chosen city
        String cityWearth = PreferenceHelper.ins().getStringShareData("city_wearth", null);
        // When no weather is stored the weather views keep whatever the layout gives them.
        if (!TextUtils.isEmpty(cityWearth)) {
            Weather weather = new Gson().fromJson(cityWearth, Weather.class);
            TextView tvCity = headerView.findViewById(R.id.tv_city);
            TextView tvTianqi = headerView.findViewById(R.id.tv_tianqi);
            TextView tvWendu = headerView.findViewById(R.id.tv_wendu);
            TextView tvFengli = headerView.findViewById(R.id.tv_fengli);
            ImageView ivImage = headerView.findViewById(R.id.iv_city_img);
            ivImage.setImageResource(ApiManager.getIconRes(weather.get().now.icon));
            tvCity.setText(PreferenceHelper.ins().getStringShareData("cityname", ""));
            tvTianqi.setText(weather.get().now.cond.txt);
            tvWendu.setText(weather.get().now.tmp + "℃");
            // Wind text is the direction followed by the speed and the 级 suffix, so dir "东风" with
            // spd "3" shows "东风3级".
            tvFengli.setText(weather.get().now.wind.dir + weather.get().now.wind.spd + "级");
        }

    }

    /**
     * On each successful reply it gives the header list a new horizontal layout manager and
     * adapter, so a later reply replaces the earlier list; a null or non-200 reply leaves the list
     * as it was. A tapped item's string is passed to TVNotVideoActivity.
     */
    JsonArrayCallback headerCallback = new JsonArrayCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray jsonArray, int status, String msg, int requestCode, boolean isCache) {
            if (jsonArray != null && status == 200) {
                ArrayList<FilterTVBean> list = GsonUtils.jsonToList(jsonArray.toString(), FilterTVBean.class);
                WrapRecyclerView rvDouban = headerView.findViewById(R.id.rl_douban_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvDouban.setLayoutManager(layoutManager);
                rvDouban.setAdapter(new MajiaTVFListItemAdapter(getActivity(), list, new MajiaTVFListItemAdapter.OnTvClickListener() {
                    @Override
                    public void onTvClick(String item) {
                        TVNotVideoActivity.startActivity(getActivity(), item);
                    }
                }));
            }
            return false;
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Pull-to-refresh can start only when the grid itself, not the content view passed in, is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header);
    }

    /**
     * Called once per root view from onCreateView. Every view that listCallback touches (adapter,
     * emptyView, loadMoreContainer, refreshLayout) is assigned before the first-page request near
     * the end is sent.
     */
    public void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setPtrHandler(this);
        loadMoreContainer = rootView.findViewById(R.id.load_more);
        headerView = View.inflate(getActivity(), R.layout.cell_tv_header_majia_aaa, null);
        headerView.findViewById(R.id.cv_rank).setVisibility(View.GONE);
        headerView.findViewById(R.id.v_on_con).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        recyclerView = rootView.findViewById(R.id.rv_community);
        recyclerView.addHeaderView(headerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setOverScrollMode(WrapRecyclerView.OVER_SCROLL_NEVER);
        loadMoreContainer.setFooterVisibility(View.GONE);
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setBackgroundColor(getResources().getColor(R.color.white));
        emptyView = new LoadingHelper(getActivity(), recyclerView);
        emptyView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The grid stays in the loading state until listCallback calls showContent or showError.
        emptyView.showLoading();
        // Retry starts again from the first page, the same way pull-to-refresh does.
        emptyView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.showLoading();
                pageOffset = "0";
                API_TV.ins().doubanlist("MaJiaFragment", columnId, pageOffset, listCallback);
            }
        });
        emptyView.setEmptyImage(R.drawable.his_nodata_aaa_aaa);
        emptyView.setEmptyText("暂无数据");
        adapter = new MajiaAdapter(getActivity(), dataList);
        // Three spans per row; data items take one span each, so they fill rows of three.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                return position == dataList.size() ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        pageOffset = "0";
        API_TV.ins().doubanlist("MaJiaFragment", columnId, pageOffset, listCallback);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, long id) {
                // The click position is used directly as an index into dataList.
                TVNotVideoActivity.startActivity(getActivity(), dataList.get(position).getTv_id());
            }
        });
        initHeaderView();
        // the header row spans the full grid width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with seven items: position 0 takes all 3 spans, positions 1–3 and
                // 4–6 fill two rows, and position 7 starts a third row.
                if (position > 0) {
                    return 1;
                }
                return 3;
            }
        });
    }

    private String columnName;

    /**
     * The inflated root is kept in rootView and returned again when the view is recreated, so
     * initView and the first request run only once per fragment instance. The arguments are read
     * inside a try, so missing arguments leave the defaults; columnName is set only together with
     * a non-empty column_id.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_tv_majia_aaa, null);
            try {
                if (!TextUtils.isEmpty(getArguments().getString("column_id"))) {
                    columnId = getArguments().getString("column_id");
                    columnName = getArguments().getString("column_name");
                }
            } catch (Exception e) {
            }
            initView();
        }
        return rootView;
    }


    ArrayList<FilterTVBean> dataList = new ArrayList<>();
    /**
     * The same callback handles first pages from initView, retry and refresh, and later pages from
     * onLoadMore; a reply that is not a non-null 200 array changes neither the list nor the
     * load-more state.
     */
    JsonArrayCallback listCallback = new JsonArrayCallback() {
        @Override
        public boolean onJsonArrayResponse(JSONArray jsonArray, int status, String msg, int requestCode, boolean isCache) {
            if (jsonArray != null && status == 200) {
                // offset "0" means the first page, so drop the old items
                if (TextUtils.equals(pageOffset, "0")) {
                    dataList.clear();
                }
                ArrayList<FilterTVBean> list = GsonUtils.jsonToList(jsonArray.toString(), FilterTVBean.class);
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                emptyView.showContent();
                // loadMoreFinish gets true as its second flag only when this page returned at
                // least one item.
                if (list.size() != 0) {
                    loadMoreContainer.loadMoreFinish(false, true);
                } else {
                    loadMoreContainer.loadMoreFinish(false, false);
                }

            }
            // with nothing to show (a failure or an empty column) the empty state offers a retry
            if (dataList.isEmpty()) emptyView.showError();
            // Refresh is ended on every reply, successful or not, so the pull indicator does not
            // stay open after a response.
            refreshLayout.refreshComplete();
            return false;
        }
    };

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The last item's tv_id works as a paging cursor: if the last loaded item has tv_id "845",
        // the request sends "845" and the reply is appended because the offset is not "0". An
        // empty list falls back to "0".
        pageOffset = dataList.isEmpty() ? "0" : dataList.get(dataList.size() - 1).getTv_id();
        API_TV.ins().doubanlist("MaJiaFragment", columnId, pageOffset, listCallback);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to "0" before the request makes listCallback clear dataList when the reply
        // arrives.
        pageOffset = "0";
        API_TV.ins().doubanlist("MaJiaFragment", columnId, pageOffset, listCallback);
    }


    /**
     * Stores both values under the keys that onCreateView reads back.
     */
    public static MaJiaFragment newInstance(String columnId, String columnName) {
        MaJiaFragment newFragment = new MaJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_id", columnId);
        bundle.putString("column_name", columnName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

}

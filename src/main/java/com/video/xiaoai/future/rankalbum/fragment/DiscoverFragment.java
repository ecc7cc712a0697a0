/*
 * Shows the discover cards in a vertical list, one card a row. The view is returned at once and
 * stays empty until the discover request answers. The answer is parsed into DiscoveryListBean, its
 * cards go to a DiscoveryAdapter, and a tap opens the card's page in WebPageActivity with the
 * card's name, read URL and text zoom. No state is kept outside the view, so every new view starts
 * a new request.
 */
package com.video.xiaoai.future.rankalbum.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.base.BaseFragment;
import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.adapter.DiscoveryAdapter;
import com.video.xiaoai.utils.majia.WebPageActivity;
import com.video.xiaoai.utils.majia.head.DiscoveryBean;
import com.video.xiaoai.utils.majia.head.DiscoveryListBean;

import java.util.ArrayList;

/**
 * The discover page: the discover cards, one a row; a tap opens the card's page.
 */
public class DiscoverFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast holds only while the root of fragment_recycler_list_aaa is itself a
        // RecyclerView. Another root type would throw here.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_list_aaa, container, false);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The request starts inside onCreateView, so recreating the view, for example on rotation,
        // sends it again.
        API_TV.ins().getDiscoverList("DiscoverFragment", new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // A non-200 code, an empty body, or a fragment that is no longer attached stops
                // here. The list then keeps no adapter and shows nothing.
                if (code != 200 || TextUtils.isEmpty(body) || getActivity() == null) return false;
                ArrayList<DiscoveryBean> cards = GsonUtils.json2Bean(body, DiscoveryListBean.class).getList();
                DiscoveryAdapter adapter = new DiscoveryAdapter(getActivity(), cards);
                // The listener reads the same cards list the adapter was built from. The clicked
                // position therefore indexes the card that was drawn.
                adapter.setOnItemClickListener((itemView, position, id) -> WebPageActivity.startVideoWebView(getActivity(),
                        cards.get(position).getName(), cards.get(position).getRead_url(), cards.get(position).getTextZoom()));
                list.setAdapter(adapter);
                return false;
            }
        });
        // Returned before the response arrives. The adapter is attached later, from the callback.
        return list;
    }
}

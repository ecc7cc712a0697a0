/*
 * Fetches the store's categories once, then builds one tab view per category and a pager whose
 * pages are created on demand, each a list of that category's goods. Tabs and pages share the same
 * index, and select keeps the current page and the tab colours in step. A failed, empty or late
 * answer leaves the screen untouched.
 */
package com.video.xiaoai.doustore.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.doustore.adapter.DouStoreGoodsAdapter;
import com.video.xiaoai.doustore.view.MyViewPager;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.DouStoreGoods;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.majia.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 抖音好物 store home: its gradient title, a tab for each category the backend serves and a
 * pager that does not swipe, one page a category with its goods (暂无商品 when there are none).
 * A tap on a tab shows its category, on goods opens the goods' page; a tap on the title goes back.
 */
public class DouStoreHomActivity extends BaseActivity {
    private MyViewPager pager;
    private LinearLayout tabs;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DouStoreHomActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dou_store_home_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_store_title).setOnClickListener(this);
        tabs = findViewById(R.id.ll_store_tabs);
        pager = findViewById(R.id.vp_store);
        // With swiping off, the page changes only through select.
        pager.setScrollEnabled(false);
    }

    @Override
    public void initData() {
        API_TV.ins().getDouStore("DouStoreHomActivity", new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // The isFinishing check stops the views from being built for a page that is
                // already closing.
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                List<DouStoreGoods.Category> categories = GsonUtils.json2Bean(body, DouStoreGoods.class).getList();
                // A null list becomes an empty one, which show turns into the single 暂无商品 page.
                show(categories == null ? new ArrayList<>() : categories);
                return false;
            }
        });
    }

    private void show(final List<DouStoreGoods.Category> categories) {
        for (int i = 0; i < categories.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(categories.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            // A fresh final copy on each loop pass, so each tab's listener keeps its own index.
            final int page = i;
            tab.setOnClickListener(v -> select(page));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There is at least one page, so an empty store still has a page for the empty
                // text.
                return Math.max(1, categories.size());
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The key returned from instantiateItem is the page view itself, so identity is
                // the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page;
                if (categories.isEmpty()) {
                    TextView empty = new TextView(container.getContext());
                    empty.setText("暂无商品");
                    empty.setGravity(Gravity.CENTER);
                    page = empty;
                } else {
                    // position equals the category index, because tabs and pages are built from
                    // the same list in the same order.
                    final List<DouStoreGoods.Goods> goods = categories.get(position).getList();
                    RecyclerView list = (RecyclerView) getLayoutInflater().inflate(R.layout.fragment_recycler_list_aaa, container, false);
                    list.setLayoutManager(new LinearLayoutManager(container.getContext()));
                    DouStoreGoodsAdapter adapter = new DouStoreGoodsAdapter(goods);
                    // i is the row position in goods, so the tapped row's title and url open in
                    // the web page.
                    adapter.setOnItemClickListener((itemView, i, id) -> WebPageActivity.startVideoWebView(DouStoreHomActivity.this,
                            goods.get(i).getTitle(), goods.get(i).getUrl()));
                    list.setAdapter(adapter);
                    page = list;
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem; the pager may create it again later.
                container.removeView((View) object);
            }
        });
        // Colours tab 0 and shows page 0; with no categories the tab loop simply does nothing.
        select(0);
    }

    private void select(int page) {
        pager.setCurrentItem(page);
        // Casts every child of the tab row to TextView, so only TextViews may be added there.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == page ? 0xff5c46f4 : 0xff333333);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_store_title) finish();
    }
}

/*
 * A search page that takes its hint from the launching intent. A search starts from the keyboard's
 * search action or from the search button. It sends the trimmed word and shows the answer as
 * numbered rows through SearchmajiaTabItemAdapter, and a row opens TVParticularsActivity.
 * searchText and resultView are set in initView and read by search(), so a search can only start
 * once initView has run.
 */
package com.video.xiaoai.future.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.library.http.StringCallback;
import com.video.xiaoai.R;
import com.video.xiaoai.future.search.adapter.SearchmajiaTabItemAdapter;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.server.api.API_TV;
import com.video.xiaoai.server.entry.RankInfo;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.GsonUtils;

/**
 * Search, opened with the hint of the search box: the titles whose name holds the typed word; a
 * result opens its detail.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Used as the request tag for every search sent from this page.
     */
    private static final String TAG = "SearchActivity";
    private EditText searchText;
    private RecyclerView resultView;

    /**
     * Puts the hint under the key "hint", which initView reads back to fill the empty search box.
     */
    public static void statrt(Context context, String hint) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("hint", hint);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_aaa;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        searchText = findViewById(R.id.et_search);
        // Without a "hint" extra this passes null, which leaves the box without a hint.
        searchText.setHint(getIntent().getStringExtra("hint"));
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the field handles them as it normally would.
            // Only the search action runs a query and consumes the event.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        resultView = findViewById(R.id.rv_result);
        resultView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Trims the word before checking it, so "  " counts as empty and sends no request. Both the
     * keyboard and the button come through here, so they always behave the same.
     */
    private void search() {
        String word = searchText.getText().toString().trim();
        if (TextUtils.isEmpty(word)) return;
        API_TV.ins().searchTv(TAG, word, new StringCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int requestCode, boolean isCache) {
                // Answers that arrive after the page has started finishing are dropped, as are
                // non-200 or empty ones. The previous results then stay on screen.
                if (code != 200 || TextUtils.isEmpty(body) || isFinishing()) return false;
                RankInfo result = GsonUtils.json2Bean(body, RankInfo.class);
                // Each answer replaces the whole adapter, so results never pile up across
                // searches. Two quick searches show whichever answer arrives last.
                resultView.setAdapter(new SearchmajiaTabItemAdapter(SearchActivity.this, result.getList(),
                        id -> TVParticularsActivity.instens(SearchActivity.this, id)));
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back and search views were given this listener in initView. A click on any
        // other view does nothing.
        if (v.getId() == R.id.ib_back) finish();
        else if (v.getId() == R.id.tv_search) search();
    }
}

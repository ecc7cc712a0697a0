/*
 * Builds the bottom tab bar from a tab list chosen by the applock mode and swaps the tab pages in
 * one container, creating each page lazily on its first selection and afterwards only hiding and
 * showing it. An event listener, registered in onCreate and removed in onDestroy, triggers the
 * storage permission request. The outcome of that request, or an already granted set, is written
 * to preferences. Intent extras, read once at creation, may open a web page and a detail page on
 * top.
 */
package com.video.xiaoai.future.main.acitivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.ls.library.event.handler.MessageHandler;
import com.video.xiaoai.R;
import com.video.xiaoai.future.main.fragment.LocalVideoPlayFragment;
import com.video.xiaoai.future.user.fragment.UserCenterFragment;
import com.video.xiaoai.future.main.fragment.MajiaMainFragment;
import com.video.xiaoai.future.video.activity.TVParticularsActivity;
import com.video.xiaoai.future.video.fragment.VideoFragment;
import com.video.xiaoai.server.api.API_AD;
import com.video.xiaoai.utils.ADShowChanger;
import com.video.xiaoai.utils.BaseActivity;
import com.video.xiaoai.utils.EvtRunManager;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.ad.ADTVJLVideoLanzUtils;
import com.video.xiaoai.utils.majia.AuditUserFragment;
import com.video.xiaoai.utils.majia.WebPageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen that the start always ends in. Its bottom tabs follow the extra "applock"
 * (1, review mode; 0, the full app); a push link ("linkUrl") opens in the web page, a deep link's
 * title ("newsid") in its detail page. It also runs
 * the rewarded "qitao" ad for the pages it hosts, and asks the storage permission when a page
 * sends event 2184, storing the answer in the preference "permission". It is the app's BaseActivity,
 * which its pages cast it to (the return ad, the share board).
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private static final int EVENT_STORAGE_PERMISSION = 2184;

    /** A bottom tab: its title, its page and whether it has the red dot. */
    private static final class Tab {
        final String title;
        final Class<? extends Fragment> page;
        final boolean dot;

        Tab(String title, Class<? extends Fragment> page, boolean dot) {
            this.title = title;
            this.page = page;
            this.dot = dot;
        }
    }

    /**
     * Only 1 selects the three review tabs; any other value, including 0, gives the two full tabs.
     */
    private static List<Tab> tabs(int applock) {
        if (applock == 1) {
            return Arrays.asList(
                    new Tab("首页", MajiaMainFragment.class, false),
                    new Tab("本地", LocalVideoPlayFragment.class, false),
                    new Tab("我的", AuditUserFragment.class, false));
        }
        return Arrays.asList(
                new Tab("首页", VideoFragment.class, false),
                new Tab("我的", UserCenterFragment.class, true));
    }

    /** The red dot of the mine tab (full mode only; null otherwise). */
    public ImageView iv_redio;
    private List<Tab> tabs;
    private final List<TextView> titles = new ArrayList<>();
    /**
     * One slot per tab, null until that tab is first selected.
     */
    private Fragment[] pages;
    /**
     * -1 means nothing is shown yet, so the first select(0) is never skipped.
     */
    private int current = -1;
    private View jlLoading;
    private ImageView jlAdIcon;

    /**
     * Kept as a field so the same instance can be passed to delect when the page is destroyed.
     */
    private final MessageHandler eventListener = new MessageHandler() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == EVENT_STORAGE_PERMISSION) {
                askStoragePermission();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_main_aaa);
        jlLoading = findViewById(R.id.v_jl_loading);
        jlAdIcon = findViewById(R.id.iv_jl_ad);
        // The intent's applock wins; otherwise the stored preference is used; with neither, the
        // value is 1.
        int applock = getIntent().getIntExtra("applock", PreferenceHelper.ins().getIntShareData("applock", 1));
        tabs = tabs(applock);
        pages = new Fragment[tabs.size()];
        LinearLayout bar = findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.size(); i++) {
            View item = getLayoutInflater().inflate(R.layout.main_tab_item_aaa, bar, false);
            TextView title = item.findViewById(R.id.tv_tab);
            title.setText(tabs.get(i).title);
            titles.add(title);
            if (tabs.get(i).dot) {
                iv_redio = item.findViewById(R.id.iv_redio);
            }
            // index is a per-pass final copy, so each tab item selects its own page.
            final int index = i;
            item.setOnClickListener(v -> select(index));
            bar.addView(item);
        }
        // The first tab is added before any deep-link page is started on top.
        select(0);
        EvtRunManager.Companion.startEvent(eventListener);

        String linkUrl = getIntent().getStringExtra("linkUrl");
        if (!TextUtils.isEmpty(linkUrl)) {
            // linkUrl and newsid are checked independently, so an intent that carries both opens
            // two pages.
            WebPageActivity.startVideoWebView(this, "", linkUrl);
        }
        String newsId = getIntent().getStringExtra("newsid");
        if (!TextUtils.isEmpty(newsId)) {
            TVParticularsActivity.instens(this, newsId);
        }
    }

    @Override
    protected void onDestroy() {
        EvtRunManager.Companion.delect(eventListener);
        super.onDestroy();
    }

    private void select(int index) {
        // Re-tapping the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // Hidden pages are capped at STARTED, so they get paused but keep their views and
            // state.
            transaction.hide(pages[current]).setMaxLifecycle(pages[current], Lifecycle.State.STARTED);
        }
        if (pages[index] != null) {
            // A page that is shown again is allowed back up to RESUMED.
            transaction.show(pages[index]).setMaxLifecycle(pages[index], Lifecycle.State.RESUMED);
        } else {
            // Created through the FragmentFactory by class name, which needs a public no-argument
            // constructor, and tagged tab0, tab1 and so on.
            pages[index] = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), tabs.get(index).page.getName());
            transaction.add(R.id.fl_content, pages[index], "tab" + index);
        }
        // Allowing state loss lets a tap that comes after the state is saved commit without
        // throwing.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < titles.size(); i++) {
            // Example: select(1) from tab 0 colours title 1 with start_tab_selected and title 0
            // with start_text_light.
            titles.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.start_tab_selected : R.color.start_text_light));
        }
        current = index;
    }

    /** Asks the ad list of the type; when it answers, the user is asked to watch (AdResponseCallback). */
    public void getQiTaoAds(int type, ArrayList list) {
        // jlLoading, list and jlAdIcon are handed to the callback, which acts on them once the ad
        // list answers.
        API_AD.ins().getAD_API(TAG, type, new AdResponseCallback(this, jlLoading, list, jlAdIcon));
    }

    /** Plays the rewarded video from the list; the cover view goes away whatever the outcome. */
    public void adJl(ArrayList list, ImageView imageView, final View view) {
        // The list is passed with start index 0 and the given image view.
        ADTVJLVideoLanzUtils.ins().LoadJLVideo(this, list, 0, imageView, true, new ADShowChanger() {
            @Override
            public void succeed(String adid, String splashid, boolean isbmob) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void timerOut() {
                view.setVisibility(View.GONE);
            }

            @Override
            public void showError(String isbmob) {
                view.setVisibility(View.GONE);
            }
        });
    }

    private static String[] storagePermissions() {
        // From API 33 the split media read permissions apply; below that, the external storage
        // pair is used.
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void askStoragePermission() {
        String[] permissions = storagePermissions();
        // One missing permission is enough to request the whole set again.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The request code reuses the event number 2184, which onRequestPermissionsResult
                // matches.
                ActivityCompat.requestPermissions(this, permissions, EVENT_STORAGE_PERMISSION);
                return;
            }
        }
        // When everything is already granted, the answer is stored as true with no dialog.
        storePermission(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EVENT_STORAGE_PERMISSION) {
            // An empty result, as from a cancelled request, stays false, and any single denial
            // makes it false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            storePermission(granted);
        }
    }

    private void storePermission(boolean granted) {
        PreferenceHelper.ins().storeBooleanShareData("permission", granted);
        PreferenceHelper.ins().commit();
    }
}

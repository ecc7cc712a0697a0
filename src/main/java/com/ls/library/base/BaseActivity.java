/*
 * Template activity that subclasses fill by overriding the layout id and the two hooks; onCreate
 * runs them in a fixed order, so views exist before data is loaded.
 */
package com.ls.library.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * The library's activity template: onCreate sets the layout of {@link #getLayoutId()} (when not 0),
 * then calls {@link #initView()} and {@link #initData()}. When {@link #IS_BAN_SCREENSHOTS} is 1 the
 * window is secure (no screenshots).
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static and read once in each onCreate, so a change affects only activities created after it.
     */
    public static int IS_BAN_SCREENSHOTS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IS_BAN_SCREENSHOTS == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        int layoutId = getLayoutId();
        // Both hooks run only after setContentView, so views looked up in initView are already
        // inflated.
        if (layoutId != 0) {
            setContentView(layoutId);
            initView();
            initData();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}

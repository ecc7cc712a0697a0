/*
 * Shows the four display styles as a radio group, checks the one stored under "system_style", and
 * writes the index of whichever button the user picks back to that preference at once. STYLE_IDS
 * ties each radio button to its index, so its order must match the stored values.
 */
package com.video.xiaoai.information;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.ls.library.base.BaseActivity;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.PreferenceHelper;

/**
 * System settings: the display style that the start applies ("system_style": 0 follow the system,
 * 1 by time of day, 2 light, 3 dark).
 */
public class SettingActivity extends BaseActivity {
    private static final int[] STYLE_IDS = {R.id.rb_style_system, R.id.rb_style_auto, R.id.rb_style_light, R.id.rb_style_dark};

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        RadioGroup group = findViewById(R.id.rg_style);
        int style = PreferenceHelper.ins().getIntShareData("system_style", 0);
        // A stored value outside the array, for example 7 or -1, falls back to index 0, so the
        // lookup never reads past STYLE_IDS.
        group.check(STYLE_IDS[style >= 0 && style < STYLE_IDS.length ? style : 0]);
        // The listener is attached after the first check, so showing the saved choice does not
        // write it back again.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked id back to its index; an id not in STYLE_IDS stores nothing.
                for (int i = 0; i < STYLE_IDS.length; i++) {
                    if (STYLE_IDS[i] == checkedId) {
                        PreferenceHelper.ins().storeIntShareData("system_style", i);
                        PreferenceHelper.ins().commit();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) finish();
    }
}

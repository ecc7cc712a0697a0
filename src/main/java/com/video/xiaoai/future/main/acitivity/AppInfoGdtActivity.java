/*
 * Shows developer and permission details supplied by the caller. startActivity nests a string list
 * and a company string in a Bundle stored under the extra "bundle". initData reads them back and
 * appends two headings, the company line and one tab-indented line per list entry to the TextView.
 * It then turns web URLs in that text into links. initData writes to appinfo, so it relies on
 * initView having bound that view first.
 */
package com.video.xiaoai.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.video.xiaoai.R;
import com.video.xiaoai.utils.BaseActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class AppInfoGdtActivity extends BaseActivity {

    private TextView appinfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appinfogdt_aaa;
    }

    public static void startActivity(Context context, ArrayList<String> list, String gongsi) {
        Intent intent = new Intent(context, AppInfoGdtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list);
        bundle.putString("gongsi", gongsi);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        // Any exception, such as a missing "bundle" extra or a null list, is swallowed. The text
        // keeps whatever had been appended before the failure.
        try {
            ArrayList<String> list = getIntent().getBundleExtra("bundle").getStringArrayList("list");
            appinfo.append("\t开发者信息" + "\n\n");
            appinfo.append("\t" + getIntent().getBundleExtra("bundle").getString("gongsi") + "\n\n");
            appinfo.append("\t权限信息" + "\n\n");
            for (String l : list) {
                appinfo.append("\t" + l + "\n");
            }

            // Returns the whole matched text, so each link's target is exactly the URL as shown.
            Linkify.TransformFilter mTransformFilter = new Linkify.TransformFilter() {
                @Override
                public final String transformUrl(final Matcher match, String url) {
                    return match.group();
                }
            };
            Linkify.addLinks(appinfo,
                    Patterns.WEB_URL,
                    null,
                    null,
                    mTransformFilter
            );
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appinfo = findViewById(R.id.appinfo);
    }
}

/*
 * Reads its extras in onCreate and adds fragments to the fragment_container view. instens starts
 * it with only "type". Fragments are added only on a fresh start, since after recreation the
 * fragment manager restores the ones already added. The "type" and "fragment_name" checks run
 * independently, so each can add a fragment. In video mode, the back key goes through a password
 * dialog.
 */
package com.video.xiaoai.future.main.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.video.xiaoai.R;
import com.video.xiaoai.future.video.fragment.AdolescentFeedbackFragment;
import com.video.xiaoai.future.video.fragment.AdolescentVideoFragment;
import com.video.xiaoai.utils.DialogUtils;
import com.video.xiaoai.utils.ToastUtil;

/**
 * Shows one of two adolescent-mode screens, picked by the "type" extra: 0 for video, 1 for
 * feedback; or the fragment whose class name the "fragment_name" extra holds.
 */
public class FragmentContainerActivity extends AppCompatActivity {

    /**
     * Defaults to -1 when the extra is absent, which matches neither case and leaves the back key
     * with its default handling.
     */
    int type;


    public static void instens(Context context, int type) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_aaa);
        type = getIntent().getIntExtra("type", -1);
        // On recreation the switch still constructs a new fragment, but that instance is never
        // added.
        Fragment fragment = null;
        switch (type) {
            case 0:
                fragment = new AdolescentVideoFragment();
                if (savedInstanceState == null) {
                    // 动态添加 Fragment
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fragment_container, fragment)
                            .commit();
                }
                break;
            case 1:
                fragment = new AdolescentFeedbackFragment();
                if (savedInstanceState == null) {
                    // 动态添加 Fragment
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fragment_container, fragment)
                            .commit();
                }
                break;
        }
        // The name is instantiated through the fragment factory with the app's class loader. It
        // must name a Fragment class the factory can create, with a public no-argument
        // constructor.
        String fragmentName = getIntent().getStringExtra("fragment_name");
        if (fragmentName != null && savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName))
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only type 0 intercepts back: the key is consumed and the password dialog opens.
        // Confirming shows a toast and finishes; cancelling keeps the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK && type == 0) {
            DialogUtils.adolescentPasswordDialog(this, 0, new DialogUtils.SerctionCallBack() {
                @Override
                public void confirm(boolean b) {
                    ToastUtil.showToast("退出青少年模式");
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

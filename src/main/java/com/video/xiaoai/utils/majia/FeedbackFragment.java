/*
 * Builds the feedback form once in onCreateView and keeps it in rootView. initFeedBack then wires
 * listeners onto that same view, so it must run after inflation. The back button closes the host
 * activity. The list is given a horizontal layout. Submit checks the two text fields, then shows a
 * centred toast and finishes the host activity.
 */
package com.video.xiaoai.utils.majia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.library.base.BaseFragment;
import com.ls.library.widget.recycle.WrapRecyclerView;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.ToastUtil;

public class FeedbackFragment extends BaseFragment {
    /**
     * Cached root view. It is non-null after the first onCreateView, so later calls return it
     * without inflating or wiring listeners again.
     */
    private View rootView;

    private void initFeedBack() {
        rootView.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        WrapRecyclerView rlv_feedback = rootView.findViewById(R.id.wl_feedback);
        LinearLayoutManager linearLayoutManagerss = new LinearLayoutManager(getActivity());
        linearLayoutManagerss.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_feedback.setLayoutManager(linearLayoutManagerss);

        final EditText med_fankui = rootView.findViewById(R.id.ed_fankui);
        final EditText ed_lianxi = rootView.findViewById(R.id.ed_lianxi);
        // Checks the description field first, then the contact field, and stops at the first empty
        // one, so only one prompt appears per tap.
        rootView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(med_fankui.getText().toString())) {
                    ToastUtil.showToast("请输入详细描述");
                    return;
                }
                if (TextUtils.isEmpty(ed_lianxi.getText().toString())) {
                    ToastUtil.showToast("请输入联系方式");
                    return;
                }
                ToastUtil.showCenterToast("问题反馈成功~");
                getActivity().finish();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.feedback_fragment_aaa, null);
            initFeedBack();
        }
        return rootView;
    }
}

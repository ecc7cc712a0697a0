/*
 * Collects teen-mode feedback on one screen: a horizontal list of four reason labels, a
 * description field and a contact field. The adapter's selection callback stores the chosen
 * position. The submit button checks the description, then the contact, then the reason, and stops
 * at the first empty one with a prompt toast. When all three are present it shows a success toast
 * and closes the host activity; the back button closes it at once.
 */
package com.video.xiaoai.future.video.fragment;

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
import com.video.xiaoai.future.video.utils.TVFeddbackAdapter;
import com.video.xiaoai.utils.ToastUtil;

import java.util.ArrayList;

public class AdolescentFeedbackFragment extends BaseFragment {


    private View rootView;

    /**
     * Index into the reason list as reported by the adapter; -1 means nothing is chosen yet, and
     * that is what blocks submission.
     */
    private int selectedReason = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused whenever the fragment's view is
        // recreated, so the listeners are not attached twice.
        if (null== rootView){
            rootView = inflater.inflate(R.layout.adolescent_feedback_fragment_aaa,null);
            initFeedBack();
        }

        return rootView;
    }

    private void initFeedBack() {
        rootView.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        WrapRecyclerView recyclerView = rootView.findViewById(R.id.wl_feedback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add("播放问题");
        dataList.add("使用问题");
        dataList.add("广告问题");
        dataList.add("其他问题");
        // Positions 0 to 3 follow the order of dataList, so reordering the labels changes what
        // each stored index means.
        TVFeddbackAdapter tvFeddbackAdapter = new TVFeddbackAdapter(getActivity(), dataList, new TVFeddbackAdapter.PositionSelectListener() {
            @Override
            public void selectPosition(int position) {
                selectedReason = position;
            }
        });
        recyclerView.setAdapter(tvFeddbackAdapter);

        EditText feedbackText = rootView.findViewById(R.id.ed_fankui);

        EditText lianxiText = rootView.findViewById(R.id.ed_lianxi);

        View tv_commit = rootView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in a fixed order, so if every field is empty only the description
                // prompt appears.
                if (TextUtils.isEmpty(feedbackText.getText().toString())){
                    ToastUtil.showToast("请输入详细描述");
                    return;
                }

                if (TextUtils.isEmpty(lianxiText.getText().toString())){
                    ToastUtil.showToast("请输入联系方式");
                    return;
                }

                if (selectedReason == -1){
                    ToastUtil.showToast("请选择反馈原因");
                    return;
                }
                ToastUtil.showToast("反馈成功");
                getActivity().finish();


            }
        });

    }
}

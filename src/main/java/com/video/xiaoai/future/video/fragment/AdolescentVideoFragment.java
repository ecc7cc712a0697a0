/*
 * Hosts the teen-mode screen. It inflates the layout once and places an AdolescentTVFragment into
 * the tabs_viewpager container through the child fragment manager. The title's right button opens
 * the adolescent password dialog in mode 0; confirming closes the host activity and cancelling
 * does nothing.
 */
package com.video.xiaoai.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ls.library.base.BaseFragment;
import com.video.xiaoai.R;
import com.video.xiaoai.utils.DialogUtils;

public class AdolescentVideoFragment extends BaseFragment {


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view keeps the click listener and the child fragment from being set
        // up twice.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.adolescent_video_fragment_aaa, null);
            rootView.findViewById(R.id.tv_title_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.adolescentPasswordDialog(getActivity(), 0, new DialogUtils.SerctionCallBack() {
                        @Override
                        public void confirm(boolean isSelected) {
                            // The activity finishes on confirm whatever the value of isSelected.
                            getActivity().finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
            });
            // The list goes in this fragment's own manager, which finds the container in this
            // view and restores the list itself after recreation, so it is added only once.
            if (savedInstanceState == null) {
                AdolescentTVFragment tvFragment = AdolescentTVFragment.createInstance();
                getChildFragmentManager().beginTransaction().add(R.id.tabs_viewpager, tvFragment).commit();
            }

        }
        return rootView;
    }

}

/*
 * Abstract base for the weather pager's pages: each subclass supplies its drawer type, title and
 * get-city behaviour. refreshIfVisible posts event 615510 only while the page is user-visible and
 * attached to an activity.
 */
package com.video.xiaoai.wearch.weather;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ls.library.event.core.EventCenter;
import com.video.xiaoai.wearch.dynamicweather.BaseDrawer;

public abstract class BaseFragment extends Fragment {

    public abstract BaseDrawer.Type getDrawerType();

    public abstract void showGetCityView();


    /**
     * 获取fragment title
     *
     * @return fragment title
     */
    public abstract String getTitle();


    protected void refreshIfVisible() {
        if (getUserVisibleHint() && getActivity() != null) {
            EventCenter.getInstance().sendMessage(615510, 0, 0, null);
        }
    }


    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


}

/*
 * Checks UserCenterAdapter's red dot: adding a row's name to the selected set makes that row's
 * iv_red visible, and removing the name hides it again. The adapter is bound to a real
 * RecyclerView so the check reads the views the adapter actually bound.
 */
package com.video.xiaoai.future.user.adpater;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre's menu rows: a selected row shows its red dot, until unselected. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterAdapterTest {

    /**
     * Measuring and laying out rebinds the rows, so every change in selection shows up before the
     * dot's visibility is read.
     */
    private static int dot(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_red).getVisibility();
    }

    @Test
    public void selectedRowShowsItsRedDot() {
        Context context = RuntimeEnvironment.getApplication();
        // The list is copied into an ArrayList that can be changed; the click listener does
        // nothing, because clicks are not tested here.
        UserCenterAdapter adapter = new UserCenterAdapter(context, new ArrayList<>(List.of("求片社区", "系统设置")),
                new UserCenterAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(String name) {
                    }
                });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.addSelectedItem("求片社区");
        assertEquals(View.VISIBLE, dot(list, 0));
        // Only the selected name gets a dot; the other row stays GONE.
        assertEquals(View.GONE, dot(list, 1));
        adapter.removeSelectedItem("求片社区");
        assertEquals(View.GONE, dot(list, 0));
    }
}

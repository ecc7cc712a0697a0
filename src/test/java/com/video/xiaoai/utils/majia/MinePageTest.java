package com.video.xiaoai.utils.majia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.video.xiaoai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The review-mode mine page: feedback and the cache clear. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Test
    public void feedbackNeedsADescriptionThenThanksAndCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_lianxi)).setText("qq 10001");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.ed_fankui)).setText("播放时没有声音");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("问题反馈成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

package com.video.xiaoai.utils.majia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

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

    @Test
    public void clearCacheEmptiesTheCacheFolderButKeepsDownloads() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File cache = activity.getExternalCacheDir();
        File image = new File(cache, "glide/cover.jpg"), loose = new File(cache, "log.txt"),
                download = new File(cache, "m3u8Downloader/1001/0.ts");
        for (File f : new File[]{image, loose, download}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        AuditUserFragment mine = new AuditUserFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView rows = mine.getView().findViewById(R.id.userRv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清理缓存", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
        row.findViewById(R.id.ll_root).performClick();

        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.bt_confirm).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertFalse(image.exists() || image.getParentFile().exists() || loose.exists());
        assertTrue(download.exists());
        assertEquals("0 kb", ((TextView) mine.getView().findViewById(R.id.tv_cache)).getText().toString());
    }
}

/*
 * Tests the review-mode mine page that MainActivity shows as its third tab, following each row or
 * button to the screen it opens. openMine opens the main screen, clicks the tab and idles the
 * looper so the fragment is attached. clickRow lays the row list out at a fixed 1080×1920 so
 * RecyclerView creates its rows, then clicks the row whose text matches. Started activities are
 * read from the host's shadow and built from that same intent, so the extras arrive as the app set
 * them. Toasts and dialogs are read back through Robolectric shadows.
 */
package com.video.xiaoai.utils.majia;

import static com.video.xiaoai.StartApp.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.xiaoai.R;
import com.video.xiaoai.future.main.acitivity.FragmentContainerActivity;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.information.SettingActivity;
import com.video.xiaoai.server.api.API_User;
import com.video.xiaoai.server.entry.HotCloudVideoBean;
import com.video.xiaoai.utils.GsonUtils;
import com.video.xiaoai.utils.PreferenceHelper;
import com.video.xiaoai.utils.majia.head.HomeHeadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The review-mode mine page: its rows (cache clear, privacy page), settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Test
    public void feedbackNeedsADescriptionThenThanksAndCloses() {
        AuditUserFragment mine = openMine();
        clickRow(mine, "意见反馈");
        // A row click only records the intent. The feedback activity is built from it here so that
        // its extras arrive unchanged.
        Intent started = shadowOf(mine.requireActivity()).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.ed_lianxi)).setText("qq 10001");
        // Only the contact field is filled and the description is still empty, so the submit must
        // be refused.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast());
        // The refusal shows its toast and leaves the page open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.ed_fankui)).setText("播放时没有声音");
        // With a description present, the submit succeeds, shows a thank-you toast and finishes
        // the page.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("问题反馈成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderButKeepsDownloads() throws Exception {
        AuditUserFragment mine = openMine();
        // Files are placed under the activity's external cache dir, the folder that the
        // clear-cache row empties.
        File cache = mine.requireActivity().getExternalCacheDir();
        // One file in a subfolder, one loose file, and one under m3u8Downloader. Together they
        // check that subfolders are removed too while download segments are kept.
        File image = new File(cache, "glide/cover.jpg"), loose = new File(cache, "log.txt"),
                download = new File(cache, "m3u8Downloader/1001/0.ts");
        for (File f : new File[]{image, loose, download}) {
            // Parent folders are made first so Files.write has somewhere to write.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        clickRow(mine, "清理缓存");

        // The row only opens a confirm dialog. The cache is cleared only when its confirm button
        // is clicked.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.bt_confirm).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // The glide folder itself must be gone, not just the file inside it.
        assertFalse(image.exists() || image.getParentFile().exists() || loose.exists());
        assertTrue(download.exists());
        // The size label reads 0 kb although the kept download file still holds 3 bytes, so the
        // size shown leaves the download folder out.
        assertEquals("0 kb", ((TextView) mine.getView().findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void privacyRowOpensThePrivacyPage() {
        AuditUserFragment mine = openMine();
        clickRow(mine, "隐私政策");
        Intent started = shadowOf(mine.requireActivity()).getNextStartedActivity();

        // Built from the recorded intent, so the title and url extras set by the row reach the
        // page.
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, started).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The web view must have loaded the privacy URL given by API_User. The URL is read back
        // from the WebView's shadow.
        assertEquals(API_User.ins().getUserPrivacy(), shadowOf((WebView) page.findViewById(R.id.my_web)).getLastLoadedUrl());
    }

    @Test
    public void backFromASecondPageKeepsTheBackButtonAndHidesClose() {
        // This page is opened directly with url and title extras, so no row is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", "http://127.0.0.1/a").putExtra("title", "a");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.my_web);
        // Robolectric's WebView loads nothing, so history is pushed by hand, starting with the
        // opening page.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/a");
        // The page's client must return false, which lets a link load in the same view. The second
        // page is then added to the history.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/b"));
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/b");
        // With two history entries, the close button shows beside the back button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ib_back_close).getVisibility());

        // Back goes one page back in the web view. With only one entry left there is no further
        // page to go back to, so the close button hides while the back button stays.
        page.findViewById(R.id.ib_back).performClick();
        assertFalse(web.canGoBack());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ib_back).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ib_back_close).getVisibility());
    }

    @Test
    public void homeHeaderEmptiedAfterDataShowsNoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent, so the layout helper below has to give it a size.
        HomeHeadView head = (HomeHeadView) LayoutInflater.from(activity).inflate(R.layout.home_head_view_aaa, null);
        RecyclerView hot = head.findViewById(R.id.hotRv);
        // Two hot entries, each with only news_id set.
        head.setData(GsonUtils.json2Bean("{\"hot\":[{\"news_id\":\"1\"},{\"news_id\":\"2\"}]}", HotCloudVideoBean.class));
        // RecyclerView creates its children only during layout, so the header is laid out before
        // each count.
        layout(head);
        assertEquals(2, hot.getChildCount());

        // Null data must clear the rows shown before, not leave them in place.
        head.setData(null);
        layout(head);
        assertEquals(0, hot.getChildCount());
    }

    @Test
    public void teenRowOpensTeenMode() {
        AuditUserFragment mine = openMine();
        clickRow(mine, "青少年模式");
        Intent started = shadowOf(mine.requireActivity()).getNextStartedActivity();
        // Only the intent is checked, without starting the container. The fallback of -1 makes a
        // missing type extra fail the check.
        assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
    }

    @Test
    public void settingsStoreTheDisplayStyle() {
        AuditUserFragment mine = openMine();
        mine.getView().findViewById(R.id.iv_setting).performClick();
        Intent started = shadowOf(mine.requireActivity()).getNextStartedActivity();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        // On a fresh setup the option that follows the system style is the checked one.
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_style_system)).isChecked());
        ((RadioButton) settings.findViewById(R.id.rb_style_dark)).performClick();
        // Choosing dark stores 3 under system_style straight away. The fallback of 0 makes a
        // missing value fail the check.
        assertEquals(3, PreferenceHelper.ins().getIntShareData("system_style", 0));
    }

    /** The review mode's mine tab, as MainActivity shows it. */
    private static AuditUserFragment openMine() {
        // The argument 1 is passed to openMain as it stands.
        MainActivity main = openMain(1);
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        // The tab click's fragment change takes effect only once the main looper runs. The looper
        // is idled before the fragment is looked up under the tag tab2.
        ShadowLooper.idleMainLooper();
        return (AuditUserFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /**
     * Measures and lays out a view at a fixed 1080 by 1920. A view with no parent is never laid
     * out otherwise, so any RecyclerView inside it would have no rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void clickRow(AuditUserFragment mine, String label) {
        RecyclerView rows = mine.getView().findViewById(R.id.userRv);
        // Robolectric draws no frames, so the row list is laid out by hand to make its visible
        // rows exist as children before the search.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // contentEquals compares against the CharSequence from getText, which need not be a
            // String.
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_text)).getText())) {
                // The click goes to the row's ll_root rather than to the text view.
                row.findViewById(R.id.ll_root).performClick();
                return;
            }
        }
        // Fails the test, naming the label, when no laid-out row carries it, for example a row
        // below the 1920-pixel height.
        throw new AssertionError("no row " + label);
    }
}

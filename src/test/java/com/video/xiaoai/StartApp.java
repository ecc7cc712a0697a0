/*
 * Drives the app's real start inside Robolectric and holds the helpers the other tests share.
 * start() brings up BackendServer through startServer, launch() builds the launcher activity from
 * the manifest's launch intent, and untilMain() advances the main looper with runUntil and runFor
 * until the splash records a started MainActivity, which is then built from that very intent. The
 * server address reaches the app through a JVM system property, plus static host fields in
 * startServerWithHosts, so the server must be started before any activity is built; nothing shown
 * here clears the property or those fields.
 */
package com.video.xiaoai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ls.library.util.HostConfig;
import com.video.xiaoai.future.main.acitivity.MainActivity;
import com.video.xiaoai.server.net.ServerAddressManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/**
 * The start, as the README's "Start" runs it: the backend replacement on 127.0.0.1, the app's one
 * host setting (system property xiaoai.server) pointed at it, the manifest's launcher activity
 * started through Robolectric, the privacy dialog agreed to, and the looper run until the splash
 * hands on to MainActivity. Prints each screen's visible texts and writes the main screen to
 * target/start-main.png. -Dapplock=1 (review mode) or 0 (full app) sets the server's flag; left
 * out, the data file's value stands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty value, which is also the default when -Dapplock is absent, becomes a null flag.
        // Any other text must parse as an int, or Integer.valueOf throws before a server exists.
        String applock = System.getProperty("applock", "");
        BackendServer server = startServer(applock.isEmpty() ? null : Integer.valueOf(applock));
        try {
            Activity splash = launch();
            print("SplashActivity", splash.getWindow().getDecorView());
            // The dialog is read without advancing the looper, so it must already be showing when
            // launch() returns; if none was shown, consent is null and the next line throws.
            AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
            print("privacy dialog", consent.getWindow().getDecorView());
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // untilMain advances the looper only after the positive click, so the started activity
            // it waits for is the one the splash records after consent.
            MainActivity main = untilMain(splash);
            print("SplashActivity, handing on", splash.getWindow().getDecorView());
            // 3000 ms is 300 steps of 10 ms of looper time, so work MainActivity posted during
            // setup has run before the screen is printed and drawn.
            runFor(3000);
            // The printed mode falls back to 1 when the splash's intent carries no applock extra.
            print("MainActivity (applock " + main.getIntent().getIntExtra("applock", 1) + ")", main.getWindow().getDecorView());
            File png = new File("target/start-main.png");
            // The class qualifiers give a 360x640 dp screen at xhdpi, a factor of 2, so the image
            // is drawn at the decor view's laid-out pixel size on a 720x1280 screen.
            writePng(main.getWindow().getDecorView(), png);
            System.out.println("main screen: " + png.getAbsolutePath());
        } finally {
            // Stopping in finally releases the server even when an assertion or the runUntil
            // timeout throws.
            server.stop();
        }
    }

    /** The backend replacement on a free port, with the app's host setting pointed at it. */
    public static BackendServer startServer(Integer applock) throws Exception {
        // The port is known only once the server exists, so baseAddress() is read after
        // construction and becomes the property value the app resolves its host from.
        BackendServer server = new BackendServer(0, applock, Path.of(BackendServer.DEFAULT_DATA));
        System.setProperty(ServerAddressManager.SETTING, server.baseAddress());
        return server;
    }

    /** The backend replacement, with the setting and the hosts pointed at it as the start writes them after the lookup. */
    public static BackendServer startServerWithHosts(Integer applock) throws Exception {
        BackendServer server = startServer(applock);
        // Besides the property, the static hosts are overwritten, for tests that build
        // MainActivity directly and so never reach the point where the start fills them.
        pointAt(server.baseAddress());
        return server;
    }

    /** The setting, and the hosts as the start writes them after the lookup. */
    public static void pointAt(String base) {
        System.setProperty(ServerAddressManager.SETTING, base);
        // One chained assignment gives all four static fields the same base; they stay set for
        // later tests in the same JVM.
        ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME =
                ServerAddressManager.PAY_HOM_PATH = HostConfig.baseAddress = base;
    }

    /** The backend replacement's data file. */
    public static JsonObject backendData() throws Exception {
        // Reads the same file the server loads, so callers derive expected titles and texts from
        // the data rather than writing them out; a missing file or a non-object top level throws.
        return JsonParser.parseString(Files.readString(Path.of(BackendServer.DEFAULT_DATA))).getAsJsonObject();
    }

    /** MainActivity in the given mode, as the start hands on to it. */
    public static MainActivity openMain(int applock) {
        // setup() carries the activity through create, start, resume and visible before get()
        // returns it.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("applock", applock)).setup().get();
    }

    /** Starts the manifest's launcher activity as the launcher does. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        // If the manifest declares no launcher activity, the intent is null and the next line
        // throws NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The launch intent itself is passed, so the activity sees the same action and categories
        // the launcher would send.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper (its clock and the network's answers) until done, or fails after 60 s of app time. */
    public static void runUntil(BooleanSupplier done) {
        // 1200 rounds of 50 ms make the 60 s budget; done is checked before each round, so a
        // condition that is already true costs no time.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            runFor(50);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
        // A final idle runs the tasks already due at the current clock, so work posted by whatever
        // made done true has finished before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void runFor(long millis) {
        // The clock moves in 10 ms steps, so millis is rounded up to a multiple of 10: 15 runs two
        // steps, and 0 or less runs none.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The short real sleep between steps gives background threads, such as those
                // answering network calls, wall-clock time to post their results before the next
                // step.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the start until the splash starts MainActivity, then shows MainActivity with that intent. */
    public static MainActivity untilMain(Activity splash) {
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so it is taken
        // exactly once.
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Only the first started activity counts, and any target other than MainActivity fails
        // with its component in the message.
        if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the start went to " + intent.getComponent());
        }
        // Building from the splash's own intent carries its extras, applock among them, into
        // MainActivity.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The texts of the text views under root that are on the screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        // collect skips a hidden or offscreen view together with its whole subtree, so a text is
        // listed only when it and every ancestor pass.
        collect(root, texts);
        return texts;
    }

    /** The texts of all the text views under root, shown or not, in layout order. */
    public static List<String> texts(View root) {
        // Unlike visibleTexts, this list keeps empty texts and those of hidden or offscreen views.
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The first text view under root that shows exactly text, or null. */
    public static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares characters only, so a styled or spanned text still matches
            // its plain string.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The views of the type under root, root included, in layout order. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is tested before its children, and each child's results are added whole, giving
        // pre-order depth-first order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static void collect(View view, List<String> texts) {
        // isShown needs this view and all its ancestors visible and attached; getGlobalVisibleRect
        // is false when no part of the view is on screen, such as when it lies outside a clipping
        // parent.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views are left out, so layout placeholders do not show up as blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        for (String text : visibleTexts(root)) {
            // Newlines become spaces, so each text prints on a single indented line.
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A view that was never laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing; the result is ignored, so a failure shows up as
        // FileNotFoundException from the stream.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

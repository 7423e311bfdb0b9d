/*
 * Walks the app as a user would: start builds the launcher activity, then each step either builds
 * the activity the last step started or, when none was started, taps the next text from start.taps
 * on the current screen. After every step settle pumps the main looper and show prints and draws
 * the screen. find, screenRoot and collectTexts look only at shown views, and a showing dialog is
 * preferred over the activity window. main runs the same test through JUnitCore so it works
 * outside a test runner.
 */
package com.norlavio.reader.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app under Robolectric from the manifest's launcher
 * activity, against the stub server, follows each activity the app starts, prints each screen it
 * reaches (activity and visible texts) and saves a PNG of it under target/screens/. The system
 * property start.taps names texts to tap, in order, where the app waits for the user.
 */
@RunWith(HostTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when the run passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // -Dstart.taps=同意,书城 : the texts to tap, in order, once nothing new is started
        List<String> taps = new ArrayList<>();
        // An unset property gives one empty string, which the isEmpty check drops, leaving no
        // taps.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.isEmpty()) taps.add(tap);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // Capped at 20 steps so activities that keep starting one another still end; a tap step
        // counts as a screen too.
        for (int screen = 1; screen <= 20; screen++) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
            } else if (taps.isEmpty() || !tap(screenRoot(activity), taps.remove(0))) {
                break;
            }
            settle();
            show(screen, activity);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Taps the shown view with this text, as a user would: a touch at its centre. */
    static boolean tap(View root, String text) {
        View view = find(root, text);
        if (view == null) return false;
        System.out.println("-- tap " + text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 200) sized 80x40 is touched at (140,
        // 220). Dispatched from the root, the touch reaches whichever view is hit at that point.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /**
     * Depth-first, returning the first shown TextView whose whole text equals text; a hidden view
     * hides its whole subtree.
     */
    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View screenRoot(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and only when it is showing and owned by this
        // activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Runs the main looper while requests on other threads complete. */
    static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms, about three seconds, so results posted back from other threads
        // get run on the main looper.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    static void show(int screen, Activity activity) throws Exception {
        View root = screenRoot(activity);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        texts.forEach(t -> System.out.println("   " + t));
        // A root not yet laid out has no size, and a bitmap cannot be made with zero width or
        // height, so no image is saved then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Named by step and activity, e.g. target/screens/3-MainActivity.png, relative to the
            // working directory.
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // A view with no part visible on screen is skipped with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text prints on one line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

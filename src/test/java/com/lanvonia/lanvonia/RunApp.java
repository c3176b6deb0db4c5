/*
 * Runs the app under Robolectric as one JUnit test, with StandInServer up. Each hop advances the
 * main looper until the current screen starts another screen or finishes, then launches the
 * started screen. If that screen was started for a result, it is answered by clicking its agree
 * button, its result goes back to the caller, and the caller stays current. Otherwise the started
 * screen becomes current. At the end the text views of the last screen are printed, indented by
 * depth and tagged with their resource ids, and its decor view is drawn into a PNG.
 */
package com.lanvonia.lanvonia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): launches the app's launcher activity under Robolectric with the
 * backend stand-in running, follows the screens it opens, prints the visible texts of the last
 * one and saves a screenshot. Not a test of its own (surefire runs only *Test classes).
 *
 * System properties: app.activity (start this activity instead of the launcher), app.extras
 * (a push payload: the JSON of the "extras" extra), app.link (a link given as the intent data),
 * app.hops (how many started screens to follow, default 4), app.screenshot (PNG path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        // The exit status is 1 when the start test fails, so a calling script can check it.
        int failures = JUnitCore.runClasses(RunApp.class).getFailureCount();
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Intent intent = firstIntent();
        Activity activity = launch(intent);
        // Integer.getInteger reads the system property, giving 4 when it is unset or not a number.
        int hops = Integer.getInteger("app.hops", 4);
        for (int i = 0; i < hops; i++) {
            ShadowActivity.IntentForResult forResult = null;
            Intent next = null;
            // Each hop waits at most 10 s of wall time; each round moves the looper clock 250 ms
            // and then sleeps 50 ms.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                // Replies and timers are posted with delays: the looper's clock moves on too.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // Both queues hold every start; a plain start has request code -1.
                forResult = Shadows.shadowOf(activity).getNextStartedActivityForResult();
                // Both queues are read in the same round so that they stay in step with each
                // other.
                next = Shadows.shadowOf(activity).getNextStartedActivity();
                // A negative request code marks a plain start, so only a real request is kept for
                // answering.
                if (forResult != null && forResult.requestCode < 0) {
                    forResult = null;
                }
                // A finishing screen ends the wait; with no next intent, the hop loop then stops
                // below.
                if (next != null || activity.isFinishing()) {
                    break;
                }
            }
            // Also stops on an intent without a component, since launch needs a class name.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getClassName());
            Activity started = launch(next);
            if (forResult != null) {
                answer(activity, started, forResult.intent);
                // Skips the reassignment, so the next hop polls the caller again; this hop still
                // counts toward app.hops.
                continue;
            }
            activity = started;
        }
        // Runs anything still queued so the printed texts and screenshot show the settled screen.
        ShadowLooper.idleMainLooper();
        print(activity);
        screenshot(activity);
    }

    /** A screen opened for a result (the first-run consent) is answered as a user agreeing would. */
    private static void answer(Activity caller, Activity started, Intent request) {
        // Lets the started screen finish showing its views or dialog before the button is searched
        // for.
        ShadowLooper.idleMainLooper();
        int agree = R.id.tv_iKnow;
        View button = started.getWindow().getDecorView().findViewById(agree);
        if (button == null) {
            // When the button is not in the screen's own window, the dialogs are searched; the
            // last showing dialog that contains it wins.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(agree) != null) {
                    button = dialog.findViewById(agree);
                }
            }
        }
        // With no button found nothing is clicked, and the caller receives whatever result the
        // screen holds.
        if (button != null) {
            System.out.println("   (agrees: " + ((TextView) button).getText() + ")");
            button.performClick();
        }
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(started);
        // Hands the started screen's result code and intent to the caller as though that screen
        // had finished.
        Shadows.shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private Intent firstIntent() throws ClassNotFoundException {
        String name = System.getProperty("app.activity");
        Intent intent;
        // A named activity takes priority over the launcher lookup.
        if (name != null && !name.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The query is limited to the app's own package, and the first match is used.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            // Copying main keeps the MAIN action and LAUNCHER category on the launched intent.
            intent = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        }
        String extras = System.getProperty("app.extras");
        if (extras != null && !extras.isEmpty()) {
            // Uses the same "extras" key that the push tests use.
            intent.putExtra("extras", extras);
        }
        String link = System.getProperty("app.link");
        if (link != null && !link.isEmpty()) {
            intent.setData(Uri.parse(link));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup() takes the activity to resumed and visible, so its views are laid out before they
        // are polled or printed.
        controller.setup();
        return controller.get();
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), 0);
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Views without an id print an empty name instead of looking up a resource.
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + id + " \"" + text + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a screen that was never laid out
        // still gives a 1x1 image.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The default path is relative to the working directory.
        File file = new File(System.getProperty("app.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
    }
}

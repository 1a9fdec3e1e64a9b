/*
 * Walks the app's screens one after another. Each activity is built from the intent that started
 * it and set up. It is then given time to start the next one, dumped as a view tree and drawn to a
 * PNG. The walk stops when a screen starts nothing or after twelve screens. main runs the same
 * test from the command line and turns its result into the process exit code.
 */
package com.fennonix.videogalleryalbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric: the manifest's launcher activity under the real application, then
 * every screen that the flow opens. Each screen's class and visible views are printed and a screenshot
 * is written to target/screenshots. The remote config that the Firebase stand-in serves is named by the
 * system property firebase.remoteconfig.file (or the first argument of main).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) System.setProperty("firebase.remoteconfig.file", args[0]);
        // The exit code is 0 only when every test passed, and 1 otherwise.
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This is null when the package has no launcher activity, in which case the loop never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screenshots");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 12; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Waits at most ten rounds of 500 ms looper time plus 100 ms real sleep, and stops
            // early once this screen has started another activity. peek leaves that intent in
            // place for the end of the iteration.
            for (int i = 0; i < 10 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + cls.getName());
            print(root, "  ");
            // Bitmap.createBitmap rejects a zero width or height, so a decor view without a size
            // still gets a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The two-digit screen number leads the name, as in 03- followed by the simple class
            // name, so the files sort in visit order.
            File png = new File(dir, String.format("%02d-%s.png", screen, cls.getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + png);
            // Consumes the next started activity; null ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids created at runtime have no entry name, and the lookup throws, so id stays
                // empty.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // a view id with no resource name
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

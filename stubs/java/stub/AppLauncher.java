/*
 * After the stub starts, the launcher steps the looper until an EditText shows or 20 s pass, then
 * steps 160 more times. Every sixth step it redraws into the same launcher.png, so the file keeps
 * only the last frame. Each step is 16 ms of looper time plus a 20 ms sleep.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sybedex.oriano.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Stands in for the device's launcher (not a test: its name matches none of surefire's default
 * test names, so only `mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`
 * runs it). Starts the stub backend, points the app at it (System property backend.url), starts
 * the manifest's launcher activity under Robolectric, runs the main looper until the first screen
 * has settled (the registration form is shown after the splash animation), saves a screenshot
 * (target/screenshots/launcher.png, or the directory in System property screenshot.dir) and
 * prints every visible text on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        try (BackendStub backend = BackendStub.start()) {
            System.setProperty("backend.url", backend.url());
            try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
                Activity activity = controller.get();
                View root = activity.getWindow().getDecorView();
                long end = System.currentTimeMillis() + 20000;
                while (!hasVisibleEditText(root) && System.currentTimeMillis() < end) {
                    step();
                }
                if (!hasVisibleEditText(root)) {
                    System.out.println("[launcher] no visible text field after 20 s; showing the screen as it is");
                }
                // the splash animation starts after 1.2 s and the card fades in over 800 ms; view
                // animations advance only on drawn frames, so draw one about every 100 ms, as a device does
                for (int i = 0; i < 160; i++) {
                    step();
                    if (i % 6 == 0) {
                        screenshot(activity, "launcher");
                    }
                }
                System.out.println("[launcher] screenshot " + screenshot(activity, "launcher").getPath());
                System.out.println("[launcher] visible texts on " + activity.getClass().getSimpleName() + ":");
                printTexts(root);
            } finally {
                System.clearProperty("backend.url");
            }
        }
    }

    /** Runs 16 ms of main-looper time, then lets background threads (OkHttp) work for 20 ms. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Thread.sleep(20);
    }

    private static boolean hasVisibleEditText(View view) {
        if (view instanceof EditText && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasVisibleEditText(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Prints each shown TextView (EditText and Button included) with its id, text and hint. */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = " #" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = " #" + Integer.toHexString(view.getId());
                }
            }
            String line = "[launcher]   " + view.getClass().getSimpleName() + id + ": \"" + textView.getText() + "\"";
            if (textView.getHint() != null) line += " hint \"" + textView.getHint() + "\"";
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** Draws the window (decor view) into a bitmap and saves it as PNG (needs native graphics). */
    private static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // a device's frame carries the frame time that view animations read; set it as its renderer would
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

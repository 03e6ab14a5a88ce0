package com.quameto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;
import com.quameto.ui.activitys.SaiboCheckInfoActivity;
import com.quameto.ui.activitys.SetCarTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric creates App from the manifest and the launcher's intent starts. The main
 * looper runs a second at a time as a user waits; on the first-run screens the user picks the
 * first car type and skips the check of personal details, which needs the server; on the home
 * screen the user taps away the first-run hint.
 * Each screen reached is saved as target/start/N-Screen.png and its visible text printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private Activity screen;
    private int shown;
    private int second;

    @Test
    public void startReachesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most 60 rounds, one looper second each, and the loop stops as soon as the home screen
        // is built. Each round either builds the screen just started or, if none was started, acts
        // on the current one.
        for (second = 0; second < 60 && !(screen instanceof NewHomeActivity); second++) {
            if (intent != null) {
                show(intent);
            } else {
                // Also reached with screen still null when the manifest names no launcher; act
                // then does nothing.
                act(screen);
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Pops one started intent per round. Null means the same screen stays and is acted on
            // in the next round.
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("the start ends on " + screen, screen instanceof NewHomeActivity);
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // The first-run hint is taken to be the decor's last, topmost child. Tapping it clears the
        // hint before the final picture.
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        save();
    }

    /** What a user does on the first-run screens once they show. */
    private static void act(Activity screen) {
        if (screen instanceof SetCarTypeActivity) {
            screen.findViewById(R.id.rlCarTypeC).performClick();
            screen.findViewById(R.id.btnSubmit).performClick();
        } else if (screen instanceof SaiboCheckInfoActivity) {
            screen.findViewById(R.id.tvCancel).performClick();
        }
    }

    private void show(Intent intent) throws Exception {
        // The class is loaded by the name in the intent, so any started screen can be built, not
        // only the ones imported here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through to visible, so its decor is laid out and can be drawn.
        screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        save();
    }

    private void save() throws Exception {
        Class<?> type = screen.getClass();
        View root = screen.getWindow().getDecorView();
        // ++shown numbers the files in the order the screens were reached, starting at 1.
        File png = new File("target/start/" + (++shown) + "-" + type.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // The decor must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("[start] " + second + " s: " + type.getName() + " -> " + png + "\n" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that blank labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

/*
 * Runs the app from its launcher twice and records the first screens it reaches: first without a
 * signed-in user, ending on the sign-in screen, then after signing in, ending on the main menu.
 * For each screen, show waits a fixed two seconds of wall-clock time, prints the activity's class
 * and title and its visible texts, then draws the window's decor view into a bitmap and writes it
 * as a PNG under target/screens. printTexts walks the view tree depth first.
 */
package london.secondscreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app from its launcher against the backend stand-in and
 * shows what the first screens hold, as text here and as PNGs in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart {

    @Test
    public void show() throws Exception {
        // With nobody signed in, two activities finish on their own before the third is shown as
        // the sign-in screen.
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        Activity start = AppRun.next();
        AppRun.waitUntil(start::isFinishing);
        show("1-sign-in", AppRun.next());

        // Signing in before the second launch lets the splash lead straight to the activity shown
        // as the main menu.
        AppRun.signIn("anna");
        splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        show("2-main-menu", AppRun.next());
    }

    private static void show(String name, Activity activity) throws Exception {
        // The deadline is wall-clock time, not the looper's clock, so background work gets real
        // time: started at t, the condition holds only after t + 2000 ms.
        long loaded = System.currentTimeMillis() + 2_000;  // images from the stand-in's image host
        AppRun.waitUntil(() -> System.currentTimeMillis() > loaded);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        // This needs a laid-out decor view, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // This creates target/screens on the first run and changes nothing once it exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so returning here skips its children
        // as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

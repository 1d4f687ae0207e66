/*
 * Starts Backend and then the app's launcher activity under Robolectric, on a 360×640 dp screen at
 * xhdpi. After the main looper has run, it draws the window's decor view into a bitmap and writes
 * it as a PNG to the path in the "screenshot" system property, or to target/screenshot.png if none
 * is given.
 */
package com.selmenix.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and the app in Robolectric from its launcher activity (README: the
 * start command), and leaves a picture of the screen in target/screenshot.png (or -Dscreenshot=…).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry. Its component names the
        // activity class, which is then loaded by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // This runs everything that setup() posted to the main looper, so the picture includes
        // that work.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = screen.getWindow().getDecorView();
        // The decor view's size follows the Config qualifiers. 360 by 640 dp at xhdpi (2 px per
        // dp) gives a 720×1280 px bitmap.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getName() + "; its screen is in " + path);
    }
}

/*
 * Renders the paywall in Robolectric's native graphics on a fixed 411×891 dp xxhdpi screen, then
 * copies the window's laid-out pixels into a PNG for visual checks. It asserts nothing.
 */
package com.galremex.chaser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the paywall on its host, Robolectric, and saves its window as target/paywall.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // The activity must be visible and laid out before it is drawn, because the bitmap takes
        // the decor view's size, and Bitmap.createBitmap throws on a zero width or height.
        MainAward activity = Robolectric.buildActivity(MainAward.class).setup().visible().get();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File file = new File("target/paywall.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Paywall drawn to " + file);
    }
}

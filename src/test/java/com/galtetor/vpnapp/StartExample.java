/*
 * Launches the splash with native graphics on a 360x640 dp xhdpi screen and takes the intent it
 * started from the application's queue. It then builds whichever activity that intent names, using
 * the same intent, and pumps the looper before drawing the decor view into a bitmap. Unlike the
 * other tests, it does not extend AppTestBase.
 */
package com.galtetor.vpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galtetor.vpnapp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host does (launcher activity, real Application), lets the splash run and
 * saves the screen it reaches to target/screen.png. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Six seconds of looper time lets the splash's timed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        for (int i = 0; i < 20; i++) {   // Lottie reads its animation on a thread of its own
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view got at setup. PNG is lossless, so the quality
        // value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png: " + screen.getSimpleName());
    }
}

package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.SplashActivity;
import com.galtetor.vpnapp.activity.TakeToTourActivity;
import com.galtetor.vpnapp.activity.UIApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    Intent splashThrough(boolean tourDone) {
        if (tourDone) {
            PrefsManager.instance.preferences.edit().putBoolean("statusDone", true).commit();
        }
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            assertNotNull(splash.get().findViewById(android.R.id.content));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return shadowOf(app).getNextStartedActivity();
        }
    }

    @Test
    public void firstStartGoesFromSplashToTour() {
        String created = PrefsManager.instance.preferences.getString("deviceCreated", "null");
        assertTrue(Long.parseLong(created) > 0);
        Intent next = splashThrough(false);
        assertEquals(TakeToTourActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(app.appOpenManager);
    }

    @Test
    public void laterStartGoesFromSplashToMainScreen() {
        Intent next = splashThrough(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

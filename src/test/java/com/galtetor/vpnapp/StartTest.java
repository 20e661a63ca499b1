/*
 * Covers the first screens and the app-wide settings. The splash leads to the tour on a first
 * start and to MainActivity once the tour is done, and the tour's button records that it is done.
 * The dark-mode switch saves and applies night mode, while the Application's onCreate keeps the
 * device-created stamp and re-applies the saved mode. The app-open ad manager serves only the
 * splash. Flags live in PrefsManager.instance.preferences, and tests that turn night mode on set
 * it back to MODE_NIGHT_NO, because AppCompatDelegate's default mode is static and would carry
 * into later tests.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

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

    /**
     * Optionally marks the tour as done, using commit() so the write is finished before the splash
     * reads it. It launches the splash from the package's real launcher intent, after checking
     * that it names SplashActivity, and advances the looper six seconds. The started intent is
     * read from the application rather than from the splash.
     */
    Intent splashThrough(boolean tourDone) {
        if (tourDone) {
            PrefsManager.instance.preferences.edit().putBoolean("statusDone", true).commit();
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup()) {
            assertNotNull(splash.get().findViewById(android.R.id.content));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return shadowOf(app).getNextStartedActivity();
        }
    }

    @Test
    public void firstStartGoesFromSplashToTour() {
        // The stamp is stored as a string of epoch milliseconds. If it was never written, the
        // "null" default makes parseLong throw and the test fails.
        String created = PrefsManager.instance.preferences.getString("deviceCreated", "null");
        assertTrue(Long.parseLong(created) > 0);
        Intent next = splashThrough(false);
        assertEquals(TakeToTourActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK replaces the task, so the splash is not left behind
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // A first start leaves night mode off and has already created the app-open ad manager.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(app.appOpenManager);
    }

    @Test
    public void laterStartGoesFromSplashToMainScreen() {
        Intent next = splashThrough(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void restartKeepsDeviceCreatedAndAppliesSavedDarkMode() {
        String created = PrefsManager.instance.preferences.getString("deviceCreated", "null");
        PrefsManager.instance.preferences.edit().putBoolean("onOffDarkMode", true).commit();
        // Running onCreate again stands for a restart over the same preferences: deviceCreated
        // must stay unchanged, and the saved flag switches night mode to YES.
        app.onCreate();
        assertEquals(created, PrefsManager.instance.preferences.getString("deviceCreated", "null"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // text on the primary colour stays light in dark mode
            assertEquals(Color.WHITE, controller.get().connectButton.getCurrentTextColor());
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void tourShowsThreePagesAndGetStartedOpensTheMainScreen() {
        try (ActivityController<TakeToTourActivity> tour = Robolectric.buildActivity(TakeToTourActivity.class).setup()) {
            TakeToTourActivity activity = tour.get();
            // The adapter has three pages. After idling, the title found in the pager is the first
            // page's one.
            assertEquals(3, activity.pager.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = activity.pager.findViewById(R.id.txtTitle);
            assertEquals("Private browsing", title.getText().toString());
            // The click saves statusDone and starts MainActivity in a cleared task, both inside
            // the click.
            activity.getStartedButton.performClick();
            assertTrue(PrefsManager.instance.preferences.getBoolean("statusDone", false));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
        // statusDone is now set, so splashThrough(false), which only skips writing the flag, still
        // ends at MainActivity.
        assertEquals(MainActivity.class.getName(), splashThrough(false).getComponent().getClassName());
    }

    @Test
    public void darkModeSwitchStoresAndAppliesTheMode() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            SwitchCompat darkMode = controller.get().findViewById(R.id.switchDarkMode);
            // Checking the switch fires its listener at once, which applies MODE_NIGHT_YES and
            // saves onOffDarkMode.
            darkMode.setChecked(true);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            assertTrue(PrefsManager.instance.preferences.getBoolean("onOffDarkMode", false));
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // With the mode reset, the saved flag alone brings night mode back when onCreate runs.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void appOpenAdIsOnlyForTheSplashAndLoadsAgainWhenMissing() {
        UIApplication.AppOpenAdManager ads = app.appOpenManager;
        // A one-element array lets the lambdas count how often the completion callback runs.
        int[] calls = {0};
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Called from MainActivity, the manager does not run the callback.
            ads.showAdIfAvailable(controller.get(), () -> calls[0]++);
            assertEquals(0, calls[0]);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup()) {
            // From the splash opened by the launcher intent, the callback runs at once and a load
            // begins. After idling, the load has ended with no ad available.
            ads.showAdIfAvailable(splash.get(), () -> calls[0]++);
            assertEquals(1, calls[0]);
            assertTrue(ads.isLoading);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ads.isLoading);
            assertFalse(ads.isAdAvailable());
        }
    }
}

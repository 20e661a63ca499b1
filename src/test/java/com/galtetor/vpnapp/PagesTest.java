/*
 * Checks the log screen against the engine's shared log in k_2, and checks that the privacy policy
 * and terms screens load their pages from the app's bundled assets.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.galtetor.vpnapp.activity.LogsActivity;
import com.galtetor.vpnapp.activity.PrivacyPolicyActivity;
import com.galtetor.vpnapp.activity.TermsOfServicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import de.blinkt.openvpn.core.k_2;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTestBase {

    @Test
    public void logsShowTheEngineEntriesNewestFirstAndClearEmptiesThem() {
        // Two entries go into the engine's static log before the screen is built, so it reads them
        // during setup.
        k_2.updateState("CONNECTING", "first");
        k_2.updateState("CONNECTED", "second");
        try (ActivityController<LogsActivity> controller = Robolectric.buildActivity(LogsActivity.class).setup()) {
            LogsActivity logs = controller.get();
            String[] lines = logs.logsText.getText().toString().split("\n");
            assertEquals(2, lines.length);
            // Newest first: the later CONNECTED entry heads the list, and each line ends in state,
            // colon and message.
            assertTrue(lines[0].endsWith("CONNECTED: second"));
            assertTrue(lines[1].endsWith("CONNECTING: first"));
            // While entries exist, the empty-state animation is hidden.
            assertEquals(View.GONE, logs.animationView.getVisibility());

            // Clearing empties k_2's log itself, not only the text, and swaps the text for the
            // empty-state animation.
            logs.clearText.performClick();
            assertEquals(0, k_2.e().length);
            assertEquals(View.VISIBLE, logs.animationView.getVisibility());
            assertEquals(View.GONE, logs.logsText.getVisibility());
        }
        // A fresh screen opens on the empty state because the log it reads was cleared in k_2,
        // which outlives the first activity.
        try (ActivityController<LogsActivity> controller = Robolectric.buildActivity(LogsActivity.class).setup()) {
            assertEquals(View.VISIBLE, controller.get().animationView.getVisibility());
            controller.get().backImage.performClick();
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void privacyPolicyAndTermsLoadTheirBundledPages() throws Exception {
        try (ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup()) {
            WebView web = controller.get().webView;
            assertEquals("file:///android_asset/h_privacy_policy.html", shadowOf(web).getLastLoadedUrl());
            // The loaded URL alone does not show the file exists, so the asset is also read and
            // checked for a known phrase.
            assertTrue(asset("h_privacy_policy.html").contains("on this device only"));
        }
        try (ActivityController<TermsOfServicesActivity> controller = Robolectric.buildActivity(TermsOfServicesActivity.class).setup()) {
            WebView web = controller.get().webView;
            assertEquals("file:///android_asset/h_terms_of_service.html", shadowOf(web).getLastLoadedUrl());
            assertTrue(asset("h_terms_of_service.html").contains("Terms of Service"));
        }
    }

    /**
     * Reads a whole asset from the app's AssetManager as UTF-8 text.
     */
    String asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

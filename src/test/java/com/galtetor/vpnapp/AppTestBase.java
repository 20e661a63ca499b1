package com.galtetor.vpnapp;

import com.galtetor.vpnapp.activity.UIApplication;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import de.blinkt.openvpn.core.k_2;
import prefs.PrefsManager;
import prefs.SettingsManager;
import prefs.UsagePreferences;

/**
 * Robolectric keeps static fields from one test to the next while each test gets a new
 * Application: the app's stores are bound to this test's Application, the engine status emptied.
 */
public abstract class AppTestBase {
    protected UIApplication app;

    @Before
    public void bindStores() {
        app = (UIApplication) RuntimeEnvironment.getApplication();
        PrefsManager.instance = new PrefsManager(app);
        SettingsManager.instance = new SettingsManager(app);
        UsagePreferences.instance = new UsagePreferences(app);
        k_2.c();
        k_2.lastState = "NOPROCESS";
    }
}

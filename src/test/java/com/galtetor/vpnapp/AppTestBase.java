package com.galtetor.vpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.UIApplication;

import org.junit.After;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.f_2;

import de.blinkt.openvpn.core.k_2;
import prefs.PrefsManager;
import prefs.SettingsManager;
import prefs.UsagePreferences;
import stubserver.StubServer;

/**
 * Robolectric keeps static fields from one test to the next while each test gets a new
 * Application: the stores are dropped and the Application started again, as in a new process,
 * and the engine status is emptied.
 */
public abstract class AppTestBase {
    protected UIApplication app;

    @Before
    public void bindStores() {
        app = (UIApplication) RuntimeEnvironment.getApplication();
        PrefsManager.instance = null;
        SettingsManager.instance = null;
        UsagePreferences.instance = null;
        app.onCreate();
        pointServicesAt("http://127.0.0.1:1");   // nothing listens there: no test reaches outside
        k_2.c();
        k_2.lastState = "NOPROCESS";
        MainActivity.connectedSince = 0;
    }

    @After
    public void stopStub() {
        if (stub != null) {
            stub.stop();
        }
    }

    protected StubServer stub;

    /** Starts the stub server and points the app's service addresses at it. */
    protected void useStub() throws Exception {
        stub = new StubServer(0);
        stub.trustInThisProcess();
        pointServicesAt(stub.baseUrl());
    }

    static void pointServicesAt(String base) {
        SettingsManager.instance.put(SettingsManager.IP_LOOKUP_URL, base + "/json");
        SettingsManager.instance.put(SettingsManager.SPEED_CONFIG_URL, base + "/speedtest-config.php");
        SettingsManager.instance.put(SettingsManager.SPEED_SERVERS_URL, base + "/speedtest-servers-static.php");
    }

    /** What the system does for the Application's bind: the engine service is created and bound. */
    protected f_2 createEngine() {
        f_2 engine = Robolectric.buildService(f_2.class).create().get();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, f_2.class), engine.onBind(null));
        }
        return engine;
    }

    /** What the system does with startService: each intent goes to the engine. */
    protected void deliverStarts(f_2 engine) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            engine.onStartCommand(intent, 0, 1);
        }
    }

    /** Connect, the system's VPN permission dialog answered with OK, the engine's steps run. */
    protected void connect(MainActivity main, f_2 engine) {
        main.connectButton.performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        deliverStarts(engine);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Runs the main looper until the condition holds, while other threads work. */
    protected static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

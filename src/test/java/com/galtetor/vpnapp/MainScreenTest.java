/*
 * Drives MainActivity under Robolectric against a real f_2 engine service, checking what the
 * screen shows as the VPN connects, disconnects, loses its network and opens other screens. Each
 * test creates the engine before the activity so the Application's pending bind gets the engine's
 * binder. It then steps the activity through clicks and the permission result, passes queued start
 * intents to the engine with deliverStarts, and moves the main looper's clock forward so timed
 * steps and usage counting run. Usage is read back from UsagePreferences, whose store the base
 * class resets before each test.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.activity.InstalledAppActivity;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;
import com.galtetor.vpnapp.activity.LogsActivity;
import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.PrivacyPolicyActivity;
import com.galtetor.vpnapp.activity.SelectServersActivity;
import com.galtetor.vpnapp.activity.TermsOfServicesActivity;
import com.galtetor.vpnapp.activity.UsageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.actions.IpFetchRunnable;
import de.blinkt.openvpn.core.f_2;
import de.blinkt.openvpn.core.k_2;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    @Test
    public void connectsAndDisconnectsThroughTheEngine() {
        // The engine is created before the activity, so the connection the Application bound is
        // handed the engine's binder and the screen can reach it.
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            assertEquals("Disconnected", main.statusText.getText().toString());
            // The screen opens disconnected, with United States as the chosen server; the log
            // check below also expects that country.
            assertEquals("United States", main.serverText.getText().toString());

            connect(main, engine);
            // Three more seconds on top of the idle inside connect() let the engine reach
            // CONNECTED, which the next three asserts read from the state string, the status label
            // and the button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("CONNECTED", main.connectionState);
            assertEquals("Connected", main.statusText.getText().toString());
            assertEquals("Disconnect", main.connectButton.getText().toString());
            // A minute on the looper clock gives the usage counter a measurable session, and the
            // third entry of k_2.e() is expected to name host, port, protocol and country.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertTrue(k_2.e()[2].toString().contains("connecting to us.vpn.galtetor.com:1194 (udp) in United States"));

            // A second click on the same button now disconnects; the stop is a queued start
            // intent, so deliverStarts must run before the labels change.
            main.connectButton.performClick();
            deliverStarts(engine);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Disconnected", main.statusText.getText().toString());
            assertEquals("Connect", main.connectButton.getText().toString());
            // Only the first usage value is read, since this test makes a single session; at least
            // 60 000 follows from the minute idled while connected.
            long used = prefs.UsagePreferences.instance.getUsage().values().iterator().next();
            assertTrue("usage recorded: " + used, used >= 60_000);
        }
    }

    @Test
    public void usageCoversTheConnectionAcrossANewMainScreen() {
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // This first screen is destroyed when the try block closes, while the engine stays
            // connected.
            connect(controller.get(), engine);
        }
        // Four minutes pass with no activity on screen, so usage counting must go on without one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            // The new screen shows Disconnect, so it takes the connected state from the engine or
            // shared static state rather than from the closed activity.
            assertEquals("Disconnect", main.connectButton.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            main.connectButton.performClick();
            deliverStarts(engine);
            shadowOf(Looper.getMainLooper()).idle();
            long used = prefs.UsagePreferences.instance.getUsage().values().iterator().next();
            // Five minutes is the four idled between screens plus the one after, plus the seconds
            // connect() idles; a session counted only from the second screen would come to about
            // one minute.
            assertTrue("usage recorded: " + used, used >= 5 * 60_000);
        }
    }

    @Test
    public void deniedPermissionChangesNothing() {
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            // Denying the system permission dialog must leave the engine untouched: no start
            // intent reaches it, so it stays at NOPROCESS.
            main.connectButton.performClick();
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
            deliverStarts(engine);
            assertEquals("NOPROCESS", engine.state);
            assertEquals("Disconnected", main.statusText.getText().toString());

            // Retrying on the same screen with OK starts the engine; without connect()'s
            // three-second idle it is checked while still CONNECTING.
            main.connectButton.performClick();
            asked = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
            deliverStarts(engine);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("CONNECTING", engine.state);
        }
    }

    @Test
    public void ipLabelsComeFromTheLookUpServiceAndShowADashWithoutIt() throws Exception {
        // Points the lookup address at a local stub; without it the address leads to a port nobody
        // listens on.
        useStub();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            // The two labels are filled off the main thread, so this polls real time for up to 30
            // seconds while running the looper; both should end up showing the stub's loopback
            // address.
            waitFor(() -> main.secondIpText.getText().toString().equals("127.0.0.1")
                    && main.firstIpText.getText().toString().equals("127.0.0.1"), 30_000);
            assertEquals("127.0.0.1", main.firstIpText.getText().toString());
            assertEquals("127.0.0.1", main.secondIpText.getText().toString());

            // With the stub stopped and cleared, so the @After step does not stop it twice, a
            // lookup run directly on this thread fails and the first label falls back to a dash.
            stub.stop();
            stub = null;
            new IpFetchRunnable(main, 1).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("-", main.firstIpText.getText().toString());
        }
    }

    @Test
    public void lostNetworkShowsNoConnectionAndStopsTheEngine() {
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            connect(main, engine);

            ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
            // Each registered network callback is told the network is gone, as the system would
            // report on losing connectivity.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onLost(null);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The loss queues a stop for the engine, which takes effect only once deliverStarts
            // passes it on; the status then reads No internet connection rather than Disconnected,
            // and the interrupted session is still saved to usage.
            deliverStarts(engine);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("No internet connection", main.statusText.getText().toString());
            assertEquals("Connect", main.connectButton.getText().toString());
            assertEquals("DISCONNECTED", engine.state);
            assertFalse(prefs.UsagePreferences.instance.getUsage().isEmpty());
        }
    }

    @Test
    public void everyDrawerItemOpensItsScreenAndClosesTheDrawer() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            RecyclerView navigation = main.findViewById(R.id.recyclerViewNavigation);
            // Expected targets of drawer items 0 to 5, in adapter order.
            Class<?>[] screens = {SelectServersActivity.class, UsageActivity.class, InternetSpeedActivity.class,
                    LogsActivity.class, PrivacyPolicyActivity.class, TermsOfServicesActivity.class};
            List<Integer> drawerStates = new ArrayList<>();
            main.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerStateChanged(int newState) {
                    drawerStates.add(newState);
                }
            });
            // Eight items are clicked; the last two start no activity and are checked after the
            // loop through the fragments they add.
            for (int i = 0; i < 8; i++) {
                // The drawer is opened without animation before each click, so every item click
                // finds it open.
                main.drawerLayout.openDrawer(GravityCompat.START, false);
                navigation.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                if (i == 0) {
                    // the drawer starts closing (the animation never settles under Robolectric,
                    // so the later clicks find it still settling)
                    assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStates);
                }
                if (i < screens.length) {
                    // Each click must start exactly the screen at its position;
                    // getNextStartedActivity consumes the intent, so the next pass sees only its
                    // own.
                    assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                }
            }
            // The two items past the screens list show fragments tagged rating and feedback.
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("rating"));
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("feedback"));

            // The app filter button sits outside the drawer list and opens the installed-apps
            // screen.
            main.findViewById(R.id.btnAppFilter).performClick();
            assertEquals(InstalledAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Runs the main VPN screen and keeps its views in step with the engine's state. onCreate finds the
 * views, builds two main-looper handlers, the drawer list and click listeners, registers for
 * engine state and default-network changes, and starts two IP fetch threads. State arrives through
 * updateState or the network callback and is held in connectionState, and each arrival is followed
 * by a message or post to mainHandler. onHandlerMessage turns that state into the status text, the
 * button label and a connected-time clock in the static connectedSince, which onConnectionEnded
 * writes to usage history. A connect click stops a running engine, or gets VPN consent and then
 * sends a CONNECT intent with the chosen server and app filter.
 */
package com.galtetor.vpnapp.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Navigation;
import com.galtetor.vpnapp.models.Server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui.NavigationAdapter;
import app.ui.actions.ActionRunnable;
import app.ui.actions.DarkModeListener;
import app.ui.actions.IpFetchRunnable;
import app.ui.actions.IpLookupCallback;
import app.ui.actions.MainHandlerCallback;
import app.ui.actions.PermissionResultCallback;
import de.blinkt.openvpn.core.f_2;
import de.blinkt.openvpn.core.k_2;
import fragments.ServersFragment;
import helpers.LaunchHelper;
import prefs.PrefsManager;
import prefs.SettingsManager;
import prefs.UsagePreferences;

/**
 * The main screen: connect and disconnect with the chosen server, the VPN status, the IP labels
 * and the drawer. connectionState holds the VPN engine's last state, or NONETWORK.
 */
public class MainActivity extends AppCompatActivity implements NavigationAdapter.NavigationListener, k_2.StateListener {
    /**
     * Starts as NOPROCESS, which isIdle counts as idle, so the first click asks to connect.
     */
    public String connectionState = "NOPROCESS";
    public TextView statusText;
    public TextView firstIpText;
    public TextView secondIpText;
    public TextView serverText;
    public ImageView serverFlag;
    public Button connectButton;
    public DrawerLayout drawerLayout;
    public Handler ipHandler;
    public Handler mainHandler;
    public Server server;
    /** When the connection came up; static, as the connection outlives the screen. */
    public static long connectedSince;
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        statusText = findViewById(R.id.txtStatus);
        firstIpText = findViewById(R.id.txtFirstIp);
        secondIpText = findViewById(R.id.txtSecondIp);
        serverText = findViewById(R.id.txtServer);
        serverFlag = findViewById(R.id.imgFlag);
        connectButton = findViewById(R.id.btnConnect);
        // Both handlers run on the main looper, so their callbacks may touch views even when
        // messages come from engine or network threads.
        ipHandler = new Handler(Looper.getMainLooper(), new IpLookupCallback(this));
        mainHandler = new Handler(Looper.getMainLooper(), new MainHandlerCallback(this));
        // Registered in onCreate, since a result launcher must be registered before the activity
        // is started; the consent result goes to PermissionResultCallback.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this));

        // Eight drawer entries, each a drawable id and a localized title, handed to the adapter
        // with this activity as its listener.
        ArrayList<Navigation> items = new ArrayList<>();
        items.add(new Navigation(R.drawable.ic_nav_server, getString(R.string.strSelectServer)));
        items.add(new Navigation(R.drawable.ic_nav_usage, getString(R.string.strUsageHistory)));
        items.add(new Navigation(R.drawable.ic_nav_tools, getString(R.string.strTools)));
        items.add(new Navigation(R.drawable.ic_nav_logs, getString(R.string.strLogs)));
        items.add(new Navigation(R.drawable.ic_nav_privacy, getString(R.string.strPrivacyPolicy)));
        items.add(new Navigation(R.drawable.ic_nav_terms, getString(R.string.strTermsOfService)));
        items.add(new Navigation(R.drawable.ic_nav_rate, getString(R.string.strRate)));
        items.add(new Navigation(R.drawable.ic_nav_feedback, getString(R.string.strFeedback)));
        RecyclerView navigation = findViewById(R.id.recyclerViewNavigation);
        navigation.setLayoutManager(new LinearLayoutManager(this));
        navigation.setAdapter(new NavigationAdapter(this, getSupportFragmentManager(), items, this));

        findViewById(R.id.imgMenu).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        findViewById(R.id.btnAppFilter).setOnClickListener(v -> LaunchHelper.start(this, InstalledAppActivity.class));
        SwitchCompat darkMode = findViewById(R.id.switchDarkMode);
        // The switch reflects the stored onOffDarkMode flag and is off when that flag was never
        // saved.
        darkMode.setChecked(PrefsManager.instance.preferences.getBoolean("onOffDarkMode", false));
        darkMode.setOnCheckedChangeListener(DarkModeListener.instance);
        connectButton.setOnClickListener(v -> onConnectClick());

        // Paired with removeStateListener in onDestroy, so the static listener registry does not
        // keep referring to a destroyed screen.
        k_2.addStateListener(this);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                // NONETWORK counts as idle, and updateState then refuses to replace it with
                // another idle state until the network comes back.
                connectionState = "NONETWORK";
                mainHandler.post(new ActionRunnable(MainActivity.this, 0));
            }

            @Override
            public void onAvailable(Network network) {
                // Restores the engine's last known state, which clears NONETWORK, and asks for a
                // view refresh.
                connectionState = k_2.lastState;
                mainHandler.sendEmptyMessage(0);
            }
        };
        // Network callbacks do not run on the main thread, which is why both of them go through
        // mainHandler instead of touching views.
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
        // fetchIpInfo blocks on the network, so each look-up runs on its own thread rather than
        // the main thread.
        new Thread(new IpFetchRunnable(this, 1)).start();
        new Thread(new IpFetchRunnable(this, 2)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a server picked on another screen shows on return; with none
        // saved, the first loaded server is used.
        server = PrefsManager.instance.getSavedServer();
        if (server == null) {
            // Assumes loadServers returns at least one server.
            server = ServersFragment.loadServers(this).get(0);
        }
        serverText.setText(server.getCountry());
        serverFlag.setImageResource(server.getFlagIcon());
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate in the same order, before the superclass
        // teardown.
        k_2.removeStateListener(this);
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        super.onDestroy();
    }

    public void onConnectClick() {
        // Any state that is not idle, including an intermediate connecting state, makes the click
        // a disconnect.
        if (!isIdle(connectionState)) {
            stopEngine();
            return;
        }
        // VpnService.prepare returns null when consent was already given; otherwise the returned
        // intent opens the system dialog and its result comes back through the launcher.
        Intent permission = VpnService.prepare(this);
        if (permission != null) {
            permissionLauncher.launch(permission);
        } else {
            onPermissionGranted();
        }
    }

    /**
     * The VPN permission is there: the engine connects to the chosen server, with the saved per-app
     * filter (mode 1 all apps, 2 all but the selectAppsNot packages, 3 only the onlySelectApps ones).
     */
    public void onPermissionGranted() {
        statusText.setText(getString(R.string.strConnecting));
        int appFilter = PrefsManager.instance.getAppFilterMode();
        // Mode 1 sends an empty list, mode 2 reads selectAppsNot, and any other mode reads
        // onlySelectApps.
        HashMap<String, String> apps = appFilter == 1 ? new HashMap<>()
                : PrefsManager.instance.getMap(appFilter == 2 ? "selectAppsNot" : "onlySelectApps");
        // Only the map's keys go into the apps extra; its values are not sent.
        startService(new Intent(this, f_2.class).setAction(f_2.CONNECT)
                .putExtra(f_2.EXTRA_COUNTRY, server.getCountry())
                .putExtra(f_2.EXTRA_HOST, server.getHost())
                .putExtra(f_2.EXTRA_PORT, server.getPort())
                .putExtra(f_2.EXTRA_PROTOCOL, server.getProtocol())
                .putExtra(f_2.EXTRA_APP_FILTER, appFilter)
                .putExtra(f_2.EXTRA_APPS, apps.keySet().toArray(new String[0])));
    }

    /** Called by the engine's status on any thread; the views follow on the main thread. */
    @Override
    public void updateState(String state) {
        // A NONETWORK state survives an idle report, so a drop caused by the lost network still
        // reads as no network. With connectionState NONETWORK, DISCONNECTED is ignored, but
        // CONNECTING replaces it.
        if (!("NONETWORK".equals(connectionState) && isIdle(state))) {
            connectionState = state;
        }
        // The refresh message is sent whether or not the state was replaced.
        mainHandler.sendEmptyMessage(0);
    }

    /** Shows connectionState; a connection that ends records its time in the usage history. */
    public void onHandlerMessage() {
        // While NONETWORK is set the views are left exactly as they were.
        if ("NONETWORK".equals(connectionState)) {
            return;
        }
        if ("CONNECTED".equals(connectionState)) {
            statusText.setText(getString(R.string.strConnected));
            statusText.setTextColor(getColor(R.color.colorConnected));
            updateConnectionViews(false);
            // A value of 0 means no clock is running, so repeated CONNECTED messages start the
            // clock and refetch the IP only once per connection.
            if (connectedSince == 0) {
                connectedSince = SystemClock.elapsedRealtime();
                new Thread(new IpFetchRunnable(this, 2)).start();
            }
        } else if (isIdle(connectionState)) {
            statusText.setText(getString(R.string.strDisconnected));
            statusText.setTextColor(getColor(R.color.colorTitleText));
            updateConnectionViews(true);
            onConnectionEnded();
        } else {
            statusText.setText(getString(R.string.strConnecting));
            updateConnectionViews(false);
        }
    }

    /** With disconnected true the connect control offers Connect, otherwise Disconnect. */
    public void updateConnectionViews(boolean disconnected) {
        connectButton.setText(getString(disconnected ? R.string.strConnect : R.string.strDisconnect));
    }

    /** With the network gone the engine's connection is over: it is stopped. */
    public void onNetworkLost() {
        // Checks the engine's own last state rather than connectionState, which may already read
        // NONETWORK.
        if (!isIdle(k_2.lastState)) {
            stopEngine();
        }
        // Runs even when the engine was already idle, so a running clock is still recorded.
        onConnectionEnded();
    }

    void stopEngine() {
        // Disconnect is sent as an action to the same service class that connect uses.
        startService(new Intent(this, f_2.class).setAction(f_2.DISCONNECT));
    }

    void onConnectionEnded() {
        if (connectedSince != 0) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes; started
            // at 1,000,000 and ended at 4,600,000, it records 3,600,000 ms against the current
            // wall time.
            UsagePreferences.instance.addUsage(System.currentTimeMillis(), SystemClock.elapsedRealtime() - connectedSince);
            // Reset to 0 so a second idle message cannot record the same connection twice.
            connectedSince = 0;
            // The IP is fetched again once the tunnel is down, as it is when the tunnel comes up.
            new Thread(new IpFetchRunnable(this, 2)).start();
        }
    }

    static boolean isIdle(String state) {
        // Because NONETWORK counts as idle, a click while the network is gone asks to connect
        // rather than disconnect.
        return "NOPROCESS".equals(state) || "DISCONNECTED".equals(state) || "NONETWORK".equals(state);
    }

    /** The IP look-up answer as JSON, or null when the service cannot be reached. */
    public String fetchIpInfo() {
        try {
            // The URL comes from SettingsManager; a malformed one raises MalformedURLException,
            // which is an IOException, so it also yields null.
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    SettingsManager.instance.get(SettingsManager.IP_LOOKUP_URL)).openConnection();
            // Five-second limits on connecting and on each read make a dead service end in a
            // timeout, which is an IOException and returns null, rather than blocking the thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // An HTTP error status makes getInputStream throw, which also ends in null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The whole body is buffered before decoding, so a multibyte character split
                // across reads still decodes correctly.
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            } finally {
                // Runs after the return value is built and on failure alike, so the connection is
                // released either way.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Unlike the engine's real service, which is an Android VpnService, this is a plain Service, so it
 * builds no tunnel interface and needs no VPN consent.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import c9.m_2;

/**
 * Stand-in for the OpenVPN engine service. It tunnels nothing: CONNECT goes through the
 * engine's connection states for the server in the extras, one every STEP_MILLIS, and
 * DISCONNECT ends it; each step is reported, with a log line, to the bound status relay.
 * The per-app filter in the extras (EXTRA_APP_FILTER: 1 all apps, 2 all but EXTRA_APPS, 3 only
 * EXTRA_APPS) stays with the connection (lastConnect) and is logged.
 */
public class f_2 extends Service implements a_2 {
    public static final String CONNECT = "de.blinkt.openvpn.CONNECT";
    public static final String DISCONNECT = "de.blinkt.openvpn.DISCONNECT";
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_PORT = "port";
    public static final String EXTRA_PROTOCOL = "protocol";
    public static final String EXTRA_APP_FILTER = "appFilter";
    public static final String EXTRA_APPS = "apps";
    public static final long STEP_MILLIS = 400;

    public i_2 relay;
    public String state = "NOPROCESS";
    public Intent lastConnect;
    final Handler handler = new Handler(Looper.getMainLooper());

    public class LocalBinder extends Binder {
        public f_2 getService() {
            return f_2.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && CONNECT.equals(intent.getAction())) {
            connect(intent);
        } else if (intent != null && DISCONNECT.equals(intent.getAction())) {
            disconnect();
        }
        return START_NOT_STICKY;
    }

    public void connect(Intent server) {
        handler.removeCallbacksAndMessages(null);
        lastConnect = server;
        String host = server.getStringExtra(EXTRA_HOST);
        int port = server.getIntExtra(EXTRA_PORT, 1194);
        String protocol = server.getStringExtra(EXTRA_PROTOCOL);
        int appFilter = server.getIntExtra(EXTRA_APP_FILTER, 1);
        String[] apps = server.getStringArrayExtra(EXTRA_APPS);
        Arrays.sort(apps);
        String config = new String(m_2.a, StandardCharsets.UTF_8) + "remote " + host + " " + port + "\nproto " + protocol + "\n";
        String[][] steps = {
                {"CONNECTING", "connecting to " + host + ":" + port + " (" + protocol + ") in " + server.getStringExtra(EXTRA_COUNTRY)},
                {"WAIT", "waiting for the server's reply"},
                {"AUTH", "authenticating"},
                {"GET_CONFIG", "getting the configuration"},
                {"ASSIGN_IP", "assigning the tunnel address"},
                {"CONNECTED", "initialization sequence completed"}};
        if (relay != null) {
            relay.log("config: " + config.trim().replace('\n', ','));
            relay.log("app filter " + appFilter + ": "
                    + (appFilter == 1 ? "all apps" : (appFilter == 2 ? "all apps but " : "only ") + String.join(", ", apps)));
        }
        for (int i = 0; i < steps.length; i++) {
            String[] step = steps[i];
            // The states follow a fixed timetable whatever the server: CONNECTING at once, then
            // one step every 400 ms, so CONNECTED comes 2000 ms after connect, where a real
            // connection waits on the server's replies.
            handler.postDelayed(() -> report(step[0], step[1]), i * STEP_MILLIS);
        }
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        lastConnect = null;
        report("DISCONNECTED", "connection closed");
    }

    public void resume() {
        if (lastConnect != null) {
            connect(lastConnect);
        }
    }

    @Override
    public boolean c() {
        return lastConnect != null && !"CONNECTED".equals(state);
    }

    void report(String state, String message) {
        this.state = state;
        if (relay != null) {
            relay.state(state, message);
        }
    }
}

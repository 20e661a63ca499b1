package de.blinkt.openvpn.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.File;

/**
 * Stand-in for the OpenVPN engine's status relay: bound to the engine service through e, it
 * passes each state and log line of the service on to the status (k_2). b is the cache folder,
 * c the context it was bound from.
 */
public class i_2 {
    public File b;
    public Context c;
    public final ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof f_2.LocalBinder) {
                ((f_2.LocalBinder) service).getService().relay = i_2.this;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            k_2.updateState("NOPROCESS", "engine service gone");
        }
    };

    public void state(String state, String message) {
        k_2.updateState(state, message);
    }

    public void log(String message) {
        k_2.log(message);
    }
}

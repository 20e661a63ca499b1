package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import c9.i_2;

/**
 * Stand-in for the OpenVPN engine's status: the log buffer (e() returns it, c() clears it), the
 * last connection state and the listeners that hear each new state.
 */
public final class k_2 {
    public interface StateListener {
        void updateState(String state);
    }

    public static final int MAX_ENTRIES = 1000;
    public static volatile String lastState = "NOPROCESS";
    private static final List<i_2> entries = new ArrayList<>();
    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    private k_2() {
    }

    public static synchronized i_2[] e() {
        return entries.toArray(new i_2[0]);
    }

    public static synchronized void c() {
        entries.clear();
    }

    public static synchronized void log(String message) {
        entries.add(new i_2(System.currentTimeMillis(), message));
        if (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
    }

    public static void updateState(String state, String message) {
        lastState = state;
        log(state + ": " + message);
        for (StateListener listener : listeners) {
            listener.updateState(state);
        }
    }

    /** The listener hears the current state at once, then every change. */
    public static void addStateListener(StateListener listener) {
        listeners.add(listener);
        listener.updateState(lastState);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }
}

package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine's network-state watcher: k is the engine it manages, i()
 * resumes its connection.
 */
public class g_2 {
    public a_2 k;

    public g_2(a_2 k) {
        this.k = k;
    }

    public void i() {
        ((f_2) k).resume();
    }
}

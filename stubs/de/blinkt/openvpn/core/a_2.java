package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine's management interface: c() tells whether a connection that
 * was asked for is not up and should be resumed.
 */
public interface a_2 {
    boolean c();
}

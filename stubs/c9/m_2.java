package c9;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the OpenVPN engine's static set-up: a holds the base client configuration that
 * every connection of the stand-in starts from.
 */
public final class m_2 {
    public static final byte[] a;

    static {
        a = "client\ndev tun\nnobind\npersist-key\n".getBytes(StandardCharsets.UTF_8);
    }

    private m_2() {
    }
}

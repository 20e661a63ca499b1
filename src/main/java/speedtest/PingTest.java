package speedtest;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a host a few times. instantPing is the last round trip, averagePing the mean of the
 * answered ones (0 when none answered), both in milliseconds.
 */
public class PingTest extends Thread {
    public static final int COUNT = 5;

    public final String host;
    public volatile double instantPing;
    public volatile double averagePing;
    public volatile boolean finished;

    public PingTest(String host) {
        // A port, if the host has one, plays no part in a ping.
        this.host = host.split(":")[0];
    }

    @Override
    public void run() {
        double total = 0;
        int answered = 0;
        for (int i = 0; i < COUNT; i++) {
            try {
                long start = System.nanoTime();
                if (InetAddress.getByName(host).isReachable(1000)) {
                    instantPing = (System.nanoTime() - start) / 1e6;
                    total += instantPing;
                    answered++;
                }
            } catch (IOException e) {
                // an unknown host answers nothing
            }
        }
        averagePing = answered == 0 ? 0 : total / answered;
        finished = true;
    }
}

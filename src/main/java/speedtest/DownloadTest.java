package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the test files below baseUrl (random350x350.jpg ... random2000x2000.jpg) for at most
 * MAX_SECONDS. instantDownloadRate follows the bytes received so far, finalDownloadRate is the
 * whole run's rate, both in Mbps.
 */
public class DownloadTest extends Thread {
    public static final int[] SIZES = {350, 500, 750, 1000, 1500, 2000};
    public static final double MAX_SECONDS = 15;

    public final String baseUrl;
    public volatile double instantDownloadRate;
    public volatile double finalDownloadRate;
    public volatile boolean finished;

    public DownloadTest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        long bytes = 0;
        byte[] buffer = new byte[16384];
        try {
            for (int size : SIZES) {
                URLConnection connection = new URL(baseUrl + "random" + size + "x" + size + ".jpg").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes += n;
                        instantDownloadRate = mbps(bytes, System.nanoTime() - start);
                    }
                }
                if ((System.nanoTime() - start) / 1e9 > MAX_SECONDS) {
                    break;
                }
            }
        } catch (IOException e) {
            // the rate so far stands; none at all counts as a failed download
        }
        finalDownloadRate = bytes == 0 ? 0 : mbps(bytes, System.nanoTime() - start);
        finished = true;
    }

    static double mbps(long bytes, long nanos) {
        return bytes * 8 / 1e6 / Math.max(nanos / 1e9, 1e-3);
    }

    /** Two decimals, half up. */
    public double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}

/*
 * Measures upload speed on its own thread by posting the same random block repeatedly, one new
 * connection per block, until CHUNKS blocks are sent or MAX_SECONDS pass. A block counts only
 * after the server's response body is read. Other threads poll the volatile rates and the finished
 * flag.
 */
package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Posts CHUNKS blocks of random bytes to the upload URL, for at most MAX_SECONDS. The rates count
 * the bytes the server took, in Mbps.
 */
public class UploadTest extends Thread {
    public static final int CHUNKS = 8;
    /**
     * 512 KiB per block, so a full run sends 8 × 524288 = 4194304 bytes.
     */
    public static final int CHUNK_BYTES = 512 * 1024;
    public static final double MAX_SECONDS = 15;

    public final String url;
    public volatile double instantUploadRate;
    public volatile double finalUploadRate;
    public volatile boolean finished;

    public UploadTest(String url) {
        this.url = url;
    }

    public double getInstantUploadRate() {
        return instantUploadRate;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        long bytes = 0;
        byte[] chunk = new byte[CHUNK_BYTES];
        new Random().nextBytes(chunk);
        try {
            // The time check runs before each block, so a block started just under the limit still
            // completes and the run can go past MAX_SECONDS.
            for (int i = 0; i < CHUNKS && (System.nanoTime() - start) / 1e9 < MAX_SECONDS; i++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                // Fixed-length streaming sends the body without buffering it whole and sets
                // Content-Length to the block size.
                connection.setFixedLengthStreamingMode(chunk.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(chunk);
                }
                // Reading the response waits for the server to accept the block; an HTTP error
                // status throws IOException here, which ends the loop.
                try (InputStream in = connection.getInputStream()) {
                    in.readAllBytes();
                }
                bytes += chunk.length;
                // For example, 2 blocks (1048576 bytes) in 2 seconds give 1048576 × 8 / 1e6 / 2 ≈
                // 4.19 Mbps.
                instantUploadRate = DownloadTest.mbps(bytes, System.nanoTime() - start);
            }
        } catch (IOException e) {
            // the rate so far stands; none at all counts as a failed upload
        }
        // 0 when no block was accepted, so a failed first post reads as no rate rather than a tiny
        // one.
        finalUploadRate = bytes == 0 ? 0 : DownloadTest.mbps(bytes, System.nanoTime() - start);
        finished = true;
    }

    /** Two decimals, half up. */
    public double round(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 2.675 rounds to 2.68,
        // not the 2.67 that binary rounding would give.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}

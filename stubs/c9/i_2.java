package c9;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the OpenVPN engine's log entry: when it was logged and what happened.
 */
public final class i_2 {
    public final long time;
    public final String message;

    public i_2(long time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)) + " " + message;
    }
}

package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Time connected per day, in milliseconds, keyed by the date (yyyy-MM-dd). A store of its own,
 * since its reset clears every key.
 */
public class UsagePreferences {
    public static UsagePreferences instance;

    public final SharedPreferences preferences;

    public UsagePreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("vpn_usage", Context.MODE_PRIVATE);
    }

    /** Adds a connection's time to the day it ended on. */
    public void addUsage(long endMillis, long connectedMillis) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(endMillis));
        preferences.edit().putLong(day, preferences.getLong(day, 0L) + connectedMillis).apply();
    }

    /** Every recorded day, newest first. */
    public Map<String, Long> getUsage() {
        TreeMap<String, Long> usage = new TreeMap<>(java.util.Collections.reverseOrder());
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            usage.put(entry.getKey(), (Long) entry.getValue());
        }
        return usage;
    }
}

/*
 * Stores service URLs in a preferences file of their own. get returns the saved value or, when
 * none is saved, a default chosen by key.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The addresses of the services the app calls, each a setting with its public default.
 */
public class SettingsManager {
    public static final String IP_LOOKUP_URL = "ipLookupUrl";
    public static final String SPEED_CONFIG_URL = "speedConfigUrl";
    public static final String SPEED_SERVERS_URL = "speedServersUrl";

    /**
     * Assigned elsewhere; SpeedTestThread reads through it, so it must be set before that thread
     * runs.
     */
    public static SettingsManager instance;

    public final SharedPreferences preferences;

    public SettingsManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("vpn_settings", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, defaultValue(key));
    }

    /**
     * A value put here replaces the default for that key on every later get.
     */
    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Any key other than the first two, including SPEED_SERVERS_URL and unknown keys, falls
     * through to the last default.
     */
    static String defaultValue(String key) {
        switch (key) {
            case IP_LOOKUP_URL:
                return "http://ip-api.com/json";
            case SPEED_CONFIG_URL:
                return "https://www.speedtest.net/speedtest-config.php";
            default:
                return "https://www.speedtest.net/speedtest-servers-static.php";
        }
    }
}

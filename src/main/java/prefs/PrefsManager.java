package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.vpnapp.models.Server;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * The app's settings store (one preferences file): tour and dark mode flags, the per-app filter
 * mode and its app lists, and the chosen server.
 */
public class PrefsManager {
    public static final String FILE = "vpn_prefs";
    public static PrefsManager instance;

    public final SharedPreferences preferences;

    public PrefsManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** 1: every app uses the VPN, 2: all but the selected ones, 3: only the selected ones. */
    public int getAppFilterMode() {
        return preferences.getInt("appFilterMode", 1);
    }

    public void setAppFilter(int mode) {
        preferences.edit().putInt("appFilterMode", mode).apply();
    }

    /** The saved package map: empty when none was saved, null when null was saved. */
    public HashMap<String, String> getMap(String key) {
        String json = preferences.getString(key, "{}");
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
    }

    public void saveAppList(String key, HashMap<String, String> apps) {
        preferences.edit().putString(key, new Gson().toJson(apps)).apply();
    }

    public void saveServer(Server server) {
        preferences.edit().putString("server", new Gson().toJson(server)).apply();
    }

    /** The chosen server, or null before the first choice. */
    public Server getSavedServer() {
        String json = preferences.getString("server", null);
        return json == null ? null : new Gson().fromJson(json, Server.class);
    }
}

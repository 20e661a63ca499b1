/*
 * Persists the dark-mode switch under the onOffDarkMode preference, then applies it app-wide
 * through AppCompatDelegate's default night mode: yes when checked, no when unchecked.
 */
package app.ui.actions;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import prefs.PrefsManager;

public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public static final DarkModeListener instance = new DarkModeListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The preference is written before the mode changes, so it is saved even if setting the
        // night mode throws.
        SharedPreferences.Editor editor = PrefsManager.instance.preferences.edit();
        editor.putBoolean("onOffDarkMode", isChecked);
        editor.apply();
        try {
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}

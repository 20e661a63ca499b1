package app.ui.actions;

import android.content.SharedPreferences;

import com.galtetor.vpnapp.activity.UsageActivity;

import prefs.UsagePreferences;

public final class UsageResetCallback implements f9.c_2.a_2 {

    public final UsageActivity activity;

    public UsageResetCallback(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g9.a_2 dialog) {
        UsageActivity activity = this.activity;
        SharedPreferences.Editor editor = UsagePreferences.instance.preferences.edit();
        // Removes every key in the usage preferences. apply() writes in the background.
        editor.clear();
        editor.apply();
        ((f9.c_2) dialog).a();
        // Recreating makes the screen reload from the now-empty preferences.
        activity.recreate();
    }

}

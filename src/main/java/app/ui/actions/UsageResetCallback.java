/*
 * Handles the confirm button of the delete-usage dialog: it clears every key in UsagePreferences,
 * dismisses the dialog and recreates the activity so it redraws from the empty store.
 */
package app.ui.actions;

import android.content.SharedPreferences;

import com.galtetor.vpnapp.activity.UsageActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import prefs.UsagePreferences;

public final class UsageResetCallback implements AbstractDialog.OnClickListener {

    public final UsageActivity activity;

    public UsageResetCallback(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = UsagePreferences.instance.preferences.edit();
        editor.clear();
        // apply writes to disk in the background, but the clear is already visible in memory when
        // the activity is recreated.
        editor.apply();
        dialog.dismiss();
        activity.recreate();
    }

}

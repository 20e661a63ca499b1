/*
 * Forwards a click on a view to the installed-apps activity's onBackPressed, so the clicked view
 * acts like pressing the back key.
 */
package app.ui.actions;

import android.view.View;

import com.galtetor.vpnapp.activity.InstalledAppActivity;

public final class BackClickListener implements View.OnClickListener {

    public final InstalledAppActivity activity;

    public BackClickListener(InstalledAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}

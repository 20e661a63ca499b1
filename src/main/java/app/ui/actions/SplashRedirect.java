/*
 * Leaves the splash screen for the next one: MainActivity when the statusDone preference is true,
 * otherwise TakeToTourActivity, started from the application context as the root of a new task.
 */
package app.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.SplashActivity;
import com.galtetor.vpnapp.activity.TakeToTourActivity;

import prefs.PrefsManager;

public final class SplashRedirect implements Runnable {

    public final SplashActivity activity;

    public SplashRedirect(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skip the tour once it has been completed.
        Class<?> target = new PrefsManager(activity).preferences.getBoolean("statusDone", false)
                ? MainActivity.class : TakeToTourActivity.class;
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Context applicationContext = activity.getApplicationContext();
        Intent intent = new Intent(applicationContext, target);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity, and CLEAR_TASK drops the splash activity from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        applicationContext.startActivity(intent);
    }

}

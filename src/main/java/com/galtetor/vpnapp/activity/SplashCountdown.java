/*
 * Runs the splash delay as a countdown whose one-second ticks do nothing. At the end it either
 * shows the app open ad through the application's manager, with the activity's redirectUser as the
 * completion step, or, when the application is not a UIApplication, posts redirectUser to run
 * after the activity's redirectDelay.
 */
package com.galtetor.vpnapp.activity;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;


public final class SplashCountdown extends CountDownTimer {

    public final SplashActivity splashActivity;

    public SplashCountdown(SplashActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.splashActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Application application = splashActivity.getApplication();

        // Without UIApplication there is no app open ad,
        if (!(application instanceof UIApplication)) {
            // so redirect after the splash delay
            new Handler().postDelayed(splashActivity::redirectUser, splashActivity.redirectDelay);
            return;
        }

        ((UIApplication) application).appOpenManager.showAdIfAvailable(splashActivity, splashActivity::redirectUser);
    }
}

/*
 * Shows a full-screen splash layout that draws under a transparent status bar and starts a
 * SplashCountdown with 5000L. redirectUser posts a SplashRedirect to the main looper after
 * redirectDelay.
 */
package com.galtetor.vpnapp.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtetor.vpnapp.R;

import app.ui.actions.SplashRedirect;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Passed to postDelayed, which counts in milliseconds, so 5 delays the redirect by five
     * milliseconds.
     */
    public long redirectDelay = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, which is why all the window
        // setup comes ahead of it.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // AND with the inverted flag clears only FLAG_TRANSLUCENT_STATUS and keeps the other bits;
        // the status bar color set below is not honored while that flag is set.
        layoutParams.flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);

        redirectDelay = 5;

        SplashCountdown countDownTimer = new SplashCountdown(this, 5000L);
        countDownTimer.start();
    }

    /** Opens the tour or the main screen once redirectDelay has passed. */
    public void redirectUser() {
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRedirect(this), redirectDelay);
    }
}

package com.galtetor.vpnapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtetor.vpnapp.R;

import f.g_2;

public class SplashActivity extends g_2 {
    public static final int NONE = 0;
    public long delayMillis = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        F().u(1);
        // Lets the layout draw under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // FLAG_TRANSLUCENT_STATUS is cleared because a status bar color set while it is on is not
        // used.
        layoutParams.flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(layoutParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);

        delayMillis = 5;

        // The countdown length is 5000 ms, five seconds.
        SplashCountdown countDownTimer = new SplashCountdown(this, 5000L);
        countDownTimer.start();
    }
}

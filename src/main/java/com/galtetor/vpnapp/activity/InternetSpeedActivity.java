/*
 * Runs the internet speed test screen. onCreate binds the gauge image and the ping, download and
 * upload views, starts a SpeedTestThread at once, and gives the start button to a SpeedTestClick
 * together with a shared number format. speedToAngle turns a speed in Mbps into a gauge angle on a
 * piecewise scale that is steepest at low speeds and capped at 240 degrees.
 */
package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetor.vpnapp.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.actions.SpeedTestClick;

import speedtest.SpeedTestThread;

import java.text.DecimalFormat;
import java.util.HashSet;

public class InternetSpeedActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView barImageView;
    public TextView pingTextView;
    public TextView uploadTextView;
    public ImageView backImage;
    public TextView downloadTextView;
    public Button startButton;

    public SpeedTestThread speedTestThread = null;
    public HashSet<String> seenHosts;
    public static int position;
    public static int lastPosition;

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_speed);

        backImage = findViewById(R.id.imgBack);
        startButton = findViewById(R.id.btnStart);
        barImageView = findViewById(R.id.imgBar);
        pingTextView = findViewById(R.id.txtPing);
        downloadTextView = findViewById(R.id.txtDownload);
        uploadTextView = findViewById(R.id.txtUpload);

        // "#.##" prints at most two decimals and drops trailing zeros: 12.5 prints as "12.5" and
        // 3.456 as "3.46".
        final DecimalFormat df = new DecimalFormat("#.##");

        startButton.setText(getString(R.string.strCalculateSpeed));
        seenHosts = new HashSet<>();

        // The thread is started when the screen is created, before the start button is pressed.
        speedTestThread = new SpeedTestThread();
        speedTestThread.start();

        startButton.setOnClickListener(new SpeedTestClick(this, df));

        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is routed here; the start button has its own listener.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    /**
     * Each branch truncates toward zero with an int cast. For example, 0.5 gives 15, 20 gives 90 +
     * 30 = 120, 75 gives 180 + (int) 30.0 = 210, and 100 gives 180 + 60 = 240, the same value as
     * the cap for higher speeds.
     */
    public int speedToAngle(double speedMbps) {
        if (speedMbps <= 1) return (int) (speedMbps * 30); // 0–1 Mbps → 0–30 degrees
        else if (speedMbps <= 10) return 30 + (int) (speedMbps * 6); // 1–10 → 36–90 degrees, 6°/unit
        else if (speedMbps <= 30) return 90 + (int) ((speedMbps - 10) * 3); // 10–30 → 60 degrees over 20 units → 3°/unit
        else if (speedMbps <= 50) return 150 + (int) ((speedMbps - 30) * 1.5); // 30–50 → 30 degrees over 20 units → 1.5°/unit
        else if (speedMbps <= 100)
            return 180 + (int) ((speedMbps - 50) * 1.2); // 50–100 → 60 degrees over 50 units
        else if (speedMbps > 100) return 240; // above 100 Mbps the gauge stays at full scale
        // NaN falls through to 0.
        return 0;
    }
}

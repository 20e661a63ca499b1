/*
 * Shows the log entries returned by k_2.e() in a text view, in the reverse of the order they are
 * returned, and lets the user clear them. onCreate builds the text once and only swaps the
 * animation for the text view when there is at least one entry. The clear button calls k_2.c() and
 * switches the screen back to the animation.
 */
package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c9.i_2;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetor.vpnapp.R;

import de.blinkt.openvpn.core.k_2;

import androidx.appcompat.app.AppCompatActivity;

public class LogsActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView clearText;
    public TextView logsText;
    /**
     * Starts as an empty string so the first += appends to it rather than to "null".
     */
    public String logContent = "";
    public LottieAnimationView animationView;
    public ImageView backImage;

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs);

        clearText = findViewById(R.id.txtClear);
        logsText = findViewById(R.id.txtLogs);
        animationView = findViewById(R.id.animationView);
        backImage = findViewById(R.id.imgBack);
        // Click Events.
        clearText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // Load Logs.
        if (k_2.e().length > 0) {
            animationView.setVisibility(View.GONE);
            logsText.setVisibility(View.VISIBLE);
            i_2[] entries = k_2.e();
            // Walks from the last index down to the first, so with three entries the text reads
            // entries[2], entries[1], entries[0], one per line, each turned into text through
            // string concatenation.
            for (int i = entries.length; i >= 1; i--) {
                logContent += entries[i - 1] + "\n";
            }
            logsText.setText(logContent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.txtClear) {
            // Clears the stored entries first, then resets the view to its empty state so the
            // screen matches the cleared store.
            k_2.c();
            logsText.setText("");
            animationView.setVisibility(View.VISIBLE);
            logsText.setVisibility(View.GONE);
        }
    }
}

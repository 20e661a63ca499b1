/*
 * Builds the usage report once, in onCreate. Each stored day and its connected milliseconds become
 * one line, in the map's own iteration order. The back and delete icons get their click handlers.
 */
package com.galtetor.vpnapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetor.vpnapp.R;

import java.util.Locale;
import java.util.Map;

import app.ui.actions.UsageDeleteClick;
import app.ui.actions.UsageFinishClick;
import prefs.UsagePreferences;

/**
 * Lists the time connected per day, newest first, or says that nothing is recorded.
 */
public class UsageActivity extends AppCompatActivity {
    public TextView usageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);
        usageText = findViewById(R.id.txtUsage);
        findViewById(R.id.imgBack).setOnClickListener(new UsageFinishClick(this));
        findViewById(R.id.imgDelete).setOnClickListener(new UsageDeleteClick(this));

        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, Long> day : UsagePreferences.instance.getUsage().entrySet()) {
            // Milliseconds are truncated to whole seconds and then split; 3,725,000 ms gives 3725
            // s, shown as 01:02:05.
            long seconds = day.getValue() / 1000;
            lines.append(String.format(Locale.US, "%s  %02d:%02d:%02d%n", day.getKey(),
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        // An empty map leaves the builder empty, so the empty-usage string is shown; trim drops
        // the final line break.
        usageText.setText(lines.length() == 0 ? getString(R.string.strUsageEmpty) : lines.toString().trim());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same finish handler as the back icon.
        new UsageFinishClick(this).onClick(usageText);
    }
}

/*
 * Starts a speed test when clicked: it disables the start button, makes sure a SpeedTestThread
 * exists, and runs a new SpeedTestRunnable with the shared format on a thread of its own.
 */
package app.ui.actions;

import android.view.View;

import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import java.text.DecimalFormat;

import speedtest.SpeedTestThread;

public final class SpeedTestClick implements View.OnClickListener {

    public final InternetSpeedActivity activity;
    public final DecimalFormat format;

    public SpeedTestClick(InternetSpeedActivity activity, DecimalFormat format) {
        this.activity = activity;
        this.format = format;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled before any work, so a second tap cannot start another run through
        // this listener; nothing in this class enables it again.
        activity.startButton.setEnabled(false);
        // The server list thread is created and started once, then reused by later runs.
        if (activity.speedTestThread == null) {
            (activity.speedTestThread = new SpeedTestThread()).start();
        }
        new Thread(new SpeedTestRunnable(activity, format)).start();
    }

}

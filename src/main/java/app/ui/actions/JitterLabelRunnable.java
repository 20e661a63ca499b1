/*
 * Writes the instant ping from a PingTest, formatted and followed by the ms label, into the ping
 * text view; PingLabelRunnable writes the average into the same view.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;

import java.text.DecimalFormat;

import speedtest.PingTest;

public final class JitterLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final DecimalFormat format;
    public final PingTest result;

    public JitterLabelRunnable(SpeedTestRunnable task, DecimalFormat format, PingTest result) {
        this.task = task;
        this.format = format;
        this.result = result;
    }

    @Override
    public final void run() {
        task.activity.pingTextView.setText(format.format(result.instantPing) + task.activity.getString(R.string.lblMS));
    }

}

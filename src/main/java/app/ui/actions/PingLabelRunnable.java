/*
 * Shows the averagePing of a PingTest, formatted with the shared DecimalFormat and followed by the
 * ms label, in the ping text view that JitterLabelRunnable also writes.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;

import java.text.DecimalFormat;

import speedtest.PingTest;

public final class PingLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final DecimalFormat format;
    public final PingTest result;

    public PingLabelRunnable(SpeedTestRunnable task, DecimalFormat format, PingTest result) {
        this.task = task;
        this.format = format;
        this.result = result;
    }

    @Override
    public final void run() {
        task.activity.pingTextView.setText(format.format(result.averagePing) + task.activity.getString(R.string.lblMS));
    }

}

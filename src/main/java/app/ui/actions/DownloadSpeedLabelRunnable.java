/*
 * Shows the final download rate, passed through result.round and then the shared DecimalFormat,
 * followed by the Mbps string, in the activity's download text view.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;

import java.text.DecimalFormat;

import speedtest.DownloadTest;

public final class DownloadSpeedLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final DecimalFormat format;
    public final DownloadTest result;

    public DownloadSpeedLabelRunnable(SpeedTestRunnable task, DecimalFormat format, DownloadTest result) {
        this.task = task;
        this.format = format;
        this.result = result;
    }

    @Override
    public final void run() {
        // No rotation is started here, unlike the per-tick DownloadAnimRunnable.
        task.activity.downloadTextView.setText(format.format(result.round(result.finalDownloadRate))
                + task.activity.getString(R.string.lblMbps));
    }

}

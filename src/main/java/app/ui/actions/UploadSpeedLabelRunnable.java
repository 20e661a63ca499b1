/*
 * Puts the final upload rate, passed through result.round and the shared DecimalFormat and
 * followed by the Mbps string, into the upload text view.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;

import java.text.DecimalFormat;

import speedtest.UploadTest;

public final class UploadSpeedLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final DecimalFormat format;
    public final UploadTest result;

    @Override
    public final void run() {
        // No rotation here, unlike the per-tick UploadAnimRunnable.
        task.activity.uploadTextView.setText(format.format(result.round(result.finalUploadRate))
                + task.activity.getString(R.string.lblMbps));
    }

    public UploadSpeedLabelRunnable(SpeedTestRunnable task, DecimalFormat format, UploadTest result) {
        this.task = task;
        this.format = format;
        this.result = result;
    }

}

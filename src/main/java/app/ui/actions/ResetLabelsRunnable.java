/*
 * Returns the speed test screen to its starting state: the ping, download and upload text views
 * get their static placeholder strings, and the three containers lose every child view.
 */
package app.ui.actions;

import android.widget.LinearLayout;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

public final class ResetLabelsRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final LinearLayout pingContainer;
    public final LinearLayout downloadContainer;
    public final LinearLayout uploadContainer;

    public ResetLabelsRunnable(SpeedTestRunnable task, LinearLayout pingContainer, LinearLayout downloadContainer,
            LinearLayout uploadContainer) {
        this.task = task;
        this.pingContainer = pingContainer;
        this.downloadContainer = downloadContainer;
        this.uploadContainer = uploadContainer;
    }

    @Override
    public final void run() {
        // All six changes touch views, so this must run on the thread that owns them, which on
        // Android is the UI thread.
        InternetSpeedActivity activity = task.activity;
        activity.pingTextView.setText(activity.getString(R.string.strStaticInternetSpeed));
        pingContainer.removeAllViews();
        // Download and upload share the strStaticMbps placeholder, while ping uses
        // strStaticInternetSpeed.
        activity.downloadTextView.setText(activity.getString(R.string.strStaticMbps));
        downloadContainer.removeAllViews();
        activity.uploadTextView.setText(activity.getString(R.string.strStaticMbps));
        uploadContainer.removeAllViews();
    }

}

package app.ui.actions;

import android.widget.LinearLayout;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

public final class ResetLabelsRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final LinearLayout pingContainer;
    public final LinearLayout jitterContainer;
    public final LinearLayout speedContainer;

    public ResetLabelsRunnable(SpeedTestRunnable task, LinearLayout container1, LinearLayout container2, LinearLayout container3) {
        this.task = task;
        this.pingContainer = container1;
        this.jitterContainer = container2;
        this.speedContainer = container3;
    }

    /**
     * Restores the placeholder texts and empties all three chart containers so charts from the
     * previous run do not stay. Download and upload both reset to the same Mbps text.
     */
    @Override
    public final void run() {
        InternetSpeedActivity activity = task.activity;
        activity.pingTextView.setText(activity.getString(R.string.strStaticInternetSpeed));
        pingContainer.removeAllViews();
        activity.downloadTextView.setText(activity.getString(R.string.strStaticMbps));
        jitterContainer.removeAllViews();
        activity.uploadTextView.setText(activity.getString(R.string.strStaticMbps));
        speedContainer.removeAllViews();
    }

}

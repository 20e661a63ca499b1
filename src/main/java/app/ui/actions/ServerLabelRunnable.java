/*
 * Replaces the start button's text with the strServerSelection string; the task's activity is its
 * only input.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

public final class ServerLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;

    public ServerLabelRunnable(SpeedTestRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        InternetSpeedActivity activity = task.activity;
        activity.startButton.setText(activity.getString(R.string.strServerSelection));
    }

}

/*
 * Shows the host location on the start button by putting the third entry of hostDetails into the
 * strHostLocation format string, and shrinks the button's text first.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import java.util.List;

public final class HostLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final List<String> hostDetails;

    public HostLabelRunnable(SpeedTestRunnable task, List<String> hostDetails) {
        this.task = task;
        this.hostDetails = hostDetails;
    }

    @Override
    public final void run() {
        // setTextSize(float) takes scaled pixels, so 13 follows the user's font scale.
        task.activity.startButton.setTextSize(13.0F);
        InternetSpeedActivity activity = task.activity;
        // hostDetails must hold at least three elements, or get(2) throws IndexOutOfBoundsException.
        activity.startButton.setText(String.format(activity.getString(R.string.strHostLocation), hostDetails.get(2)));
    }

}

package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import java.util.List;

public final class HostLabelRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final List<String> hosts;

    public HostLabelRunnable(SpeedTestRunnable task, List<String> hosts) {
        this.task = task;
        this.hosts = hosts;
    }

    @Override
    public final void run() {
        // Text size is in sp.
        task.activity.startButton.setTextSize(13.0F);
        InternetSpeedActivity activity = task.activity;
        // hosts must hold at least three elements, or get(2) throws IndexOutOfBoundsException.
        activity.startButton.setText(String.format(activity.getString(R.string.strHostLocation), hosts.get(2)));
    }

}

/*
 * Applies one download progress tick: the activity's bar image turns from the static lastPosition
 * to position around its own centre over 100 ms, and the download text shows the instant rate with
 * the Mbps label.
 */
package app.ui.actions;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import java.text.DecimalFormat;

import speedtest.DownloadTest;

public final class DownloadAnimRunnable implements Runnable {

    public final SpeedTestRunnable task;
    public final DecimalFormat format;
    public final DownloadTest result;

    public DownloadAnimRunnable(SpeedTestRunnable task, DecimalFormat format, DownloadTest result) {
        this.task = task;
        this.format = format;
        this.result = result;
    }

    @Override
    public final void run() {
        (task.rotateAnimation = new RotateAnimation(InternetSpeedActivity.lastPosition, InternetSpeedActivity.position,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)).setInterpolator(new LinearInterpolator());
        // The animation is stored on the shared task, so each tick replaces the previous one;
        // lastPosition and position are read when this runs, not when the runnable was created.
        task.rotateAnimation.setDuration(100L);
        task.activity.barImageView.startAnimation(task.rotateAnimation);
        // The shared DecimalFormat sets the digits; with a pattern of 0.00, for example, 12.346
        // shows as "12.35" before the label.
        task.activity.downloadTextView.setText(format.format(result.instantDownloadRate)
                + task.activity.getString(R.string.lblMbps));
    }

}

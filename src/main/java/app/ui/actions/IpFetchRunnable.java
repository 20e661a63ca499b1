/*
 * Fetches IP information from the activity on this thread after a 200 ms pause, then hands the
 * string to the activity's ipHandler as a message whose what code is the one given at
 * construction.
 */
package app.ui.actions;

import android.os.Message;
import android.util.Log;

import com.galtetor.vpnapp.activity.MainActivity;

public final class IpFetchRunnable implements Runnable{
    public final MainActivity activity;
    public final int what;

    public IpFetchRunnable(MainActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(200);
            String ipInfo = activity.fetchIpInfo();
            Message.obtain(activity.ipHandler, what, ipInfo).sendToTarget();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}

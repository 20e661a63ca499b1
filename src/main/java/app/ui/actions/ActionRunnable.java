/*
 * Runs one of two follow-up actions picked by the action code. Code 0 treats target as a
 * MainActivity and, only when its connectionState equals NONETWORK ignoring case, sets the
 * strNoIntentConnection status text and title colour, updates the connection views and calls
 * onNetworkLost. Every other code treats target as a g_2 and calls i() only when k passes the
 * check.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.MainActivity;

public final class ActionRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Shows the no-connection state when the network is gone
                MainActivity activity = (MainActivity) target;
                if (activity.connectionState.equalsIgnoreCase("NONETWORK")) {
                    activity.statusText.setText(activity.getString(R.string.strNoIntentConnection));
                    activity.statusText.setTextColor(activity.getResources().getColor(R.color.colorTitleText));
                    activity.updateConnectionViews(true);
                    activity.onNetworkLost();
                }
                break;
            default:
                // A target whose type does not match the code makes run throw ClassCastException.
                de.blinkt.openvpn.core.g_2 vpn = (de.blinkt.openvpn.core.g_2) target;
                // k is checked for null before c() runs.
                if (vpn.k != null && vpn.k.c()) {
                    vpn.i();
                }
                break;
        }
    }
}

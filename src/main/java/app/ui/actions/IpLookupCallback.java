/*
 * Parses the IP-info JSON carried by a handler message into an IPModel and writes its query value
 * into the first IP text for what 1 or the second for what 2; other codes change nothing.
 */
package app.ui.actions;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.models.IPModel;
import com.google.gson.Gson;

public final class IpLookupCallback implements Handler.Callback {
    public final MainActivity activity;

    public IpLookupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        try {
            IPModel ipModel = new Gson().fromJson((String) message.obj, IPModel.class);
            if (message.what == 1) {
                activity.firstIpText.setText(ipModel.getQuery());
            } else if (message.what == 2) {
                activity.secondIpText.setText(ipModel.getQuery());
            }
        } catch (Exception e) {
            // A payload that fails to parse, or that Gson turns into null, lands here and shows a
            // dash in the matching field instead.
            if (message.what == 1) {
                activity.firstIpText.setText(activity.getString(R.string.strDash));
            } else if (message.what == 2) {
                activity.secondIpText.setText(activity.getString(R.string.strDash));
            }
        }
        return true;
    }
}

/*
 * Forwards every handler message to the activity's onHandlerMessage, ignoring its what code and
 * payload, and returns true so the message counts as handled.
 */
package app.ui.actions;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galtetor.vpnapp.activity.MainActivity;

public final class MainHandlerCallback implements Handler.Callback {
    public final MainActivity activity;

    public MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        activity.onHandlerMessage();
        return true;
    }
}

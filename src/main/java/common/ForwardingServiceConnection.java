/*
 * Wraps a ServiceConnection so a different object can be bound while every connect and disconnect
 * callback reaches the wrapped one unchanged.
 */
package common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A connection that passes every call on to another; ConnectionTracker binds it untracked.
 */
public class ForwardingServiceConnection implements ServiceConnection {
    /**
     * Receives both callbacks; a null delegate makes the first callback throw.
     */
    public final ServiceConnection delegate;

    public ForwardingServiceConnection(ServiceConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        delegate.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        delegate.onServiceDisconnected(name);
    }
}

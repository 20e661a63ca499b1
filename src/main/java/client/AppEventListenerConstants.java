package client;

import android.os.IBinder;

/**
 * The listener's binder transaction code.
 */
public final class AppEventListenerConstants {
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;

    private AppEventListenerConstants() {
    }
}

package client;

import android.os.IInterface;

/**
 * Hears app events of an ad; passed across processes as a binder.
 */
public interface IAppEventListener extends IInterface {
}

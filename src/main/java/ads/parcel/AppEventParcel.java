/*
 * Carries an enabled flag and two binder-backed listeners across a Parcel in the safe-parcel
 * layout. writeToParcel emits fields 1 to 3 inside an object header, and AppEventParcelCreator
 * reads them back and calls the constructor. The constructor turns the raw app-event binder into
 * an IAppEventListener, so that field holds an interface while the third field stays a bare
 * IBinder.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import client.AppEventListenerProxy;
import client.IAppEventListener;
import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelReader;

@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();

    public final boolean enabled;
    public final IAppEventListener appEventListener;
    public final IBinder onCustomRenderedAdLoadedListenerBinder;

    public AppEventParcel(
        boolean enabled,
        IBinder appEventListener,
        IBinder onCustomRenderedAdLoadedListenerBinder
    ) {
        this.enabled = enabled;
        IAppEventListener listener;
        // A null binder gives a null listener rather than a proxy around nothing.
        if (appEventListener != null) {
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy.
            IInterface localInterface = appEventListener.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            listener = localInterface instanceof IAppEventListener ? (IAppEventListener) localInterface : new AppEventListenerProxy(appEventListener);
        } else {
            listener = null;
        }
        this.appEventListener = listener;
        this.onCustomRenderedAdLoadedListenerBinder = onCustomRenderedAdLoadedListenerBinder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int beginHeader = SafeParcelWriter.beginObjectHeader(out, SafeParcelReader.OBJECT_HEADER);
        SafeParcelWriter.writeBoolean(out, 1, this.enabled);
        // The listener is turned back into its binder for writing; a null listener writes a null
        // binder under field 2, which the creator passes back to the constructor as null.
        SafeParcelWriter.writeIBinder(out, 2, this.appEventListener == null ? null : this.appEventListener.asBinder());
        SafeParcelWriter.writeIBinder(out, 3, this.onCustomRenderedAdLoadedListenerBinder);
        SafeParcelWriter.finishObjectHeader(out, beginHeader);
    }
}

/*
 * Holds a flag and a binder that cross process boundaries as safe-parcel fields 1 and 2 inside an
 * object header; ParcelableBinderCreator reverses this.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelReader;

/**
 * {@link Parcelable} holding a flag and an {@link IBinder}.
 */
public final class ParcelableBinder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBinder> CREATOR = new ParcelableBinderCreator();
    public final boolean enabled;
    public final IBinder binder;

    public ParcelableBinder(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader takes back to
        // close the object after both fields are written.
        int beginHeader = SafeParcelWriter.beginObjectHeader(out, SafeParcelReader.OBJECT_HEADER);
        SafeParcelWriter.writeBoolean(out, 1, this.enabled);
        SafeParcelWriter.writeIBinder(out, 2, this.binder);
        SafeParcelWriter.finishObjectHeader(out, beginHeader);
    }
}

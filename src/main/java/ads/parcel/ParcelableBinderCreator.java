/*
 * Reads a ParcelableBinder back from a Parcel, walking fields up to the end offset from
 * validateObjectHeader and building the object from what it found.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ParcelableBinderCreator implements Parcelable.Creator<ParcelableBinder> {
    @Override
    public ParcelableBinder createFromParcel(Parcel in) {
        boolean enabled = false;
        IBinder binder = null;
        int end = SafeParcelReader.validateObjectHeader(in);

        while (in.dataPosition() < end) {
            int header = in.readInt();

            // Field ids come from the low 16 bits of the header; anything other than 1 or 2 is
            // skipped so the loop still reaches end.
            switch ((char) header) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // The read must stop exactly at end, the offset the header gave.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ParcelableBinder(enabled, binder);
    }

    @Override
    public ParcelableBinder[] newArray(int size) {
        return new ParcelableBinder[size];
    }
}

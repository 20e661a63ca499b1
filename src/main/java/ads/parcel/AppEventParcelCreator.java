/*
 * Rebuilds an AppEventParcel from a Parcel by reading safe-parcel fields up to the object's end
 * offset and handing the two binders to the constructor.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator<AppEventParcel> {
    @Override
    public AppEventParcel createFromParcel(Parcel in) {
        // These defaults apply when a field is absent from the parcel: false and null binders.
        boolean enabled = false;
        IBinder listener = null, customRenderedListener = null;

        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = in.readInt();

            // The cast keeps only the low 16 bits of the header as the field id; ids 1 to 3 match
            // what writeToParcel writes, and any other field is skipped so unknown ids don't stop
            // the read.
            switch ((char) header) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    listener = SafeParcelReader.readIBinder(in, header);
                    break;
                case 3:
                    customRenderedListener = SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new AppEventParcel(enabled, listener, customRenderedListener);
    }

    @Override
    public AppEventParcel[] newArray(int size) {
        return new AppEventParcel[size];
    }
}

package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written with common.SafeParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

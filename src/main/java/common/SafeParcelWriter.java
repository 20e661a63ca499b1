package common;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes a SafeParcelable: an object header, then fields. Each header int holds the field id in
 * its low 16 bits and the size in its high 16 bits; 0xFFFF there means the size follows as an int.
 */
public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Starts an object; returns the position finishObjectHeader needs. */
    public static int beginObjectHeader(Parcel out, int id) {
        return beginVariableData(out, id);
    }

    public static void finishObjectHeader(Parcel out, int start) {
        finishVariableData(out, start);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        out.writeInt(4 << 16 | id);
        out.writeInt(value ? 1 : 0);
    }

    /** A null binder is written as an empty field and read back as null. */
    public static void writeIBinder(Parcel out, int id, IBinder binder) {
        int start = beginVariableData(out, id);
        if (binder != null) {
            out.writeStrongBinder(binder);
        }
        finishVariableData(out, start);
    }

    static int beginVariableData(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    static void finishVariableData(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}

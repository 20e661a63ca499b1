/*
 * Parses the field layout that SafeParcelWriter produces. validateObjectHeader checks the object
 * header and returns its end position. The typed readers each consume one field, given that
 * field's header int. skipUnknownField passes over other fields, and ensureAtEnd confirms the
 * reader stopped exactly at the end.
 */
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads what common.SafeParcelWriter writes; a header or size that does not fit is refused with
 * ParseException.
 */
public final class SafeParcelReader {
    public static final int OBJECT_HEADER = 20293;

    public static class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    private SafeParcelReader() {
    }

    public static int readSize(Parcel in, int header) {
        // When the high 16 bits are all ones, the size follows as a separate int; otherwise the
        // high half is the size. For example, header 0x0004000A gives size 4.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int validateObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        // Casting to char keeps only the low 16 bits, the field id, so the size half does not
        // affect the comparison.
        if ((char) header != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // A negative extended size, or an end past the parcel's data, is refused before any field
        // is read.
        if (size < 0 || end > in.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static boolean readBoolean(Parcel in, int header) {
        checkSize(in, header, 4);
        return in.readInt() != 0;
    }

    public static IBinder readIBinder(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        // Size 0 is what the writer emits for a null binder, so nothing is read.
        if (size == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        // Jumps to the field's end by its recorded size instead of relying on where
        // readStrongBinder left the position.
        in.setDataPosition(start + size);
        return binder;
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end);
        }
    }

    static void checkSize(Parcel in, int header, int expected) {
        int size = readSize(in, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size);
        }
    }
}

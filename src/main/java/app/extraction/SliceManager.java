/*
 * Declares slice operations: creating, queueing, discarding and flushing slices, reading the
 * current one, opening a file and enqueueing files.
 */
package app.extraction;

import app.slicing.Slice;
import java.util.List;

public interface SliceManager {
    Slice createSlice(int pi, String file, String mode, int slicePolicy);
    Slice currentSlice();
    void queueSlice(int pi, String destination, String password, int slicePolicy);
    void openFile(int i, String s);
    void enqueueFiles(List<String> files);
    void discardSlice(int pi);
    void flushSlices();
}

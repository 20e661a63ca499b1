package app.slicing;

/**
 * A slice of a file that SliceManager creates and queues.
 */
public interface Slice {
}

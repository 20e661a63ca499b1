package app.extraction;

/**
 * Where extracting a file stands: its status, path, offset, remaining bytes and last chunk.
 */
public abstract class SliceCheckpointBase {
    public abstract int getStatus();

    public abstract String getFilePath();

    public abstract long getFileOffset();

    public abstract long getRemainingBytes();

    public abstract int getPreviousChunk();
}

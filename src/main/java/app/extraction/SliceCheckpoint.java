/*
 * Immutable checkpoint value with five fields: a status code, a file path, an offset in that file,
 * a remaining byte count and a previous chunk number. Each field is set once in the constructor
 * and read back through the base type's getters. Equality, hashing and the string form all use the
 * same five fields, so checkpoints that compare equal also hash alike.
 */
package app.extraction;

public final class SliceCheckpoint extends SliceCheckpointBase {
  public final int status;
  public final String filePath;
  public final long fileOffset;
  public final long remainingBytes;
  public final int previousChunk;

  public SliceCheckpoint(int status, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
    this.status = status;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  @Override
  public final int getStatus() {
    return this.status;
  }

  @Override
  public final String getFilePath() {
    return this.filePath;
  }

  @Override
  public final long getFileOffset() {
    return this.fileOffset;
  }

  @Override
  public final long getRemainingBytes() {
    return this.remainingBytes;
  }

  @Override
  public final int getPreviousChunk() {
    return this.previousChunk;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Accepts any SliceCheckpointBase and compares through its getters, so a different subclass
      // holding the same five values still counts as equal.
      if (o instanceof SliceCheckpointBase) {
        SliceCheckpointBase that = (SliceCheckpointBase)o;
        // The file path is compared null-safely: two null paths match, and a null path never
        // matches a non-null one.
        if (this.status == that.getStatus()
            && (this.filePath != null ? this.filePath.equals(that.getFilePath()) : that.getFilePath() == null)
            && this.fileOffset == that.getFileOffset()
            && this.remainingBytes == that.getRemainingBytes()
            && this.previousChunk == that.getPreviousChunk()) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so the order of the steps
    // matters to the result.
    h *= 1000003;
    h ^= this.status;
    h *= 1000003;
    h ^= this.filePath == null ? 0 : this.filePath.hashCode();
    h *= 1000003;
    // Long fields are folded by XOR-ing their high and low 32 bits before mixing; for example
    // 0x100000005 folds to 0x100000004, which becomes 4 once cast to int.
    h ^= (int)(this.fileOffset >>> 32 ^ this.fileOffset);
    h *= 1000003;
    h ^= (int)(this.remainingBytes >>> 32 ^ this.remainingBytes);
    h *= 1000003;
    h ^= this.previousChunk;
    return h;
  }

  @Override
  public final String toString() {
    // Presizes the buffer to 157 plus the path length, counting a null path as the four characters
    // that append writes for it; a path of length 7 gives a capacity of 164.
    StringBuilder builder = new StringBuilder(
        157
            + (filePath == null ? "null" : filePath).length());
    builder.append("SliceCheckpoint{fileExtractionStatus=").append(status)
            .append(", filePath=")
            .append(filePath)
            .append(", fileOffset=")
            .append(fileOffset)
            .append(", remainingBytes=")
            .append(remainingBytes)
            .append(", previousChunk=")
            .append(previousChunk)
            .append("}");
    return builder.toString();
  }
}

package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines ended by LF or CR LF in the one supported charset. Unread bytes live in buf[pos,
 * end), and buf is null once closed.
 */
public final class LineReader implements Closeable {

    public final InputStream in;
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;

    /**
     * Constructs a new {@code LineReader} with the specified charset.
     *
     * @param in the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only {@link CharsetUtil#SUPPORTED} is supported.
     * @throws NullPointerException if {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        // throw null raises a NullPointerException.
        if (charset == null) {
            throw null;
        }
        // Every charset other than CharsetUtil.SUPPORTED is rejected, even one that could decode
        // the same bytes.
        if (!charset.equals(CharsetUtil.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        buf = new byte[8192];
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public final String readLine() throws IOException {
        // Locks on the stream so that readLine and close never interleave.
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuf()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (pos >= end) {
                fillBuf();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR is dropped here only when it sits just before the LF in this buffer.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override public final String toString() {
                    // Drops a trailing CR left over when the LF came first in the next fill, so a
                    // CR LF split across buffers still ends cleanly.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            // If the stream ends before any LF arrives, the partial line is never returned and
            // EOFException propagates.
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuf throws EOFException or IOException.
                end = -1;
                fillBuf();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (in) {
            // A second close does nothing, so the stream is closed only once.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1,
     * depending on the desired outcome if the function throws.
     */
    public final void fillBuf() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}

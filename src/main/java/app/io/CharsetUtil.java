/*
 * Holds UTF-8 as the single supported charset; the class cannot be instantiated.
 */
package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset LineReader decodes.
 */
public final class CharsetUtil {
    public static final Charset SUPPORTED = StandardCharsets.UTF_8;

    private CharsetUtil() {
    }
}

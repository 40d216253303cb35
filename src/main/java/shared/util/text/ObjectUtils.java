/*
 * Checks text for emptiness.
 */
package shared.util.text;

/**
 * 判空工具。
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Whitespace-only text has a non-zero length, so it does not count as empty.
        return text == null || text.length() == 0;
    }
}

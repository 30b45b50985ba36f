/*
 * Null-or-empty check for strings; a string of spaces is not empty.
 */
package td;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

/*
 * Compares two longs, returning -1, 0 or 1 for less, equal or greater.
 */
package london.secondscreen.utils;

public class LongUtils {
    public static int compare(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }
}

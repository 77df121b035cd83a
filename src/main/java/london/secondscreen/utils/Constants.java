/*
 * Holds one shared constant: a page size of fifteen.
 */
package london.secondscreen.utils;

public class Constants {
    public static final int PAGE_SIZE = 15;
}

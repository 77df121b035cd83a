/*
 * Holds a shared string key used by the posts screens.
 */
package london.secondscreen.viewmodel.posts;

public class Constants {
    public static final String SHAREABLE_UPDATED = "shareable_updated";
}

package london.secondscreen.viewmodel.posts;

/**
 * String constants shared within the posts view-model package.
 */
public class Constants {
    public static final String RE = "shareable_updated";
}

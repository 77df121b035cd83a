package london.secondscreen.model;

/**
 * A comment on a post. All of its fields live in Shareable.
 */
public class Comment extends Shareable {

    public Comment() {
    }
}

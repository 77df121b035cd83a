/*
 * Pairs a hasLike flag with a long count in two public fields.
 */
package london.secondscreen.api.response;

public class LikeResponse {

    public boolean hasLike;
    public long count;
}

/*
 * Robolectric tests of likes, checked both in the screen's models and on the server through the
 * API.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import london.secondscreen.AppRun;
import london.secondscreen.model.Comment;
import london.secondscreen.model.Post;
import london.secondscreen.ui.users.UsersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    private static boolean likedOnServer(long post) {
        // A plain text search of the post's JSON reply for a true like flag.
        return Screens.api(Screens.token, "api/posts/post", "post_id", String.valueOf(post)).contains("\"liked\":true");
    }

    @Test
    public void likeAndUnlikeAPostAndAComment() {
        Activity main = Screens.open("anna", "News");
        Post post = (Post) Screens.item(main, Screens.post(603));
        // The Like button is found by its content description within the post's row.
        View like = Screens.described(Screens.row(main, Screens.post(603), 0), "Like");
        like.performClick();
        // Waits for the model's flag, the count and the server to agree. The second tap reverses
        // all three.
        AppRun.waitUntil(() -> post.isLiked() && post.getNumberOfLikes() == 1 && likedOnServer(603));
        like.performClick();
        AppRun.waitUntil(() -> !post.isLiked() && post.getNumberOfLikes() == 0 && !likedOnServer(603));

        Screens.row(main, Screens.post(600), 0).performClick();
        Activity detail = AppRun.next();
        View comment = Screens.row(detail, o -> o instanceof Comment && ((Comment) o).getId() == 701, 0);
        Screens.described(comment, "Like").performClick();
        // The view after a comment's Like button is its like count.
        TextView likes = (TextView) Screens.next(Screens.described(comment, "Like"));
        AppRun.waitUntil(() -> likes.getText().toString().equals("1"));
    }

    @Test
    public void theLikeCountListsWhoLiked() {
        Activity main = Screens.open("anna", "News");
        // Tapping the view after a post's Like button, its count, opens the list of users who
        // liked it.
        Screens.next(Screens.described(Screens.row(main, Screens.post(600), 0), "Like")).performClick();
        Activity likers = AppRun.next();
        assertTrue(likers instanceof UsersActivity);
        AppRun.waitUntil(() -> Screens.text(likers).contains("ben") && Screens.text(likers).contains("chloe"));
    }
}

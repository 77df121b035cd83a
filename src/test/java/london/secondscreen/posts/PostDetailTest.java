/*
 * Robolectric tests of the post detail screen, each opened by tapping a row in the news feed as
 * anna. They cover reading and writing comments with a mention completion, a refresh during
 * sending, deleting a comment by swipe, sharing through another app, editing and deleting an own
 * post, and reporting another user's post. Server state is checked through the API or the
 * backend's records.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.SubMenu;

import androidx.databinding.DataBindingUtil;

import java.util.function.Predicate;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentDetailPostBindingImpl;
import london.secondscreen.model.Comment;
import london.secondscreen.model.Post;
import london.secondscreen.ui.posts.CreatePostActivity;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Opens the news feed and taps the post's row, checking that the detail screen started.
     */
    private static Activity openPost(long id) {
        Activity main = Screens.open("anna", "News");
        Screens.row(main, Screens.post(id), 0).performClick();
        Activity detail = AppRun.next();
        assertTrue(detail instanceof PostDetailActivity);
        return detail;
    }

    private static Predicate<Object> comment(String text) {
        // Matches a comment by its exact text.
        return o -> o instanceof Comment && text.equals(((Comment) o).getText());
    }

    @Test
    public void readTheCommentsAndWriteOneWithAMention() {
        Activity detail = openPost(600);
        // The comments follow in order after position 0.
        assertEquals(1, Screens.position(detail, comment("So excited!")));
        assertEquals(2, Screens.position(detail, comment("@anna see you there")));

        UsersAutoCompleteTextView edit = detail.findViewById(R.id.edt_create_comment);
        // The suggestion popup shows only for a focused view, so the screen and the field are
        // focused first.
        Screens.focus(detail);
        edit.requestFocus();
        // Typing "@be" asks for users whose names start with "be".
        edit.append("Hi @be");
        AppRun.waitUntil(edit::isPopupShowing);
        edit.setListSelection(0);
        edit.performCompletion();
        // Completion replaces "@be" with "@ben" plus a trailing space.
        assertEquals("Hi @ben ", edit.getText().toString());
        edit.append("at the gate");
        // The view after the edit field is the send button.
        Screens.next(edit).performClick();
        assertEquals(3, Screens.position(detail, comment("Hi @ben at the gate")));
    }

    @Test
    public void aPullToRefreshWhileACommentIsSentLeavesSendingOpen() {
        Activity detail = openPost(600);
        UsersAutoCompleteTextView edit = detail.findViewById(R.id.edt_create_comment);
        edit.setText("Nice");
        Screens.next(edit).performClick();
        FragmentDetailPostBindingImpl binding = DataBindingUtil.findBinding(detail.findViewById(R.id.recycler_view));
        // A refresh is started while the first comment is still being sent; the second comment
        // must still go out.
        binding._internalCallbackOnRefresh(1);
        edit.setText("Nice again");
        Screens.next(edit).performClick();
        Screens.rows(detail, comment("Nice again"));
    }

    @Test
    public void swipingAnOwnCommentDeletesIt() {
        Activity detail = openPost(600);
        PostsAdapter rows = Screens.rows(detail, comment("So excited!"));
        // Swiping the own comment left deletes it.
        Screens.swipeLeft(Screens.row(detail, comment("So excited!"), 0));
        AppRun.waitUntil(() -> Screens.indexOf(rows, comment("So excited!")) < 0);
        // The server's comments on post 600 no longer include the deleted one.
        String left = Screens.api(Screens.token, "api/comments/comments2", "shareable_id", "600");
        assertTrue(left.contains("see you there") && !left.contains("So excited"));
    }

    @Test
    public void shareThePostThroughAnotherApp() {
        // One app is registered for plain-text ACTION_SEND, so the share submenu has a target.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.messenger";
        app.activityInfo.name = "com.example.messenger.Share";
        app.activityInfo.applicationInfo = new ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "com.example.messenger";
        shadowOf(AppRun.app().getPackageManager()).addResolveInfoForIntent(send, app);

        Activity detail = openPost(600);
        Menu menu = Screens.menu(detail);
        menu.performIdentifierAction(R.id.menu_share, 0);
        SubMenu targets = menu.findItem(R.id.menu_share).getSubMenu();
        // The first target in the submenu is picked.
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        Intent shared = shadowOf(AppRun.app()).getNextStartedActivity();
        // The shared text is the post's link.
        assertEquals("https://app.example/trending/600", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editAndDeleteAnOwnPost() {
        Activity main = Screens.open("anna", "News");
        Screens.row(main, Screens.post(601), 0).performClick();
        Activity detail = AppRun.next();
        Screens.menu(detail).performIdentifierAction(R.id.edit_post, 0);
        Intent edit = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the post itself as a parcelable extra.
        assertEquals(601, ((Post) edit.getParcelableExtra("post")).getId());

        Screens.menu(detail).performIdentifierAction(R.id.delete_post, 0);
        // Deletion waits for a confirmation dialog.
        Screens.confirm();
        AppRun.waitUntil(detail::isFinishing);
        AppRun.waitUntil(() -> Screens.indexOf(Screens.rows(main, Screens.post(600)), Screens.post(601)) < 0);
        // The server no longer knows the post.
        assertTrue(Screens.api(Screens.token, "api/posts/post", "post_id", "601").contains("Post not found"));
    }

    @Test
    public void reportSomebodysPost() {
        Activity detail = openPost(600);
        Screens.menu(detail).performIdentifierAction(R.id.report_post, 0);
        Activity flag = AppRun.next();
        // Reporting with no reason chosen shows a toast asking for one.
        Screens.button(flag, "Report").performClick();
        assertEquals(flag.getString(R.string.select_report_issues), ShadowToast.getTextOfLatestToast());

        // Spam is chosen as the reason.
        flag.findViewById(R.id.chk_spam).performClick();
        Screens.button(flag, "Report").performClick();
        Screens.confirm();
        AppRun.waitUntil(flag::isFinishing);
        assertEquals("Thank you for your report", ShadowToast.getTextOfLatestToast());
        // The backend recorded a report for post 600.
        assertTrue(AppRun.app().backend.records("postReports").contains("\"postId\":600"));
    }
}

/*
 * Robolectric tests of links in post text. A hashtag span in a feed row is tapped and must open a
 * list of the tagged posts. A mention in the detail screen's web view must be an anchor, and
 * opening it through the web view client must show that user's profile.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.posts.PostsActivity;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.ui.users.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Test
    public void aHashtagOpensItsPostsAndAMentionTheUsersPosts() {
        Activity main = Screens.open("anna", "News");
        TextView text = (TextView) Screens.row(main, Screens.post(601), R.id.txt_message);
        Spanned spanned = (Spanned) text.getText();
        // The clickable span whose text is exactly the hashtag is tapped.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if ("#festival2027".contentEquals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))) span.onClick(text);
        }
        Activity tag = AppRun.next();
        assertTrue(tag instanceof PostsActivity);
        assertEquals("#festival2027", tag.getTitle().toString());
        PostsAdapter tagged = Screens.rows(tag, Screens.post(600));
        // The tag's list holds post 601 but not 602.
        assertTrue(Screens.indexOf(tagged, Screens.post(601)) >= 0 && Screens.indexOf(tagged, Screens.post(602)) < 0);

        Screens.row(main, Screens.post(601), 0).performClick();
        Activity detail = AppRun.next();
        WebView web = (WebView) Screens.row(detail, Screens.post(601), R.id.web_view);
        ShadowWebView page = shadowOf(web);
        // The mention is rendered as an anchor with a user scheme.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("<a href='user://ben'>@ben</a>"));
        // The text is a user's: scripts in it don't run.
        assertFalse(web.getSettings().getJavaScriptEnabled());
        // A tap on the link is simulated through the web view client.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "user://ben");
        Activity profile = AppRun.next();
        assertTrue(profile instanceof UserProfileActivity);
        PostsAdapter bens = Screens.rows(profile, Screens.post(602));
        // Post 601 is absent from ben's posts.
        assertTrue(Screens.indexOf(bens, Screens.post(601)) < 0);
    }
}

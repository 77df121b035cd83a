/*
 * Checks, as anna, that the chat list shows each conversation with its unread count and that
 * opening one loads its messages. It then checks that a message arriving for another chat while
 * one is open updates the list's counts and posts a notification. Tapping that notification opens
 * the sender's chat. One test drives the whole path, so each step relies on the screens and
 * subscriptions left by the steps before it.
 */
package london.secondscreen.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.im.ChatFragment;
import london.secondscreen.ui.im.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {

    @Test
    public void myChatsShowUnreadCountsAndAMessageForAnotherChatRefreshesThemAndNotifies() throws Exception {
        MainActivity main = ChatRun.open("anna", "Chat");
        RecyclerView chats = ChatRun.list(main, ChatFragment.class);
        AppRun.waitUntil(() -> chats.getChildCount() == 2);
        // Each row flattens to bracketed texts, name then count, so "[@chloe][1][@ben][1]" means
        // one unread message in each chat, with Ben's row second at index 1.
        assertEquals("[@chloe][1][@ben][1]", ChatRun.texts(chats));

        chats.getChildAt(1).performClick();
        FragmentActivity ben = (FragmentActivity) AppRun.next();
        assertEquals("@ben", ben.getTitle().toString());
        RecyclerView messages = ChatRun.list(ben, MessageFragment.class);
        // Waiting for the chat subscription as well as the three messages keeps the send below
        // from arriving before the live connection listens for it.
        AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 3 && AppRun.app().backend.chatSubscribed(ChatRun.me));
        assertEquals("Deal, see you there", ChatRun.message(messages, 0));

        // Chloe writes while Ben's chat is open: the chat list reloads ("refresh_chats"), Ben's
        // message now read (its count hidden at 0), and a notification names Chloe.
        ChatRun.send("chloe", "anna", "Hello?");
        AppRun.waitUntil(() -> ChatRun.texts(chats).equals("[@chloe][2][@ben][0]"));
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // 100 is the id the test expects the notification under; any other id gives null here and
        // fails on the next line.
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("chloe: \"Hello?\"", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent can hold a back stack of intents, and the last one is the activity a
        // tap brings to the front, so that is the one started.
        FragmentActivity chloe = (FragmentActivity) AppRun.start(tap[tap.length - 1]);
        assertEquals("@chloe", chloe.getTitle().toString());
        RecyclerView hers = ChatRun.list(chloe, MessageFragment.class);
        AppRun.waitUntil(() -> hers.getAdapter().getItemCount() == 2);
        assertEquals("Hello?", ChatRun.message(hers, 0));
    }
}

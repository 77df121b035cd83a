/*
 * Walks one conversation end to end for anna. It opens Ben's profile from the People list and
 * starts the chat there, pages back to older messages, sends one message and receives one live. It
 * then recreates the screen. Fifteen notes are sent before the app starts, so Ben's chat, which
 * already holds three messages, fills a whole first page and needs a second.
 */
package london.secondscreen.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.im.MessageFragment;
import london.secondscreen.ui.users.UsersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void aProfilesChatOpensTheConversationWhichPagesBackSendsAndReceivesLive() throws Exception {
        for (int i = 1; i <= 15; i++) ChatRun.send("ben", "anna", "Note " + i);
        MainActivity main = ChatRun.open("anna", "People");
        RecyclerView people = ChatRun.list(main, UsersFragment.class);
        for (int i = 0; i < people.getChildCount(); i++) {
            // Each row whose texts include "[@ben]" is clicked, so the test does not depend on
            // Ben's position in the list.
            if (ChatRun.texts(people.getChildAt(i)).contains("[@ben]")) people.getChildAt(i).performClick();
        }
        Activity profile = AppRun.next();
        AppRun.waitUntil(() -> ChatRun.texts(profile.findViewById(R.id.header_container)).contains("[Ben Okafor]"));
        profile.findViewById(R.id.btn_chat).performClick();
        // The chat button's start is taken from the shadow application and built through an
        // ActivityController rather than AppRun.next, so the same controller can recreate the
        // activity at the end.
        ActivityController<MessageActivity> opened = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(AppRun.app()).getNextStartedActivity()).setup();
        FragmentActivity chat = opened.get();
        RecyclerView messages = ChatRun.list(chat, MessageFragment.class);

        // A page holds 15; reaching the top loads the older three.
        AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 15);
        // Index 0 holds the newest note, so the list shows the newest message first.
        assertEquals("Note 15", ChatRun.message(messages, 0));
        // Scrolling to position 14, the oldest loaded, brings in the next page: 15 plus the 3
        // older messages makes 18, and index 17 is the oldest of all.
        messages.scrollToPosition(14);
        AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 18);
        assertEquals("Hey Anna, are you going on Friday?", ChatRun.message(messages, 17));

        // Send with an empty box does nothing (the stand-in would refuse it with an error toast).
        EditText box = chat.findViewById(R.id.edt_create_comment);
        // This first tap has an empty box; the count waited for below is 19, one more than 18, so
        // only the second tap sent anything.
        chat.findViewById(R.id.send_button).performClick();
        box.setText("See you at eight");
        chat.findViewById(R.id.send_button).performClick();
        // Waiting for the subscription too keeps Ben's reply below from arriving before the chat
        // listens for it.
        AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 19 && AppRun.app().backend.chatSubscribed(ChatRun.me));
        // The box is emptied once the message has gone.
        assertEquals("", box.getText().toString());

        ChatRun.send("ben", "anna", "Great");
        AppRun.waitUntil(() -> messages.getAdapter().getItemCount() == 20);
        assertEquals("Great", ChatRun.message(messages, 0));
        assertEquals("See you at eight", ChatRun.message(messages, 1));
        // No toast was shown at any point, so neither the empty tap nor the sends reported an
        // error.
        assertNull(ShadowToast.getLatestToast());

        // Turned, the screen shows the newest list, not the one the older page came with.
        opened.recreate();
        RecyclerView turned = ChatRun.list(opened.get(), MessageFragment.class);
        // 20 is both pages plus the sent and the received message, with the newest first.
        AppRun.waitUntil(() -> turned.getAdapter().getItemCount() == 20);
        assertEquals("Great", ChatRun.message(turned, 0));
    }
}

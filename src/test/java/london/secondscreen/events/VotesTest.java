/*
 * Checks that a vote in a poll updates the shown percentages. It also checks that a second vote in
 * the same poll moves the user's vote instead of adding one.
 */
package london.secondscreen.events;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.events.VotesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VotesTest {

    @Test
    public void aVoteInAPollMovesTheUsersVoteAndShowsTheCounts() {
        MainActivity main = EventsRun.open("anna", "Votes");
        RecyclerView polls = EventsRun.list(main, VotesFragment.class);
        // Row 0 is the heading and the song rows follow it, so more than three children means the
        // heading and at least three songs are laid out.
        AppRun.waitUntil(() -> polls.getChildCount() > 3);
        assertEquals("[Vote for your favourite]", EventsRun.texts(polls.getChildAt(0)));
        assertEquals("[Aurora Lights][Indie pop][50%]", EventsRun.texts(polls.getChildAt(1)));

        polls.getChildAt(1).performClick();
        // Aurora Lights goes from 1 of 2 votes (50%) to 2 of 3, shown as 66% with the fraction
        // dropped. The Night Owls hold 1 of 3, or 33%.
        AppRun.waitUntil(() -> EventsRun.texts(polls.getChildAt(1)).contains("[66%]"));
        assertEquals("[The Night Owls][Rock][33%]", EventsRun.texts(polls.getChildAt(2)));

        // One vote a poll: the vote for Aurora Lights moves to The Night Owls.
        polls.getChildAt(2).performClick();
        // Still three votes in all: The Night Owls now have 2 (66%) and Aurora Lights is back to 1
        // (33%).
        AppRun.waitUntil(() -> EventsRun.texts(polls.getChildAt(2)).contains("[66%]"));
        assertEquals("[Aurora Lights][Indie pop][33%]", EventsRun.texts(polls.getChildAt(1)));
    }
}

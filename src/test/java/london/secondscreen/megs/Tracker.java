/*
 * Helpers that the tracker tests use to drive MainActivity: sign-in and menu picks, the day strip,
 * the symptom rows, and the task screen that each answer opens. Both lists are RecyclerViews that
 * only lay out some positions, so the helpers scroll to each position and run frames before they
 * read views. frames() advances the main looper so that posted work finishes between steps.
 */
package london.secondscreen.megs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Calendar;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.AppMenu;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.preferences.AppPreferences;

import org.robolectric.shadows.ShadowActivity;

/** How the tracker tests move through the app: the menu, the day strip, the rows and the task screen. */
final class Tracker {

    private Tracker() {
    }

    /** Signs the user in, starts the app from its launcher and picks the "More" entry titled so. */
    static MainActivity open(String user, String title) {
        // The user is signed in before MainActivity launches.
        AppRun.signIn(user);
        MainActivity main = AppRun.main();
        pick(main, title);
        return main;
    }

    /** Picks the entry of the "More" menu titled so. */
    static void pick(MainActivity main, String title) {
        // Only entries that have children are searched. Each child whose title matches is handled,
        // so a title that matches nothing does nothing.
        for (AppMenu item : AppPreferences.load(main, "menus", AppMenu.class)) {
            if (item.items == null) continue;
            for (AppMenu child : item.items) {
                if (title.equals(child.title)) main.handleMenuItemSelected(child);
            }
        }
        // The frames let the picked screen's fragment or activity settle.
        frames();
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Scrolls the day strip to the cell of that day and taps it. */
    static void tapDay(Activity activity, Calendar day) {
        // Each position is scrolled into view first, since a position that is not laid out has no
        // view holder.
        RecyclerView strip = activity.findViewById(R.id.calendarView);
        for (int p = 0; p < strip.getAdapter().getItemCount(); p++) {
            strip.scrollToPosition(p);
            frames();
            RecyclerView.ViewHolder h = strip.findViewHolderForAdapterPosition(p);
            // Both the day number and the short month name must match, e.g. "[14]" and "[Mar]".
            // %tb gives the locale's short month, so the same day number in another month is not
            // taken.
            if (h != null && texts(h.itemView).contains("[" + day.get(Calendar.DAY_OF_MONTH) + "]")
                    && texts(h.itemView).contains(String.format("[%tb]", day))) {
                h.itemView.performClick();
                frames();
                return;
            }
        }
        // If no cell matches, the error names the date that was sought.
        throw new AssertionError("no day " + day.getTime());
    }

    /** The row of that symptom title, as its texts: "[Joint Pain][Quite severe]". */
    static String row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            frames();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            // A row matches on its first text, the symptom title, and the whole row's texts are
            // returned.
            if (h != null && texts(h.itemView).startsWith("[" + title + "]")) return texts(h.itemView);
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the symptom's row, picks the answer shown so on the task screen and confirms it. */
    static void answer(Activity activity, String title, String choice) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // row() scrolls the list until that row is laid out, so the loop below finds it among the
        // current children.
        row(activity, title);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith("[" + title + "]")) list.getChildAt(i).performClick();
        }
        ShadowActivity host = shadowOf(activity);
        // The request intent is taken before the task starts, so its result can later be matched
        // back to this request.
        Intent request = host.peekNextStartedActivityForResult().intent;
        Activity task = AppRun.next();
        View root = task.getWindow().getDecorView();
        click(root, choice);
        // The OK button is found by the platform's own label.
        click(root, task.getString(android.R.string.ok));
        // The task's result is handed back to the tracker through receiveResult.
        host.receiveResult(request, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        frames();
    }

    private static boolean click(View view, String text) {
        // contentEquals compares the CharSequence text directly. The search goes depth-first and
        // stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A radio button is checked directly, not clicked.
            if (view instanceof RadioButton) ((RadioButton) view).setChecked(true);
            else view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String texts(View view) {
        // Hidden and gone views are skipped with all their children, so only visible texts count.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Five idles of 100 ms move simulated time on by 500 ms and run the tasks posted or due in
     * that time.
     */
    static void frames() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

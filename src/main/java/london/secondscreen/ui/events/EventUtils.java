/*
 * Static text helpers for an event's RSVP count and RSVP button label.
 */
package london.secondscreen.ui.events;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import london.secondscreen.R;
import london.secondscreen.model.Event;

public class EventUtils {

    /**
     * Returns "" for null. With no cap (max 0) it returns just the tracking count, such as "12".
     * Otherwise it returns count/cap, such as "12/50".
     */
    public static String rsvp(Event event) {

        if (event == null)
            return "";

        if (event.getMaxNumberFollowers() == 0)
            return String.valueOf(event.getNumberOfTracking());

        return String.valueOf(event.getNumberOfTracking()) + "/" + String.valueOf(event.getMaxNumberFollowers());
    }


    /**
     * The label is "RSVP'd" when following, otherwise "RSVP". When a cap is set, it appends the
     * remaining places at 80% size in bold. For example, cap 50 with 48 tracking appends the
     * followers_left text for 2. Math.max clamps an over-full event to 0 rather than a negative
     * number.
     */
    public static CharSequence rsvpButton(Context context, Event event) {

        SpannableStringBuilder builder = new SpannableStringBuilder(event.isFollowing() ? "RSVP'd" : "RSVP");
        if (event.getMaxNumberFollowers() > 0) {
            builder.append(" ");

            int left = builder.length();
            builder.append(context.getString(R.string.followers_left,
                    Math.max(0L, event.getMaxNumberFollowers() - event.getNumberOfTracking())));

            builder.setSpan(new RelativeSizeSpan(0.8F), left, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), left, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}

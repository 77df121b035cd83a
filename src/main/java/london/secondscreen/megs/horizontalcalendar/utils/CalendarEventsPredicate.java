/*
 * Declares two int counts for Calendar dates: one per date, one overall.
 */
package london.secondscreen.megs.horizontalcalendar.utils;

import java.util.Calendar;

public interface CalendarEventsPredicate {

    int events(Calendar date);

    int totalEvents();
}

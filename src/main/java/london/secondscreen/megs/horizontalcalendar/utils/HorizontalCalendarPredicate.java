package london.secondscreen.megs.horizontalcalendar.utils;

import java.util.Calendar;

import london.secondscreen.megs.horizontalcalendar.model.CalendarItemStyle;

/**
 * Chooses days of the horizontal calendar (used for the days that cannot be picked) and the look
 * those days get.
 */
public interface HorizontalCalendarPredicate {

    /**
     * True when the day is chosen.
     */
    boolean test(Calendar date);

    /**
     * The look of a chosen day.
     */
    CalendarItemStyle style();
}

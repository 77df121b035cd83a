/*
 * Abstract callback for a horizontal calendar: subclasses must handle date selection, while the
 * scroll hook does nothing by default and the long-click hook returns false.
 */
package london.secondscreen.megs.horizontalcalendar.utils;

import java.util.Calendar;

import london.secondscreen.megs.horizontalcalendar.HorizontalCalendarView;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);

    public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {
    }

    public boolean onDateLongClicked(Calendar date, int position) {
        return false;
    }


}

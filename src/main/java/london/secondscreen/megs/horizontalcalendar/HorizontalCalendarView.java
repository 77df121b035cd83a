package london.secondscreen.megs.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontally scrolling strip of day cells (root of R.layout.horizontal_calendar_view). It
 * only lays the cells out; {@link HorizontalCalendar} fills it and handles selection.
 */
public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setHasFixedSize(true);
        setItemAnimator(null);
        // Sideways drags must not scroll the app bar this strip sits in.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cell widths are a share of this view's width, so they are bound again after a width
        // change.
        if (w != oldw && oldw != 0 && getAdapter() != null) {
            post(() -> {
                if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            });
        }
    }
}

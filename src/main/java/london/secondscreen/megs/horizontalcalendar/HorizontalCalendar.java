/*
 * Builder collects the view, range and options, and build() checks the range. The constructor then
 * expands the range into mDates, picks the first selection, attaches DaysAdapter and scrolls there
 * without telling any listener. DaysAdapter adds mPadding invisible cells at each end, so a day's
 * adapter position is its index plus mPadding. mSelectedIndex is the only selection state:
 * DayHolder.bind reads it to style cells, and taps go through selectDate, which changes it,
 * redraws two cells, scrolls and tells the listener. The listener is set after construction and
 * null-checked at each use.
 */
package london.secondscreen.megs.horizontalcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import london.secondscreen.megs.horizontalcalendar.model.CalendarItemStyle;
import london.secondscreen.megs.horizontalcalendar.utils.CalendarEventsPredicate;
import london.secondscreen.megs.horizontalcalendar.utils.HorizontalCalendarListener;
import london.secondscreen.megs.horizontalcalendar.utils.HorizontalCalendarPredicate;

/**
 * A strip of days (every day from the range's first to its last) in a
 * {@link HorizontalCalendarView}, a given number of days wide on screen. Each cell shows the
 * weekday, day and month and, when an events predicate is set, a bar filled
 * {@code events(day) / totalEvents()}. Tapping a day selects it: the day is moved to the middle of
 * the strip and the listener's onDateSelected gets it. Days the disable predicate accepts are drawn
 * in its style and cannot be selected.
 * <p>
 * Days are handed out as new Calendars at local midnight; position is the day's index in the range
 * (0 = first day).
 */
public class HorizontalCalendar {

    /**
     * Both view types use the same DayHolder; the type only chooses between bind and bindEmpty.
     */
    private static final int TYPE_DAY = 0;
    private static final int TYPE_EMPTY = 1;

    private final HorizontalCalendarView mCalendarView;
    private final List<Calendar> mDates;
    private final int mDatesOnScreen;
    /** Empty cells before the first and after the last day, so that both can be centred. */
    private final int mPadding;
    private final HorizontalCalendarPredicate mDisablePredicate;
    private final CalendarEventsPredicate mEventsPredicate;
    private final DaysAdapter mAdapter = new DaysAdapter();
    /**
     * Default days get slightly transparent white text and no background; the selected day gets
     * solid white text on a faint white background.
     */
    private final CalendarItemStyle mDefaultStyle = new CalendarItemStyle(Color.argb(200, 255, 255, 255), null);
    private final CalendarItemStyle mSelectedStyle = new CalendarItemStyle(Color.WHITE, new ColorDrawable(Color.argb(60, 255, 255, 255)));
    private HorizontalCalendarListener mListener;
    /**
     * An index into mDates, not an adapter position; the constructor clamps it into the range and
     * selectDate only accepts indexes found there.
     */
    private int mSelectedIndex;

    private HorizontalCalendar(Builder builder) {
        mCalendarView = builder.mCalendarView;
        mDatesOnScreen = builder.mDatesOnScreen;
        // Integer half, e.g. 5 days on screen gives 2 padding cells at each end, so day 0 sits at
        // adapter position 2.
        mPadding = mDatesOnScreen / 2;
        mDisablePredicate = builder.mDisablePredicate;
        mEventsPredicate = builder.mEventsPredicate;

        mDates = new ArrayList<>();
        // Both ends are cut to local midnight, so the loop compares whole days and the end day is
        // included.
        Calendar day = midnight(builder.mStartDate);
        Calendar last = midnight(builder.mEndDate);
        while (!day.after(last)) {
            mDates.add((Calendar) day.clone());
            // Adding DAY_OF_MONTH rolls over months and years, e.g. Jan 30 to Feb 2 gives four
            // days.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        // With no default date given, today is the wanted day.
        int index = builder.mDefaultSelectedDate == null ? indexOf(Calendar.getInstance()) : indexOf(builder.mDefaultSelectedDate);
        if (index < 0) {
            Calendar wanted = builder.mDefaultSelectedDate == null ? Calendar.getInstance() : builder.mDefaultSelectedDate;
            // A wanted day outside the range is clamped to the nearer end, e.g. range Mar 1 to Mar
            // 10 and today Mar 15 gives index 9. The range is never empty here, because build()
            // rejects an end before the start.
            index = wanted.before(mDates.get(0)) ? 0 : mDates.size() - 1;
        }
        mSelectedIndex = index;

        mCalendarView.setAdapter(mAdapter);
        mCalendarView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Every scroll delta is forwarded, including the constructor's own scroll, which
                // happens before any listener can be set.
                if (mListener != null) mListener.onCalendarScroll(mCalendarView, dx, dy);
            }
        });
        // Immediate, and no onDateSelected is sent for this first selection.
        scrollTo(mSelectedIndex, true);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        mListener = listener;
    }

    /**
     * Selects the day of {@code date}, centres it (at once, or scrolling there when immediate is
     * false) and tells the listener. A day outside the range or disabled is ignored.
     */
    public void selectDate(Calendar date, boolean immediate) {
        int index = indexOf(date);
        // A rejected day leaves the current selection and scroll position untouched.
        if (index < 0 || isDisabled(index)) return;
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        // Adding mPadding turns day indexes into adapter positions; the old and new cells are
        // redrawn so only one shows as selected.
        mAdapter.notifyItemChanged(previous + mPadding);
        mAdapter.notifyItemChanged(index + mPadding);
        scrollTo(index, immediate);
        if (mListener != null) {
            // The listener gets a clone, so changing it cannot move a day in mDates.
            mListener.onDateSelected((Calendar) mDates.get(index).clone(), index);
        }
    }

    /**
     * Draws every cell again, e.g. after the event counts changed.
     */
    public void refresh() {
        // Rebinding also reads cellWidth and the events predicate again.
        mAdapter.notifyDataSetChanged();
    }

    private void scrollTo(int index, boolean immediate) {
        RecyclerView.LayoutManager layoutManager = mCalendarView.getLayoutManager();
        // Without a LinearLayoutManager, including when none is set, no scroll happens.
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        // With mPadding cells before every day, the day at index is centred when the cell at
        // adapter position index is the first one on screen.
        if (immediate) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, 0);
        } else {
            // SNAP_TO_START puts the target cell at the left edge, the same place
            // scrollToPositionWithOffset puts it. For example, with 5 on screen and index 7,
            // adapter positions 7 to 11 are shown, which are days 5 to 9, with day 7 in the
            // middle.
            LinearSmoothScroller scroller = new LinearSmoothScroller(mCalendarView.getContext()) {
                @Override
                protected int getHorizontalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(index);
            layoutManager.startSmoothScroll(scroller);
        }
    }

    /**
     * Linear scan that compares YEAR and DAY_OF_YEAR as each Calendar reads them, so the time of
     * day is ignored; returns -1 when no day matches.
     */
    private int indexOf(Calendar date) {
        for (int i = 0; i < mDates.size(); i++) {
            Calendar day = mDates.get(i);
            if (day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isDisabled(int index) {
        // The predicate gets a clone, so it cannot change the stored day.
        return mDisablePredicate != null && mDisablePredicate.test((Calendar) mDates.get(index).clone());
    }

    private static Calendar midnight(Calendar date) {
        // Copies only the instant into a Calendar of the default time zone, so a date from another
        // zone is cut to local midnight of that same instant.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date.getTimeInMillis());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private int cellWidth() {
        // Width is 0 before the view is laid out, hence the fallbacks to the layout manager's
        // width and then the screen width.
        int width = mCalendarView.getWidth();
        RecyclerView.LayoutManager layoutManager = mCalendarView.getLayoutManager();
        if (width == 0 && layoutManager != null) width = layoutManager.getWidth();
        if (width == 0) width = mCalendarView.getResources().getDisplayMetrics().widthPixels;
        // For example 1080 px over 5 days gives 216 px per cell; the minimum of 1 keeps a cell
        // from being zero wide.
        return Math.max(1, width / mDatesOnScreen);
    }

    private static Drawable copyOf(Drawable drawable) {
        if (drawable == null) return null;
        Drawable.ConstantState state = drawable.getConstantState();
        // Each cell gets its own mutated copy of a style's background, so cells do not share one
        // Drawable instance; a drawable without constant state is used as it is.
        return state != null ? state.newDrawable().mutate() : drawable;
    }

    private class DaysAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public int getItemCount() {
            // For example 10 days with 2 padding cells at each end gives 14 positions.
            return mDates.size() + 2 * mPadding;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions before mPadding and from mDates.size() + mPadding onward are the padding
            // cells.
            int index = position - mPadding;
            return index >= 0 && index < mDates.size() ? TYPE_DAY : TYPE_EMPTY;
        }

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DayHolder holder = new DayHolder(parent.getContext());
            // The width is set here and again on every bind, since cellWidth may change once the
            // view has been laid out.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(cellWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            holder.itemView.getLayoutParams().width = cellWidth();
            int index = position - mPadding;
            if (getItemViewType(position) == TYPE_EMPTY) {
                holder.bindEmpty();
            } else {
                holder.bind(index);
            }
        }
    }

    private class DayHolder extends RecyclerView.ViewHolder {
        final TextView mDayName;
        final TextView mDayNumber;
        final TextView mMonthName;
        final ProgressBar mEvents;

        DayHolder(Context context) {
            // The cell is built in code, so no layout resource is involved.
            super(new LinearLayout(context));
            LinearLayout cell = (LinearLayout) itemView;
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp(context, 6);
            cell.setPadding(padding, padding, padding, padding);
            mDayName = text(context, 12, false);
            mDayNumber = text(context, 20, true);
            mMonthName = text(context, 12, false);
            // Horizontal style and not indeterminate, so setMax and setProgress show a fill.
            mEvents = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mEvents.setIndeterminate(false);
            cell.addView(mDayName);
            cell.addView(mDayNumber);
            cell.addView(mMonthName);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 4));
            barParams.topMargin = dp(context, 4);
            cell.addView(mEvents, barParams);
        }

        void bindEmpty() {
            // INVISIBLE keeps the cell's width, which the centring relies on. The listeners are
            // cleared because a recycled holder may have been a day cell before.
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            itemView.setClickable(false);
            itemView.setLongClickable(false);
        }

        void bind(final int index) {
            // Made visible again, since this holder may have been used as a padding cell.
            itemView.setVisibility(View.VISIBLE);
            Calendar day = mDates.get(index);
            mDayName.setText(DateFormat.format("EEE", day));
            mDayNumber.setText(DateFormat.format("d", day));
            mMonthName.setText(DateFormat.format("MMM", day));
            itemView.setContentDescription(DateFormat.getLongDateFormat(itemView.getContext()).format(day.getTime()));

            boolean disabled = isDisabled(index);
            // A disabled day never shows as selected, even when it is at mSelectedIndex.
            boolean selected = !disabled && index == mSelectedIndex;
            // Disabled takes priority, then selected, then default.
            CalendarItemStyle style = disabled ? mDisablePredicate.style()
                    : selected ? mSelectedStyle : mDefaultStyle;
            // A disable predicate that returns no style falls back to the default look.
            if (style == null) style = mDefaultStyle;
            mDayName.setTextColor(style.getColor());
            mDayNumber.setTextColor(style.getColor());
            mMonthName.setTextColor(style.getColor());
            mDayNumber.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // A null background clears the cell's background.
            itemView.setBackground(copyOf(style.getBackground()));
            itemView.setSelected(selected);
            itemView.setEnabled(!disabled);

            // The bar shows only when totalEvents() is positive, and progress is capped at the
            // total, e.g. total 5 and 7 events on the day gives a full bar.
            if (mEventsPredicate != null && mEventsPredicate.totalEvents() > 0) {
                mEvents.setVisibility(View.VISIBLE);
                mEvents.setMax(mEventsPredicate.totalEvents());
                mEvents.setProgress(Math.min(mEventsPredicate.events((Calendar) day.clone()), mEventsPredicate.totalEvents()));
            } else {
                mEvents.setVisibility(View.GONE);
            }

            // Disabled cells lose their click listener; a listener set on an earlier bind would
            // otherwise still select the day.
            if (disabled) {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            } else {
                // A tap goes through selectDate with a smooth scroll.
                itemView.setOnClickListener(v -> selectDate(mDates.get(index), false));
            }
            // Long clicks stay active even on disabled days; with no listener it returns false, so
            // the long click is not consumed.
            itemView.setOnLongClickListener(v -> mListener != null
                    && mListener.onDateLongClicked((Calendar) mDates.get(index).clone(), index));
        }

        private TextView text(Context context, int sp, boolean bold) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            view.setMaxLines(1);
            if (bold) view.setTypeface(null, Typeface.BOLD);
            return view;
        }
    }

    /**
     * Rounds to whole pixels, e.g. 6 dp at density 2.75 gives 17 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Collects the calendar's settings; {@link #range} is required.
     */
    public static class Builder {
        private final HorizontalCalendarView mCalendarView;
        private Calendar mStartDate;
        private Calendar mEndDate;
        private Calendar mDefaultSelectedDate;
        private HorizontalCalendarPredicate mDisablePredicate;
        private CalendarEventsPredicate mEventsPredicate;
        /**
         * Five days across by default, which gives 2 padding cells at each end.
         */
        private int mDatesOnScreen = 5;

        /**
         * @param rootView a view holding (or being) the HorizontalCalendarView
         * @param viewId   the HorizontalCalendarView's id
         */
        public Builder(View rootView, int viewId) {
            // findViewById also matches rootView itself, so the calendar view can be passed
            // directly as rootView.
            mCalendarView = rootView.findViewById(viewId);
            if (mCalendarView == null) {
                throw new IllegalArgumentException("No HorizontalCalendarView with the given id");
            }
        }

        /**
         * The first and last day shown (both included); times of day are ignored.
         */
        public Builder range(Calendar startDate, Calendar endDate) {
            // Clones, so later changes to the caller's Calendars do not affect the range.
            mStartDate = (Calendar) startDate.clone();
            mEndDate = (Calendar) endDate.clone();
            return this;
        }

        /**
         * The day selected at first; defaults to today, or the nearest end of the range.
         */
        public Builder defaultSelectedDate(Calendar date) {
            // Cloned for the same reason; a day outside the range is clamped when the calendar is
            // built.
            mDefaultSelectedDate = (Calendar) date.clone();
            return this;
        }

        public Builder disableDates(HorizontalCalendarPredicate predicate) {
            mDisablePredicate = predicate;
            return this;
        }

        public Builder addEvents(CalendarEventsPredicate predicate) {
            mEventsPredicate = predicate;
            return this;
        }

        /**
         * How many days fit across the strip; at least 1.
         */
        public Builder datesNumberOnScreen(int count) {
            // Values below 1 become 1, so cellWidth never divides by zero.
            mDatesOnScreen = Math.max(1, count);
            return this;
        }

        public HorizontalCalendar build() {
            if (mStartDate == null || mEndDate == null) {
                throw new IllegalStateException("range(start, end) must be set");
            }
            // Compares whole days, so a start and end on the same day give a one-day strip.
            if (midnight(mStartDate).after(midnight(mEndDate))) {
                throw new IllegalStateException("The range ends before it starts");
            }
            return new HorizontalCalendar(this);
        }
    }
}

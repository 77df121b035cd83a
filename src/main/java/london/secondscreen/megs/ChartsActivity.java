/*
 * Draws three line charts (physical health, mental health, overall wellbeing) from the stored
 * answers of the task named in the intent, covering either the current week or the current month.
 * setup() resets and configures the charts on the main thread, then runs prepareChartData() on a
 * computation thread and hands its three LineData results back to the main thread.
 * prepareChartData() groups each result by the calendar day it ended, sums weighted answer scores
 * per day in a Stat, and turns each day's averages into points. The menu switches between the
 * weekly and monthly views by calling setup() again, and mType remembers the choice.
 */
package london.secondscreen.megs;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

import london.secondscreen.R;
import london.secondscreen.databinding.ActivityChartsBinding;

import org.talberia.backbone.StorageAccess;
import org.talberia.backbone.result.StepResult;
import org.talberia.backbone.result.TaskResult;

public class ChartsActivity extends AppCompatActivity {
    /**
     * Holds the pending chart load so that a newer setup() call or onDestroy() can drop it before
     * it sets data.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The weekly x-axis formatter moves this calendar to each labelled day, and the monthly one
     * works on a copy. It is never reset, so each label is worked out from the week or month it
     * last held.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Chosen view, changed only by the daily and monthly menu items.
     */
    private Type mType = Type.DAILY;

    private LineChart mPhysicalChart;
    private LineChart mMentalChart;
    private LineChart mWellbeingChart;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityChartsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_charts);

        mPhysicalChart = binding.physicalChart;
        mMentalChart = binding.mentalChart;
        mWellbeingChart = binding.wellbeingChart;
        mTitleView = binding.title;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        setup(mType);
    }

    /**
     * Safe to call repeatedly, because it empties the charts and cancels any earlier load before
     * it starts a new one.
     */
    public void setup(Type type) {
        mTitleView.setText(type == Type.DAILY ? R.string.this_is_how_you_have_felt_this_week : R.string.this_is_how_you_have_felt_this_month);

        // Five images, as many as the whole values 0 to 4 on the left axis set up in init(),
        // passed to each chart's left-axis renderer.
        List<Drawable> images = Arrays.asList(
                ContextCompat.getDrawable(this, R.drawable.ic_charts_5),
                ContextCompat.getDrawable(this, R.drawable.ic_charts_4),
                ContextCompat.getDrawable(this, R.drawable.ic_charts_3),
                ContextCompat.getDrawable(this, R.drawable.ic_charts_2),
                ContextCompat.getDrawable(this, R.drawable.ic_charts_1)
        );
        final ValueFormatter valueFormatter;
        if (type == Type.DAILY) {
            // Weekly x values are DAY_OF_WEEK numbers, 1 for Sunday to 7 for Saturday, so value 2
            // gives the short name of Monday.
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    mCalendar.set(Calendar.DAY_OF_WEEK, (int) value);
                    return DateFormat.format("EEE", mCalendar.getTime()).toString();
                }
            };
        } else {
            // Monthly x values are day-of-month numbers, so value 3 gives that day's short weekday
            // name followed by "03".
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    Calendar day = (Calendar) mCalendar.clone();
                    day.set(Calendar.DAY_OF_MONTH, (int) value);
                    return DateFormat.format("EEE dd", day.getTime()).toString();
                }
            };
        }

        // Clearing the data first means the charts show empty while the new data is being
        // prepared.
        mPhysicalChart.setData(null);
        mMentalChart.setData(null);
        mWellbeingChart.setData(null);

        final int xAxisMax = type == Type.DAILY ? 7 : 31;
        init(mPhysicalChart, images, valueFormatter, xAxisMax);
        init(mMentalChart, images, valueFormatter, xAxisMax);
        init(mWellbeingChart, images, valueFormatter, xAxisMax);

        mPhysicalChart.invalidate();
        mMentalChart.invalidate();
        mWellbeingChart.invalidate();

        // Disposes any earlier load so that a slower result for the other view cannot replace the
        // data of this one.
        mCompositeDisposable.clear();
        mCompositeDisposable.add(Observable.just(type)
                .subscribeOn(Schedulers.computation())
                .map(this::prepareChartData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listTriple -> {
                    mPhysicalChart.setData(listTriple.component1());
                    mMentalChart.setData(listTriple.component2());
                    mWellbeingChart.setData(listTriple.component3());

                    mPhysicalChart.invalidate();
                    mMentalChart.invalidate();
                    mWellbeingChart.invalidate();
                }));
    }

    /**
     * Applies the same axis layout to each chart, and setup() must call it before the data
     * arrives.
     */
    public void init(LineChart chart, List<Drawable> drawables, ValueFormatter valueFormatter, final float xAxisMax) {
        YAxisRenderer rendererLeftYAxis = new MyYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT), drawables);
        chart.setRendererLeftYAxis(rendererLeftYAxis);

        // Plotted values are 5 minus an average score of 1 to 5, so the left axis spans 0 to 4.
        chart.getAxisLeft().setAxisMaximum(4);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setGranularity(1);
        // The minimum and maximum widths are equal, so all three charts reserve the same left-axis
        // width and their x positions line up.
        final float axisLeftWidth = 35;
        chart.getAxisLeft().setMinWidth(axisLeftWidth);
        chart.getAxisLeft().setMaxWidth(axisLeftWidth);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setDrawAxisLine(false);
        // The x axis starts at 1 because both DAY_OF_WEEK and DAY_OF_MONTH start at 1.
        chart.getXAxis().setAxisMinimum(1);
        chart.getXAxis().setAxisMaximum(xAxisMax);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole values, which the formatters cast to int.
        chart.getXAxis().setGranularityEnabled(true);
        chart.getXAxis().setGranularity(1);
        chart.getXAxis().setValueFormatter(valueFormatter);
        chart.setDrawBorders(false);
        chart.setDescription(null);
        // Because the legend is off, the data set labels in prepareChartData() are not shown.
        chart.getLegend().setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.daily: {
                mType = Type.DAILY;
                setup(mType);
                return true;
            }
            // Leaves mCalendar as it is, so the monthly labels follow the month it last held.
            case R.id.monthly: {
                mType = Type.MONTHLY;
                setup(mType);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.charts, menu);
        return true;
    }

    private void setupActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Shows the up arrow unless the caller passes false under "showBackButton".
            ab.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a load still in progress so its callback does not touch this activity's charts
        // after destroy.
        mCompositeDisposable.clear();
    }

    enum Type {DAILY, MONTHLY}

    /**
     * One day's running totals: physical and mental are sums of score times weight, and physicalIf
     * and mentalIf are sums of those weights.
     */
    static class Stat {
        float physical = 0;
        float mental = 0;
        float physicalIf = 0;
        float mentalIf = 0;
    }

    /**
     * Runs off the main thread and reads the database, so it touches no views. It keeps only
     * results in the current week, counted from Sunday, or in the current calendar month.
     */
    private Triple<LineData, LineData, LineData> prepareChartData(Type type) {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.SUNDAY);
        // For the weekly view the year is the year of the week, so a late-December day that falls
        // in week 1 still matches the week number computed below.
        final int yearNow = type == Type.DAILY ? weekYear(now) : now.get(Calendar.YEAR);
        final int weekNow = now.get(Calendar.WEEK_OF_YEAR);
        // MONTH is zero-based, but it is compared only with the same field of each result.
        final int monthNow = now.get(Calendar.MONTH);

        final Map<Date, Stat> mapStat = new HashMap<>();

        // This extra chooses whose results are loaded, and ChartsActivity must be started with it.
        final String taskName = getIntent().getStringExtra("taskName");

        List<TaskResult> taskResults = StorageAccess.getInstance().getAppDatabase().loadTaskResults(taskName);

        Calendar calendar = Calendar.getInstance();
        // Weeks are counted from Sunday for WEEK_OF_YEAR, as for weekNow, so one week covers x
        // values 1 (Sunday) to 7 (Saturday) in order.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        for (TaskResult taskResult : taskResults) {
            calendar.setTime(taskResult.getEndDate());
            // Uses the same year rule as yearNow, so that the year and week or month comparisons
            // below line up with it.
            final int yearSelected = type == Type.DAILY ? weekYear(calendar) : calendar.get(Calendar.YEAR);
            int weekOfYear = type == Type.DAILY ? calendar.get(Calendar.WEEK_OF_YEAR) : -1;
            int monthOfYear = type == Type.MONTHLY ? calendar.get(Calendar.MONTH) : -1;

            if (yearSelected != yearNow) {
                continue;
            }

            // && binds tighter than ||, so each view checks only its own period.
            if (type == Type.DAILY && weekOfYear != weekNow || type == Type.MONTHLY && monthOfYear != monthNow) {
                continue;
            }

            // Reset calendar to calculate date with 00:00:00 time
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Times were set to midnight above, so every result from the same day maps to an equal
            // Date key and shares one Stat.
            Stat stat = mapStat.get(calendar.getTime());
            if (stat == null) {
                stat = new Stat();
                mapStat.put(calendar.getTime(), stat);
            }

            for (Map.Entry<String, StepResult> entry : taskResult.getResults().entrySet()) {
                String key = entry.getKey();
                final float score = score(String.valueOf(entry.getValue().getResult()));
                // Each known key adds score times weight to one total and the weight to the
                // matching divisor, while keys not listed here change nothing.
                switch (key) {
                    case "tiredness":
                        stat.physical += score * 1;
                        stat.physicalIf += 1;
                        break;
                    case "headaches":
                        stat.physical += score * 2;
                        stat.physicalIf += 2;
                        break;
                    case "hotFlushes":
                        stat.physical += score * 2;
                        stat.physicalIf += 2;
                        break;
                    case "jointPain":
                        stat.physical += score * 3;
                        stat.physicalIf += 3;
                        break;
                    case "nightSweats":
                        stat.physical += score * 2;
                        stat.physicalIf += 2;
                        break;
                    case "bladderLeaks":
                        stat.physical += score * 4;
                        stat.physicalIf += 4;
                        break;
                    case "heavyPeriods":
                        stat.physical += score * 3;
                        stat.physicalIf += 3;
                        break;
                    case "depression":
                        stat.mental += score * 4;
                        stat.mentalIf += 4;
                        break;
                    case "anxiety":
                        stat.mental += score * 3;
                        stat.mentalIf += 3;
                        break;
                    case "dizziness":
                        stat.mental += score * 1;
                        stat.mentalIf += 1;
                        break;
                    case "irritability":
                        stat.mental += score * 1;
                        stat.mentalIf += 1;
                        break;
                    case "panicAttacks":
                        stat.mental += score * 2;
                        stat.mentalIf += 2;
                        break;
                    case "foggyBrain":
                        stat.mental += score * 1;
                        stat.mentalIf += 1;
                        break;
                    case "insomnia":
                        stat.mental += score * 2;
                        stat.mentalIf += 2;
                        break;
                }
            }
        }

        // Points are drawn in list order, so sorting the days keeps each line running from left to
        // right.
        List<Date> dates = new ArrayList<>(mapStat.keySet());
        Collections.sort(dates, Date::compareTo);

        List<Entry> entriesPhysical = new ArrayList<>();
        List<Entry> entriesMental = new ArrayList<>();
        List<Entry> entriesWellbeing = new ArrayList<>();

        for (Date date : dates) {
            calendar.setTime(date);

            final int i;

            if (type == Type.DAILY) {
                // These x values line up with the ones the matching formatter in setup() labels.
                i = calendar.get(Calendar.DAY_OF_WEEK);
            } else {
                i = calendar.get(Calendar.DAY_OF_MONTH);
            }

            Stat stat = mapStat.get(calendar.getTime());
            // Example: tiredness "Very often" (5 times 1) and headaches "Rare" (2 times 2) give
            // physical 9 over 3, or 5 minus 3, which is 2. Adding depression "Sometimes" (3 times
            // 4) gives mental 12 over 4, or 2, and wellbeing 21 over 7, or 2.
            float wellbeing = 5 - ((stat.physical + stat.mental) / (stat.physicalIf + stat.mentalIf));
            float physical = 5 - (stat.physical / stat.physicalIf);
            float mental = 5 - (stat.mental / stat.mentalIf);

            // A day with no weighted answers of one kind divides 0 by 0, which gives NaN, so it
            // gets no point on that chart.
            if (!Float.isNaN(physical)) {
                entriesPhysical.add(new BarEntry(i, physical));
            }

            if (!Float.isNaN(mental)) {
                entriesMental.add(new BarEntry(i, mental));
            }

            if (!Float.isNaN(wellbeing)) {
                entriesWellbeing.add(new BarEntry(i, wellbeing));
            }
        }

        LineDataSet dataSetPhysical = new LineDataSet(entriesPhysical, "Overall Physical Health");
        dataSetPhysical.setColor(Color.parseColor("#f07d8d"));
        dataSetPhysical.setDrawCircles(true);
        dataSetPhysical.setCircleColor(Color.parseColor("#f07d8d"));
        dataSetPhysical.setLineWidth(2);

        LineDataSet dataSetMental = new LineDataSet(entriesMental, "Overall Mental Health");
        dataSetMental.setColor(Color.parseColor("#e99ef1"));
        dataSetMental.setDrawCircles(true);
        dataSetMental.setCircleColor(Color.parseColor("#e99ef1"));
        dataSetMental.setLineWidth(2);

        LineDataSet dataSetWellbeing = new LineDataSet(entriesWellbeing, "Overall Wellbeing");
        dataSetWellbeing.setColor(Color.parseColor("#f2a4c6"));
        dataSetWellbeing.setDrawCircles(true);
        dataSetWellbeing.setCircleColor(Color.parseColor("#f2a4c6"));
        dataSetWellbeing.setLineWidth(2);

        // Each chart gets its own LineData with one data set, and per-point value labels are
        // turned off.
        LineData lineDataPhysical = new LineData(dataSetPhysical);
        lineDataPhysical.setDrawValues(false);

        LineData lineDataMental = new LineData(dataSetMental);
        lineDataMental.setDrawValues(false);

        LineData lineDataWellbeing = new LineData(dataSetWellbeing);
        lineDataWellbeing.setDrawValues(false);

        return new Triple<>(lineDataPhysical, lineDataMental, lineDataWellbeing);
    }

    /**
     * The year that the calendar's WEEK_OF_YEAR belongs to.
     */
    private static int weekYear(Calendar c) {
        // Reads WEEK_OF_YEAR, so the result depends on the first day of week set on c. A
        // late-December day in week 1 belongs to the next year, and an early-January day in week
        // 52 or 53 to the previous one.
        final int week = c.get(Calendar.WEEK_OF_YEAR);
        final int year = c.get(Calendar.YEAR);
        if (c.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
            return year + 1;
        }
        if (c.get(Calendar.MONTH) == Calendar.JANUARY && week >= 52) {
            return year - 1;
        }
        return year;
    }

    /**
     * Turns an answer's text into 5 for "Very often" down to 1 for "Not at all". Null or any other
     * text gives 0, yet its weight is still added to the divisor by the caller.
     */
    public float score(String answer) {
        if (answer == null) {
            return 0;
        }

        switch (answer) {
            case "Very often":
                return 5;
            case "Quite often":
                return 4;
            case "Sometimes":
                return 3;
            case "Rare":
                return 2;
            case "Not at all":
                return 1;
        }
        return 0;
    }

}

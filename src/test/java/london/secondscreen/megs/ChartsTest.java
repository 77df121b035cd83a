/*
 * Records two answers through the Tracker helpers, one for this week's Sunday and one for today.
 * It then opens ChartsActivity and reads the points of the physical chart, first in the weekly
 * view and then in the monthly view.
 */
package london.secondscreen.megs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Calendar;
import java.util.Locale;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /** Answers of this week's Sunday and of today are plotted in the week and the month, whatever the locale's first day. */
    @Test
    public void plotsTheWeekAndTheMonth() {
        // The UK locale starts weeks on Monday, so the Sunday picked below may lie before Monday.
        Locale.setDefault(Locale.UK);
        MainActivity main = Tracker.open("anna", "Symptom tracker");
        AppRun.waitUntil(() -> Tracker.content(main) instanceof SymptomsTrackerFragment);
        Calendar today = Calendar.getInstance();
        Calendar sunday = Calendar.getInstance();
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs 1 to 7. On a Wednesday (4), adding 1 − 4 = −3
        // days gives the Sunday before.
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - today.get(Calendar.DAY_OF_WEEK));
        Tracker.tapDay(main, sunday);
        Tracker.answer(main, "Hot Flushes", "Very often");
        Tracker.tapDay(main, today);
        Tracker.answer(main, "Joint Pain", "Quite severe");

        shadowOf(main).clickMenuItem(R.id.charts);
        ChartsActivity charts = (ChartsActivity) AppRun.next();
        LineChart physical = charts.findViewById(R.id.physical_chart);
        AppRun.waitUntil(() -> physical.getData() != null);
        // Weekly x values are DAY_OF_WEEK numbers. On a Wednesday this reads "1:0.0 4:1.0 ", with
        // the flushes answer plotted as 0.0 and the joint pain answer as 1.0.
        assertEquals("1:0.0 " + today.get(Calendar.DAY_OF_WEEK) + ":1.0 ", points(physical));

        shadowOf(charts).clickMenuItem(R.id.monthly);
        AppRun.waitUntil(() -> physical.getData() != null);
        // Monthly x values are days of the month. If Sunday falls in the previous month, for
        // example when today is the 2nd, only "2:1.0 " remains.
        String sundayPoint = sunday.get(Calendar.MONTH) == today.get(Calendar.MONTH) ? sunday.get(Calendar.DAY_OF_MONTH) + ":0.0 " : "";
        assertEquals(sundayPoint + today.get(Calendar.DAY_OF_MONTH) + ":1.0 ", points(physical));
    }

    private static String points(LineChart chart) {
        StringBuilder b = new StringBuilder();
        LineDataSet set = chart.getData().getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            // x is cast to int to drop ".0", while y prints as a float.
            b.append((int) set.getEntryForIndex(i).getX()).append(':').append(set.getEntryForIndex(i).getY()).append(' ');
        }
        return b.toString();
    }
}

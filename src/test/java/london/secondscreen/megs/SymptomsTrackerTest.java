/*
 * Records two answers for yesterday and checks each row's wording, then checks that today has no
 * answer. It leaves the tracker for the settings screen and comes back, and yesterday must still
 * show its answer.
 */
package london.secondscreen.megs;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymptomsTrackerTest {

    /** An answer picked for an earlier day shows in its own wording on that day only, also after reopening. */
    @Test
    public void recordsASymptomForThePickedDay() {
        MainActivity main = Tracker.open("anna", "Symptom tracker");
        AppRun.waitUntil(() -> Tracker.content(main) instanceof SymptomsTrackerFragment);
        Calendar yesterday = Calendar.getInstance();
        // Adding −1 day also rolls back over month and year starts.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Tracker.tapDay(main, yesterday);
        Tracker.answer(main, "Joint Pain", "Quite severe");
        Tracker.answer(main, "Hot Flushes", "Sometimes");
        assertEquals("[Joint Pain][Quite severe]", Tracker.row(main, "Joint Pain"));
        assertEquals("[Hot Flushes][Sometimes]", Tracker.row(main, "Hot Flushes"));

        Tracker.tapDay(main, Calendar.getInstance());
        // Empty brackets mean the answer TextView is there but holds no text.
        assertEquals("[Joint Pain][]", Tracker.row(main, "Joint Pain"));

        // Going to settings and back rebuilds the tracker screen, so yesterday's answer must be
        // read again.
        Tracker.pick(main, "Tracker settings");
        Tracker.pick(main, "Symptom tracker");
        Tracker.tapDay(main, yesterday);
        assertEquals("[Joint Pain][Quite severe]", Tracker.row(main, "Joint Pain"));
    }
}

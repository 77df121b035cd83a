package london.secondscreen.megs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.Calendar;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /** Each upload waits for the device's network and battery, and sends only what the last one didn't. */
    @Test
    public void newResultsReachTheBackendOnceTheWorkMayRun() throws Exception {
        // The app's WorkManager with a scheduler whose constraints the test releases, as a device
        // with network and battery would.
        WorkManagerTestInitHelper.initializeTestWorkManager(AppRun.app());
        MainActivity main = Tracker.open("anna", "Symptom tracker");
        AppRun.waitUntil(() -> Tracker.content(main) instanceof SymptomsTrackerFragment);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Tracker.tapDay(main, yesterday);
        Tracker.answer(main, "Joint Pain", "Quite severe");
        assertEquals("[]", AppRun.app().backend.records("tasks"));

        release(main);
        String first = AppRun.app().backend.records("tasks");
        assertTrue(first, first.contains("\"identifier\":\"jointPain\",\"result\":\"Quite often\""));

        Tracker.tapDay(main, Calendar.getInstance());
        Tracker.answer(main, "Insomnia", "Bearable");
        release(main);
        String both = AppRun.app().backend.records("tasks");
        assertTrue(both, both.contains("\"identifier\":\"insomnia\""));
        assertFalse(both, both.substring(first.length()).contains("jointPain"));
    }

    /** Lets the tracker's waiting upload run, until it has reached the backend. */
    private static void release(MainActivity main) throws Exception {
        String before = AppRun.app().backend.records("tasks");
        for (WorkInfo work : WorkManager.getInstance(main).getWorkInfosForUniqueWork("TrackerTask2").get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(main).setAllConstraintsMet(work.getId());
        }
        AppRun.waitUntil(() -> !AppRun.app().backend.records("tasks").equals(before));
    }
}

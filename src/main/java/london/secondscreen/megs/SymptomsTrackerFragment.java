/*
 * Shows symptom questions under two section headings for the day picked in a horizontal calendar
 * strip, which is placed in the activity's app bar. Each tap opens a one-question task, and the
 * answer is stored and then synced. Answers live in mTasks, keyed first by a Date cut to local
 * midnight and then by symptom tag. loadTasks fills mTasks off the main thread, and
 * onActivityResult adds to it after each answer. refresh copies the selected day's answers into
 * the list rows, while the calendar's event predicate reads the same map to count each day's
 * answers. New data enqueues a unique WorkManager job named after the tracker.
 */
package london.secondscreen.megs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import london.secondscreen.R;
import london.secondscreen.megs.horizontalcalendar.HorizontalCalendar;
import london.secondscreen.megs.horizontalcalendar.HorizontalCalendarView;
import london.secondscreen.megs.horizontalcalendar.model.CalendarItemStyle;
import london.secondscreen.megs.horizontalcalendar.utils.CalendarEventsPredicate;
import london.secondscreen.megs.horizontalcalendar.utils.HorizontalCalendarListener;
import london.secondscreen.megs.horizontalcalendar.utils.HorizontalCalendarPredicate;
import london.secondscreen.workers.SaveTasksWorker;

import org.talberia.backbone.StorageAccess;
import org.talberia.backbone.answerformat.AnswerFormat;
import org.talberia.backbone.answerformat.ChoiceAnswerFormat;
import org.talberia.backbone.model.Choice;
import org.talberia.backbone.result.StepResult;
import org.talberia.backbone.result.TaskResult;
import org.talberia.backbone.step.QuestionStep;
import org.talberia.backbone.step.Step;
import org.talberia.backbone.task.OrderedTask;
import org.talberia.backbone.ui.ViewTaskActivity;

public class SymptomsTrackerFragment extends Fragment implements SymptomsClickListener {
    /**
     * Request code for the question screen; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_TASK = 1;

    private HorizontalCalendarView mHorizontalCalendarView;
    private HorizontalCalendar mHorizontalCalendar;
    /**
     * Day picked in the calendar; it is saved across recreation and becomes the start and end date
     * of every answer stored.
     */
    private Date mCurrentDate;
    /**
     * Section header strings and SymptomsItem rows in display order, shared with the adapter so
     * value changes show after notifyDataSetChanged.
     */
    private List<Object> mItems;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SymptomsTrackerAdapter mAdapter;
    /**
     * Maps each day to a map of tag to answer. Keys must be at local midnight, since lookups build
     * a midnight Date and rely on Date equality. The whole map is replaced when the background
     * load finishes.
     */
    private Map<Date, Map<String, String>> mTasks = new HashMap<>();
    /**
     * Holds the background load so onDestroy can cancel it.
     */
    private final CompositeDisposable mCompositeDisposable  = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the charts item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_symptoms_tracker, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The calendar strip goes into the activity's app bar, not the fragment layout.
        // onDestroyView must remove it, or every recreated view would add another copy.
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
        mHorizontalCalendarView = (HorizontalCalendarView) LayoutInflater.from(getContext()).inflate(R.layout.horizontal_calendar_view, appBarLayout, false);
        appBarLayout.addView(mHorizontalCalendarView);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(requireContext(), mLayoutManager.getOrientation()));
        // The adapter shares this list, so refresh updates items in place rather than building a
        // new list.
        mItems = symptoms();
        mAdapter = new SymptomsTrackerAdapter(mItems, this);
        mAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mAdapter);
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The calendar covers the same day three months back up to today.
        startDate.add(Calendar.MONTH, -3);
        // endDate aliases the today instance. now is replaced by a fresh Calendar below, so
        // pointing it at mCurrentDate does not move the end of the range.
        Calendar endDate = now;

        // Restores the day selected before recreation; on first creation the current moment is
        // used.
        if (savedInstanceState != null) {
            mCurrentDate = (Date) savedInstanceState.getSerializable("mCurrentDate");
        } else {
            mCurrentDate = now.getTime();
        }
        now = Calendar.getInstance();
        now.setTime(mCurrentDate);
        // range is determined by start and end dates
        // dates are showed in start date, end date interval
        // default selected date is mCurrentDate
        mHorizontalCalendar = new HorizontalCalendar.Builder(mHorizontalCalendarView, R.id.calendarView)
                .range(startDate, endDate)
                .defaultSelectedDate(now)
                .disableDates(new HorizontalCalendarPredicate() {
                    @Override
                    public CalendarItemStyle style() {
                        return new CalendarItemStyle(Color.argb(120, 255, 255, 255), null);
                    }

                    // Returns false for every date, so no date is disabled.
                    @Override
                    public boolean test(Calendar date) {
                        return false;
                    }
                })
                .addEvents(new CalendarEventsPredicate() {
                    @Override
                    public int events(Calendar date) {
                        Calendar calDate = Calendar.getInstance();
                        calDate.setTime(date.getTime());
                        calDate.set(Calendar.HOUR_OF_DAY, 0);
                        calDate.set(Calendar.MINUTE, 0);
                        calDate.set(Calendar.SECOND, 0);
                        calDate.set(Calendar.MILLISECOND, 0);

                        Map<String, String> results = mTasks.get(calDate.getTime());
                        return results == null ? 0 : results.size();
                    }
                    @Override
                    public int totalEvents() {
                        // Counts only the SymptomsItem rows. With the list built by symptoms(), 16
                        // entries minus the two header strings gives 14.
                        return mItems.size() - 2;
                    }
                })
                // number of dates shown on screen
                .datesNumberOnScreen(5)
                .build();

        // Each tap on a day makes it the current date and reloads the row values from mTasks.
        mHorizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                mCurrentDate = date.getTime();
                refresh(mCurrentDate);
            }
        });


        // Selects the restored or current day; rows may show no values until the load below
        // replaces mTasks.
        mHorizontalCalendar.selectDate(now, true);
        // Reads stored results on a computation thread, then on the main thread swaps in the new
        // map and redraws the calendar counts and row values.
        mCompositeDisposable.add(Observable.just(1)
                .subscribeOn(Schedulers.computation())
                .map(integer -> loadTasks())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tasks -> {
                    mTasks = tasks;
                    mHorizontalCalendar.refresh();
                    refresh(mCurrentDate);
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The strip sits outside this fragment's view, so it is hidden while the fragment is
        // stopped and shown again on start.
        mHorizontalCalendarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHorizontalCalendarView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
        appBarLayout.removeView(mHorizontalCalendarView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of the pending load so its subscriber does not touch views after the fragment
        // is gone.
        mCompositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mCurrentDate", mCurrentDate);
    }

    @Override
    public void onItemClick(SymptomsItem item) {
        List<Step> steps = new ArrayList<>();
        Choice []choices = new Choice[item.getChoiceTexts().size()];
        for (int i = 0; i < item.getChoiceTexts().size(); i++) {
            choices[i] = new Choice<>(item.getChoiceTexts().get(i), item.getChoiceValues().get(i));
        }

        QuestionStep step = new QuestionStep(item.getTag());
        ChoiceAnswerFormat answerFormat = new ChoiceAnswerFormat(AnswerFormat.ChoiceAnswerStyle.SingleChoice, choices);

        step.setTitle(TextUtils.isEmpty(item.getDescription()) ? item.getTitle() : item.getDescription());
        step.setAnswerFormat(answerFormat);
        step.setOptional(false);
        step.setStepTitle(R.string.symptom_title);
        steps.add(step);
        OrderedTask task = new OrderedTask(getTrackerName(), steps);
        startActivityForResult(ViewTaskActivity.newIntent(requireContext(), task), REQUEST_TASK);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.symtoms, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens charts for the same tracker name used to store results.
        if (item.getItemId() == R.id.charts) {
            Intent intent = new Intent(requireContext(), ChartsActivity.class);
            intent.putExtra("taskName", getTrackerName());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets every SymptomsItem's value to the answer stored for its tag on the given day, or to
     * null when that day or tag has none, then redraws the whole list. A null date does nothing.
     */
    private void refresh(Date date) {
        if (date == null) return;
        // Uses the same midnight truncation as the map keys, so any time on the day finds its
        // entry.
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        calDate.set(Calendar.HOUR_OF_DAY, 0);
        calDate.set(Calendar.MINUTE, 0);
        calDate.set(Calendar.SECOND, 0);
        calDate.set(Calendar.MILLISECOND, 0);


        Map<String, String> results = mTasks.get(calDate.getTime());
        for (Object item: mItems) {
            if (item instanceof SymptomsItem) {
                SymptomsItem symptom = (SymptomsItem) item;
                symptom.setValue(results == null ? null : (results.get(symptom.getTag()) == null ? null : results.get(symptom.getTag())));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on a background thread. Groups every stored result for this tracker by the day of its
     * end date, keeping answers as strings; when two results share a day and tag, the one loaded
     * later wins. If any step ended after the last save time reported by SaveTasksWorker, one sync
     * is enqueued.
     */
    private Map<Date, Map<String, String>> loadTasks() {
        long lastSaved = SaveTasksWorker.getLastSavedTasks(requireContext(), getTrackerName());
        Map<Date, Map<String, String>> tasks = new HashMap<>();
        boolean needForSync = false;
        List<TaskResult> taskResults = StorageAccess.getInstance().getAppDatabase().loadTaskResults(getTrackerName());
        Calendar calDate = Calendar.getInstance();
        for (TaskResult taskResult: taskResults) {
            calDate.setTime(taskResult.getEndDate());
            calDate.set(Calendar.HOUR_OF_DAY, 0);
            calDate.set(Calendar.MINUTE, 0);
            calDate.set(Calendar.SECOND, 0);
            calDate.set(Calendar.MILLISECOND, 0);
            Map<String, String> results = tasks.get(calDate.getTime());
            if (results == null) {
                results = new HashMap<>();
                tasks.put(calDate.getTime(), results);
            }
            for (Map.Entry<String, StepResult> stepResult: taskResult.getResults().entrySet()) {
                results.put(stepResult.getKey(), String.valueOf(stepResult.getValue().getResult()));
                // For example, with lastSaved at 1000 and a step ending at 1500, needForSync
                // becomes true; later steps skip the check once it is set.
                if (!needForSync && stepResult.getValue().getEndDate().getTime() > lastSaved)
                    needForSync = true;
            }
        }
        if (needForSync) {
            saveTaskOnServer(getTrackerName());
        }
        return tasks;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed question task is handled here; other request codes and cancelled
        // results go to the superclass.
        if (requestCode == REQUEST_TASK && resultCode == Activity.RESULT_OK) {

            TaskResult result = (TaskResult) data.getSerializableExtra("ViewTaskActivity.ExtraTaskResult");

            // Stamps the answer with the selected day, so it is stored and counted for that day
            // whatever times it recorded itself.
            result.setStartDate(mCurrentDate);
            result.setEndDate(mCurrentDate);
            StorageAccess.getInstance().getAppDatabase().saveTaskResult(result);

            // Adds the answer to the in-memory map under the same midnight key loadTasks uses, so
            // rows and day counts update without a database reload.
            Calendar calDate = Calendar.getInstance();
            calDate.setTime(result.getEndDate());
            calDate.set(Calendar.HOUR_OF_DAY, 0);
            calDate.set(Calendar.MINUTE, 0);
            calDate.set(Calendar.SECOND, 0);
            calDate.set(Calendar.MILLISECOND, 0);

            Map<String, String> results = mTasks.get(calDate.getTime());
            if (results == null) {
                results = new HashMap<>();
                mTasks.put(calDate.getTime(), results);
            }
            for (Map.Entry<String, StepResult> stepResult: result.getResults().entrySet()) {
                results.put(stepResult.getKey(), String.valueOf(stepResult.getValue().getResult()));
            }
            refresh(calDate.getTime());
            mHorizontalCalendar.refresh();
            // Every answer enqueues a sync; because saveTaskOnServer uses REPLACE, only the latest
            // pending request is kept.
            saveTaskOnServer(getTrackerName());
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a stored frequency word into the label shown for severity-style symptoms. For the
     * seven severity tags and heavyPeriods, each of the five frequency words maps to a label:
     * value("heavyPeriods", "Sometimes") gives "Average", and value("anxiety", "Rare") gives
     * "Barely noticed it". Other tags and unknown texts come back unchanged, and a null text gives
     * null. tag must not be null, because switching on a null String throws NullPointerException.
     */
    public static String value(String tag, String text) {
        if (text == null) return null;
        switch (tag) {
            case "headaches":
            case "jointPain":
            case "nightSweats":
            case "bladderLeaks":
            case "panicAttacks":
            case "anxiety":
            case "insomnia":
                switch (text) {
                    case "Very often": return "Very severe";
                    case "Quite often": return "Quite severe";
                    case "Sometimes": return "Bearable";
                    case "Rare": return "Barely noticed it";
                    case "Not at all": return "I didn’t have any";
                }
                break;

            case "heavyPeriods":
                switch (text) {
                    case "Very often": return "Very heavy";
                    case "Quite often": return "Quite heavy";
                    case "Sometimes": return "Average";
                    case "Rare": return "Light";
                    case "Not at all": return "I didn’t have a period";
                }
                break;
        }
        return text;
    }

    /**
     * Builds the rows in display order, each header string followed by its section's symptoms.
     * Every item gets the shared frequency list yon as its last argument, and value() maps those
     * words to the severity labels passed just before it.
     */
    protected List<Object> symptoms() {
        List<Object> symptoms = new ArrayList<>();
        // Its five entries line up by position with each item's five labels.
        List<String> yon = Arrays.asList("Very often", "Quite often", "Sometimes","Rare","Not at all" );

        symptoms.add("Physical Health");
        symptoms.add(new SymptomsItem("headaches", "Headaches", "How severe were your headaches?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("hotFlushes", "Hot Flushes", "How often did you get a hot flush?",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));
        symptoms.add(new SymptomsItem("jointPain", "Joint Pain", "How severe were your joint pains?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("nightSweats", "Night Sweats", "How severe were your night sweats?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("tiredness", "Tiredness", "How often did you feel tired?",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));
        symptoms.add(new SymptomsItem("bladderLeaks", "Bladder leaks", "How severe were your bladder leaks?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("heavyPeriods", "Heavy periods", "How heavy was your period?",
                Arrays.asList("Very heavy", "Quite heavy", "Average", "Light", "I didn’t have a period"),
                yon));

        symptoms.add("Mental Health");
        symptoms.add(new SymptomsItem("irritability", "Irritability", "How often did you feel irritated?",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));
        symptoms.add(new SymptomsItem("panicAttacks", "Panic attacks", "How severe were your panic attacks?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("anxiety", "Anxiety", "How severe was your anxiety?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("depression", "Depression", "How often did you feel depressed?",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));
        symptoms.add(new SymptomsItem("foggyBrain", "Foggy brain", "How often did you experience foggy brain?",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));
        symptoms.add(new SymptomsItem("insomnia", "Insomnia", "How severe was your insomnia?",
                Arrays.asList("Very severe", "Quite severe", "Bearable", "Barely noticed it", "I didn’t have any"),
                yon));
        symptoms.add(new SymptomsItem("dizziness", "Dizziness", "How often did you experience dizziness? ",
                Arrays.asList("Very often", "Quite often", "Sometimes", "Rare", "Not at all"),
                yon));

        return symptoms;
    }

    /**
     * Enqueues a one-off SaveTasksWorker run that waits for a network connection and a battery
     * that is not low. The work is unique per tracker name with REPLACE, so a new call cancels a
     * still-pending request instead of queuing a second one.
     */
    private void saveTaskOnServer(String taskName) {

        Data data = new Data.Builder()
                .putString("taskName", taskName)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SaveTasksWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .build();
        WorkManager.getInstance(requireContext())
                .enqueueUniqueWork(getTrackerName(), ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Subclasses may override this. The name keys the stored results, the sync job and its
     * last-save time, and the charts screen.
     */
    protected String getTrackerName() {
        return "TrackerTask2";
    }
}

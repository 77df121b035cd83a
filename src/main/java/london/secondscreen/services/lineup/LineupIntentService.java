/*
 * Refreshes the cached lineup from the server in a background job, and keeps favorites and their
 * reminders in step with it. onHandleWork fetches the list of dates and then the stages for each
 * date. Each stage's lineups are saved under their own key, and the stages without their lineups
 * go into one summary list. Favorited lineups found in the fresh data are saved again and their
 * reminders rebuilt, while favorites no longer present are removed and their reminders cleared. A
 * hash over the stages is compared with the one stored by the previous run, and the outcome goes
 * back through an optional ResultReceiver.
 */
package london.secondscreen.services.lineup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.ui.lineup.FavoritesModel;
import london.secondscreen.ui.lineup.LineupFavor;

import retrofit2.Response;

public class LineupIntentService extends JobIntentService {
    /**
     * Every enqueue uses this one id, since JobIntentService expects a fixed id for each service
     * class.
     */
    static final int JOB_ID = 1000;

    public final static String RECEIVER = "com.example.festival.RECEIVER";
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    public final static String STORAGE_NAME = "lineups3";

    @Inject
    ILineupApi mLineupApi;

    /**
     * The API must be injected here, before any work runs, because onHandleWork calls it directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        ((MyApplication) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Starts a refresh. The receiver may be null when no caller needs the result; then no extra is
     * attached and onHandleWork sends nothing back.
     */
    public static void enqueueWork(Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, LineupIntentService.class);
        if (receiver != null) {
            intent.putExtra(RECEIVER, receiver);
        }

        enqueueWork(context, LineupIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }

        // Null when the work was enqueued without a receiver, which is why every send below checks
        // for it.
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);

        try {
            // These network calls are synchronous, which works because onHandleWork runs on a
            // background thread, not the main thread.
            List<Long> dates = loadDates();

            // Stays 0 when the date list is null. Such a run still counts as updated whenever the
            // stored hash differs, for example on the first run, where the stored default is -1.
            int lineupHash = 0;

            if (dates != null) {
                // Holds the ids of favorites seen in the fresh data; the cleanup pass below drops
                // every other favorite.
                Set<String> favorsIds = new HashSet<>();

                ArrayList<LineupDate> lineupDates = new ArrayList<>();

                for (Long date: dates) {
                    LineupDate lineupDate = new LineupDate();
                    lineupDate.date = new Date(date);
                    lineupDate.stages = new ArrayList<>();

                    // Any failure here ends the whole run in the catch below. Per-stage entries
                    // already written for earlier stages stay saved, but the summary list and the
                    // stored hash are not updated.
                    List<Stage> stages = loadLineup(date, "ASC");

                    for (Stage stage: stages) {
                        // Folds each stage's hash into one running value across all dates, so
                        // order matters: stages a then b give 31*a + b.
                        lineupHash = 31 * lineupHash + stage.hashCode();

                        ArrayList<Lineup> lineups = stage.getLineups();
                        // Lineups are taken off the stage before it goes into the summary list or
                        // onto a favorite, so those copies carry no lineups. The lineups
                        // themselves are saved under the key from stageStorageName.
                        stage.setLineups(null);

                        AppPreferences.save(this, lineups, stageStorageName(date, stage.getId()));

                        for (Lineup lineup: lineups) {
                            String id = String.valueOf(lineup.getId());
                            // Only lineups the user has already favorited are touched. The
                            // favorite is saved again with the refreshed lineup and stage, and its
                            // reminder is cleared and then scheduled again from the refreshed
                            // times.
                            if (FavoritesModel.containsItem(this, id)) {
                                LineupFavor lineupFavor = new LineupFavor();
                                lineupFavor.mLineup = lineup;
                                lineupFavor.mStage = stage;
                                FavoritesModel.addItem(this, lineupFavor);

                                AlarmReceiver.clearReminder(this, (int) lineup.getId());
                                addReminder(this, stage, lineup);

                                favorsIds.add(id);
                            }
                        }

                        lineupDate.stages.add(stage);
                    }

                    lineupDates.add(lineupDate);
                }

                AppPreferences.save(this, lineupDates, STORAGE_NAME);

                // Any stored favorite whose id did not appear in the fresh lineup is removed along
                // with its reminder. This pass runs only when the dates were loaded.
                for (String id: FavoritesModel.loadAllIds(this)) {
                    if (!favorsIds.contains(id)) {
                        LineupFavor favor = FavoritesModel.loadItem(this, id);
                        if (favor != null) {
                            FavoritesModel.removeItem(this, id);
                            AlarmReceiver.clearReminder(this, (int) favor.mLineup.getId());
                        }
                    }
                }
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The previous hash defaults to -1 when none is stored. The new hash is saved whether
            // or not it changed.
            boolean lineupUpdated = lineupHash != prefs.getInt("lineupSyncHash", -1);
            prefs.edit().putInt("lineupSyncHash", lineupHash).apply();

            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("updated", lineupUpdated);
                receiver.send(SUCCESS_RESULT, bundle);
            }
        } catch (Exception e) {
            // On failure the exception's message, such as the server message built in loadDates or
            // loadLineup, goes back under the error key.
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putString("error", e.getLocalizedMessage());
                receiver.send(FAILURE_RESULT, bundle);
            }
        }
    }

    /**
     * Fetches the dates as millisecond timestamps, each later used both as a Date and as a query
     * value. On a non-2xx response the error body is parsed as an ErrorResponse and its message is
     * thrown as an IOException. If the body cannot be read or parsed, or has no message, a generic
     * message is thrown instead.
     */
    private List<Long> loadDates() throws IOException {
        List<Long> dates = null;

        Response<List<Long>> response = mLineupApi.datesWithCall().execute();
        if (response.isSuccessful()) {
            dates = response.body();
        } else {
            ErrorResponse error;
            try {
                Gson gson = new GsonBuilder().create();
                error = gson.fromJson(response.errorBody().string(), ErrorResponse.class);

            } catch (Exception e) {
                throw new IOException("Oops. Something went wrong. Please try again later.");
            }
            throw new IOException(error != null && error.message != null
                    ? error.message : "Oops. Something went wrong. Please try again later.");
        }

        return dates;
    }

    /**
     * Fetches the stages for one date in the given order (the service always passes ASC), with the
     * same error handling as loadDates.
     */
    private List<Stage> loadLineup(Long date, String order) throws IOException {
        List<Stage> stages = null;
        Response<List<Stage>> response = mLineupApi.lineupsWithCall(date, order).execute();
        if (response.isSuccessful()) {
            stages = response.body();
        } else {
            ErrorResponse error;
            try {
                Gson gson = new GsonBuilder().create();
                error = gson.fromJson(response.errorBody().string(), ErrorResponse.class);

            } catch (Exception e) {
                throw new IOException("Oops. Something went wrong. Please try again later.");
            }
            throw new IOException(error != null && error.message != null
                    ? error.message : "Oops. Something went wrong. Please try again later.");
        }

        return stages;
    }

    /**
     * Builds the key for one stage's lineups on one date: stage 7 on date 1000 gives
     * lineups3-7-1000. It is public so other code can build the same key to read those lineups.
     */
    public static String stageStorageName(long date, long stage_id) {
        return STORAGE_NAME + "-" + String.valueOf(stage_id) + "-" + String.valueOf(date);
    }

    /**
     * Schedules a reminder 15 minutes before a lineup starts, unless the app resource says lineup
     * times are hidden. The hour and minute are read from the start time in UTC and set on the
     * lineup's day date in the device's default zone. Hours at or before the lineupStartHour
     * preference (6 by default) count as after midnight and move to the next day, so a 02:30 start
     * on day D gives a reminder at D+1 02:15. A reminder whose time has already passed is not set.
     */
    public static void addReminder(Context context, Stage stage, Lineup lineup) {
        if (context.getResources().getBoolean(R.bool.hide_lineup_time)) {
            return;
        }

        // detect lineup hour;
        Calendar time = Calendar.getInstance();
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        time.setTime(new Date(lineup.getStartTime()));

        int hour = time.get(Calendar.HOUR_OF_DAY);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(lineup.getDayDate()));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int startHour = preferences.getInt("lineupStartHour", 6);
        if (hour <= startHour) { // go to next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        int minutes = 15;

        calendar.add(Calendar.MINUTE, -minutes); // 15 mins before

        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            String message = context.getString(R.string.lineup_message, lineup.getName(), minutes, stage.getTitle());
            AlarmReceiver.addReminder(context, (int) lineup.getId(), message, Long.toString(lineup.getId()), "lineup", null, calendar);
        }
    }
}

/*
 * Background job that uploads the answers of the latest stored "SurveyTask" result as form fields,
 * once per task start time. onCreate builds the users API through the application's injector
 * before any work is handled, and enqueueWork schedules this service under JOB_ID. onHandleWork
 * skips the result if its start time equals the one saved in default shared preferences, posts
 * each non-null answer, and saves the start time only after a successful response or when there
 * was nothing to send. Any exception ends the job quietly and leaves the saved time unchanged, so
 * a later run tries again.
 */
package london.secondscreen.megs.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.util.Date;
import java.util.Map;

import london.secondscreen.MyApplication;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.ui.ViewModelFactory;

import okhttp3.FormBody;

import org.talberia.backbone.StorageAccess;
import org.talberia.backbone.result.StepResult;
import org.talberia.backbone.result.TaskResult;

public class SyncService extends JobIntentService {

    /**
     * JobIntentService expects one fixed job ID for every enqueue of the same service class.
     */
    static final int JOB_ID = 1200;

    private IUsersApi mUsersApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // bind users api
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        ((MyApplication) getApplication()).getAppComponent().inject(viewModelFactory);
        mUsersApi = viewModelFactory.mRetrofit.create(IUsersApi.class);
    }

    public static void enqueueWork(Context context) {
        Intent intent = new Intent(context, SyncService.class);
        enqueueWork(context, SyncService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        TaskResult taskResult = StorageAccess.getInstance().getAppDatabase().loadLatestTaskResult("SurveyTask");
        if (taskResult != null && taskResult.getResults() != null) {
            try {
                Date date = taskResult.getStartDate();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // With the default of 0, a result whose start time has never been saved is always
                // sent.
                if (date.getTime() != sharedPreferences.getLong("megsLastTask", 0)) {
                    FormBody.Builder builder = new FormBody.Builder();
                    for (Map.Entry<String, StepResult> entry : taskResult.getResults().entrySet()) {
                        Object result = entry.getValue().getResult();
                        if (result != null) {
                            builder.add(entry.getKey(), String.valueOf(result));
                        }
                    }
                    // Only answers added above are counted, so a result whose answers are all null
                    // sends no request but is still marked as done.
                    if (builder.build().size() > 0) {
                        builder.add("private", String.valueOf(true));
                        retrofit2.Response<?> response = mUsersApi.saveProperties(builder.build()).execute();
                        // Returning before the save leaves the old time in place, so a failed
                        // upload is retried on the next run.
                        if (!response.isSuccessful()) return;
                    }
                    sharedPreferences.edit().putLong("megsLastTask", date.getTime()).apply();
                }
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Uploads the step results of one named task to a server, sending only steps that ended after the
 * last successful upload. doWork reads the stored end-time watermark, collects newer steps from
 * the local database, and posts them in one Retrofit call. It stores the newest end time as the
 * next watermark only when that call succeeds. The watermark is kept in default shared preferences
 * under a key built from the task name.
 */
package london.secondscreen.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.api.ITasksApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.model.TaskResult;

import org.talberia.backbone.StorageAccess;
import org.talberia.backbone.result.StepResult;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SaveTasksWorker extends Worker {

    /**
     * Set by the application's component in the constructor; doWork needs it when there is
     * something to send.
     */
    @Inject
    Retrofit mRetrofit;

    public SaveTasksWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        ((MyApplication)context.getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Returns the end time in milliseconds of the newest uploaded step for this task, or 0 if none
     * has been saved yet.
     */
    public static long getLastSavedTasks(Context context, String taskId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong(taskId+"_lastSavedTasks", 0);
    }

    private static void setLastSavedTasks(Context context, String taskId, long lastSavedTasks) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(taskId+"_lastSavedTasks", lastSavedTasks)
                .apply();
    }

    @Override
    public ListenableWorker.Result doWork() {
        String taskName = getInputData().getString("taskName");

        // The comparison is strict, so a step that ends exactly at the watermark counts as already
        // saved.
        long withEndTimeGreaterThan = getLastSavedTasks(getApplicationContext(), taskName);

        List<TaskResult> taskResults = new ArrayList<>();

        Iterator<org.talberia.backbone.result.TaskResult> iterator = StorageAccess.getInstance().getAppDatabase()
                .loadTaskResults(taskName).iterator();

        // Holds the largest end time among the collected steps: with watermark 1000 and steps
        // ending at 900, 1500 and 1200, the last two are sent and this becomes 1500.
        long lastSaved = 0;

        while (iterator.hasNext()) {
            for(Map.Entry<String, StepResult> entry : iterator.next().getResults().entrySet()) {
                StepResult stepRes = entry.getValue();
                if(stepRes.getEndDate().getTime() > withEndTimeGreaterThan) {
                    if(stepRes.getEndDate().getTime() > lastSaved) {
                        lastSaved = stepRes.getEndDate().getTime();
                    }

                    taskResults.add(
                            new TaskResult(
                                    stepRes.getEndDate().getTime(),
                                    stepRes.getIdentifier(),
                                    String.valueOf(stepRes.getResult())));
                }
            }
        }

        if(!taskResults.isEmpty()) {
            ITasksApi tasksApi = mRetrofit.create(ITasksApi.class);

            try {
                Response response = tasksApi.save(taskResults).execute();

                if (!response.isSuccessful()) {
                    // A failed HTTP status becomes a ServerException built from the parsed error
                    // body, so it leaves through the same catch as network errors.
                    ErrorResponse errorResponse = new GsonBuilder().create().fromJson(response.errorBody().string(), ErrorResponse.class);
                    throw new ServerException(errorResponse.status, errorResponse.error, errorResponse.message);
                }
            } catch (Exception e) {
                Data output = new Data.Builder()
                        .putString("error", e.getLocalizedMessage())
                        .build();
                // The watermark is left unchanged on failure, so the same results are sent again
                // on a later run.
                return ListenableWorker.Result.failure(output);
            }

            // When nothing new is found, the worker succeeds without calling the server or
            // changing the watermark.
            setLastSavedTasks(getApplicationContext(), taskName, lastSaved);
        }

        return ListenableWorker.Result.success();
    }

}

/*
 * Registers the push token with the server as a JobDispatcher job. onStartJob reads the token from
 * the job extras and runs SendTokenTask on an AsyncTask, returning true because the work goes on
 * after it returns. The task posts the token with the device id, subscribes to the topics and, on
 * success, removes the stored token; onPostExecute then calls jobFinished and asks for a
 * reschedule when the task failed. onStopJob cancels a running task. The task holds the service
 * only weakly, so a destroyed service ends the task without result.
 */
package london.secondscreen.services.gcm;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.CreateResponse;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.utils.DeviceId;

import retrofit2.Response;

public class RegistrationJobService extends JobService {

    private static final String TAG = "RegIntentService";
    public static final String PUSH_TOKEN = "push_token";

    /**
     * Each topic here is subscribed after a successful registration.
     */
    private static final String[] TOPICS = {"global"};

    /**
     * Kept so onStopJob can cancel the running task; onPostExecute clears it when done.
     */
    private SendTokenTask mSendTokenTask;

    @Inject
    IUsersApi mUsersApi;

    @Override
    public void onCreate() {
        super.onCreate();

        ((MyApplication)getApplication()).getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        String token = params.getExtras().getString("token");

        mSendTokenTask = new SendTokenTask(this, params);
        mSendTokenTask.execute(token);
        // True tells the dispatcher the job is still running until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if(mSendTokenTask != null){
            mSendTokenTask.cancel(true);
            mSendTokenTask = null;
        }
        // Returning false means a stopped job is not retried by this call; the stored token still
        // allows a later checkRegistration.
        return false;
    }

    private static class SendTokenTask extends AsyncTask<String, Void, Boolean> {

        /**
         * If the service is collected, doInBackground returns false and onPostExecute does
         * nothing.
         */
        private final WeakReference<RegistrationJobService> mService;
        private final JobParameters mJobParameters;

        public SendTokenTask(RegistrationJobService service, JobParameters jobParameters){
            mService = new WeakReference<>(service);
            mJobParameters = jobParameters;
        }

        @Override
        protected Boolean doInBackground(String... token) {
            RegistrationJobService service = mService.get();
            if(service == null) return Boolean.FALSE;
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(service);
            try {
                // The lock is the static TAG string, so registrations from different tasks run one
                // at a time.
                synchronized (TAG) {
                    CreateResponse createResponse = sendRegistrationToServer(service, token[0]);
                    if (createResponse != null) {
                        // Subscribe to topic channels
                        subscribeTopics(token[0]);

                        // The token is registered, so it no longer needs to be kept for a retry.
                        sharedPreferences.edit().remove(PUSH_TOKEN).apply();
                    }
                }
                // Reached whenever no exception was thrown, so the job is reported as successful.
                return true;
            } catch (Exception e) {
                Log.d(TAG, "Failed to complete token refresh", e);
                // The job is rescheduled in onPostExecute so the registration is retried later.
            }
            return false;
        }

        /**
         * Sends the push token together with the device id to the server.
         *
         * @param token The new token.
         */
        protected CreateResponse sendRegistrationToServer(RegistrationJobService service, String token) throws Exception {
            // The server receives the token with this device id and the platform "android".
            String deviceId = DeviceId.getDeviceId(service);
            Response<CreateResponse> response = service.mUsersApi.savePushToken(token, deviceId, "android", false).execute();
            if(response.isSuccessful()){
                // The application is told of the response before it is returned to doInBackground.
                MyApplication.getApplication(service).onPushTokenResponse(response.body());
                return response.body();
            } else {
                try {
                    // A failed response's error body is read as ErrorResponse and thrown as
                    // ServerException; an IOException while reading it is wrapped in a plain
                    // Exception. Either way doInBackground catches it and returns false.
                    ErrorResponse errorResponse = new GsonBuilder().create().fromJson(response.errorBody().string(), ErrorResponse.class);
                    throw new ServerException(errorResponse.status, errorResponse.error, errorResponse.message);
                } catch (IOException e) {
                    throw new Exception(e);
                }
            }
        }

        /**
         * Subscribes to the topics defined by the TOPICS constant.
         *
         * @param token push token
         */
        private void subscribeTopics(String token) throws IOException {
            // subscribeToTopic is called for each topic without waiting for its result.
            FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
            for (String topic : TOPICS) {
                pubSub.subscribeToTopic(topic);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            RegistrationJobService service = mService.get();
            if(service == null) return;
            // Clearing the reference first means a later onStopJob finds no task to cancel.
            service.mSendTokenTask = null;
            // needsReschedule is the inverse of success, so a failed registration is retried by
            // the dispatcher.
            service.jobFinished(mJobParameters, !success);
        }
    }
}

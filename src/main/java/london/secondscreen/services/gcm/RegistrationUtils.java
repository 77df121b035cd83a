/*
 * Schedules RegistrationJobService through FirebaseJobDispatcher with the token in the extras and
 * a requirement for any network connection. checkRegistration reschedules only when a token is
 * still stored, meaning an earlier registration has not yet succeeded.
 */
package london.secondscreen.services.gcm;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;

public class RegistrationUtils {

    /**
     * reschedule registration job if a stored token has not been registered yet
     */
    public static void checkRegistration(Context context){
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString(RegistrationJobService.PUSH_TOKEN, null);
        if(token != null){
            scheduleRegistration(context, token);
        }
    }

    public static void scheduleRegistration(Context context, String token){
        Bundle extras = new Bundle();
        extras.putString("token", token);

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // Every job uses the same tag, so each schedule call targets the same job rather than
        // adding another.
        Job myJob = dispatcher.newJobBuilder()
                .setService(RegistrationJobService.class)
                .setTag("gcm-job-tag")
                .setExtras(extras)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();

        dispatcher.schedule(myJob);
    }
}

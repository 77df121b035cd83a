package london.secondscreen.lineup;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import london.secondscreen.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * The system's job scheduler as far as JobIntentService needs it: Robolectric's keeps the job but
 * drops its work, so this keeps the work too, and run() hands each intent to a created service as
 * the system would. Tests name it in @Config(shadows = Jobs.class).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> WORK = new ArrayList<>();
    private static Application sRun;

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            work().add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    /**
     * The work enqueued in this run (application): statics outlive a test, and Robolectric calls
     * no resetter of a test's own shadows.
     */
    private static List<Intent> work() {
        if (sRun != RuntimeEnvironment.getApplication()) {
            WORK.clear();
            sRun = RuntimeEnvironment.getApplication();
        }
        return WORK;
    }

    /** Does the work enqueued so far for that service and waits until it is done. */
    static void run(Class<? extends JobIntentService> service) {
        List<Intent> work = new ArrayList<>();
        synchronized (WORK) {
            work().removeIf(i -> i.getComponent().getClassName().equals(service.getName()) && work.add(i));
        }
        if (work.isEmpty()) throw new AssertionError("no work for " + service.getSimpleName());
        try {
            Method handle = service.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            for (Intent intent : work) {
                // On the main thread: Robolectric's ResultReceiver answers on the sender's thread,
                // where Android would post to the receiver's handler (here the main looper).
                handle.invoke(Robolectric.buildService(service, intent).create().get(), intent);
                AppRun.waitUntil(() -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package london.secondscreen;

import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.Backend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import london.secondscreen.di.DaggerMainAppComponent;
import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.StandInNetworkApi;
import london.secondscreen.di.module.UserModule;
import london.secondscreen.megs.MegsApplication;
import london.secondscreen.ui.ViewModelFactory;

import media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as it runs here: the manifest's application with its network module pointed at the
 * backend stand-in. The system property "secondscreen.backend" names a running stand-in's base
 * URL; without it each application starts its own in-process stand-in. Glide fetches images
 * through the app's client too, so they come from the stand-in as well. The phone's media store is
 * the stand-in MediaProvider, holding the pictures and videos a run or a test adds to it.
 * <p>
 * Robolectric runs every test in one JVM, whose statics outlive the test; its main looper is
 * cleared only after the application has ended. So the background work of a run (RxJava's
 * threads, the HTTP client's calls, Glide) belongs to its application and ends with it, and so
 * does LocalBroadcastManager's instance with its receivers: nothing of one test reaches the next.
 */
public class StandInApplication extends MegsApplication {

    public Backend backend;

    public MediaProvider media;

    private StandInNetworkApi mNetwork;

    /** The threads of this run's RxJava work (its io and computation schedulers). */
    private final ScheduledExecutorService mWork = Executors.newScheduledThreadPool(64);

    @Override
    public void onCreate() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(mWork));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.from(mWork));
        // Robolectric answers "media" with its own FakeMediaProvider; the stand-in takes its place.
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        super.onCreate();
    }

    @Override
    protected void initAppComponents() {
        String url = System.getProperty("secondscreen.backend");
        if (url == null) {
            backend = Backend.start(0);
            url = backend.url();
        }
        mNetwork = new StandInNetworkApi(url);
        mAppComponent = DaggerMainAppComponent.builder()
                .appModule(new AppModule(this))
                .userModule(new UserModule())
                .networkApi(mNetwork)
                .build();
        mAppComponent.inject(new ViewModelFactory());  // builds the app's client
        // Glide is one object per JVM: each application gets its own.
        Glide.tearDown();
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(mNetwork.client));
    }

    /** Robolectric ends the application after each test, before it clears the main looper. */
    @Override
    public void onTerminate() {
        if (backend != null) backend.shutdown();
        mNetwork.client.dispatcher().cancelAll();
        mNetwork.client.dispatcher().executorService().shutdownNow();
        mWork.shutdownNow();
        try {
            mNetwork.client.dispatcher().executorService().awaitTermination(5, TimeUnit.SECONDS);
            mWork.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Glide.tearDown();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        super.onTerminate();
    }
}

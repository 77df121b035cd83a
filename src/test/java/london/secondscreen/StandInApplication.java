package london.secondscreen;

import android.provider.MediaStore;

import backend.Backend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import london.secondscreen.di.DaggerMainAppComponent;
import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.StandInNetworkApi;
import london.secondscreen.di.module.UserModule;
import london.secondscreen.megs.MegsApplication;
import london.secondscreen.ui.ViewModelFactory;

import media.MediaProvider;

import org.robolectric.Robolectric;

/**
 * The app as it runs here: the manifest's application with its network module pointed at the
 * backend stand-in. The system property "secondscreen.backend" names a running stand-in's base
 * URL; without it each application starts its own in-process stand-in. Glide fetches images
 * through the app's client too, so they come from the stand-in as well. The phone's media store is
 * the stand-in MediaProvider, holding the pictures and videos a run or a test adds to it.
 */
public class StandInApplication extends MegsApplication {

    public Backend backend;

    public MediaProvider media;

    @Override
    public void onCreate() {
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
        StandInNetworkApi network = new StandInNetworkApi(url);
        mAppComponent = DaggerMainAppComponent.builder()
                .appModule(new AppModule(this))
                .userModule(new UserModule())
                .networkApi(network)
                .build();
        mAppComponent.inject(new ViewModelFactory());  // builds the app's client
        // Glide is one object per JVM: each application gets its own.
        Glide.tearDown();
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(network.client));
    }
}

package london.secondscreen;

import backend.Backend;

import london.secondscreen.di.DaggerMainAppComponent;
import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.StandInNetworkApi;
import london.secondscreen.di.module.UserModule;
import london.secondscreen.megs.MegsApplication;

/**
 * The app as it runs here: the manifest's application with its network module pointed at the
 * backend stand-in. The system property "secondscreen.backend" names a running stand-in's base
 * URL; without it each application starts its own in-process stand-in.
 */
public class StandInApplication extends MegsApplication {

    public Backend backend;

    @Override
    protected void initAppComponents() {
        String url = System.getProperty("secondscreen.backend");
        if (url == null) {
            backend = Backend.start(0);
            url = backend.url();
        }
        mAppComponent = DaggerMainAppComponent.builder()
                .appModule(new AppModule(this))
                .userModule(new UserModule())
                .networkApi(new StandInNetworkApi(url))
                .build();
    }
}

/*
 * Dagger singleton component that implements every inject method of AppComponent from four
 * modules, sharing Singleton-scoped bindings for the component's lifetime.
 */
package london.secondscreen.di;

import dagger.Component;

import javax.inject.Singleton;

import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.LoadImagesModule;
import london.secondscreen.di.module.NetworkApi;
import london.secondscreen.di.module.UserModule;

@Singleton
@Component(modules = {
        AppModule.class, NetworkApi.class, UserModule.class, LoadImagesModule.class
})
public interface MainAppComponent extends AppComponent {
}

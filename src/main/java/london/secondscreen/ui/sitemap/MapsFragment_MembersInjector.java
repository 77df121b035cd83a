/*
 * Fills the three @Inject fields of a MapsFragment from Dagger providers. injectMembers asks each
 * provider for a value in turn and hands it to the matching static setter, which writes the
 * package-private field directly, so this class must share MapsFragment's package. create builds
 * the same injector as the constructor.
 */
package london.secondscreen.ui.sitemap;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IMapsApi;
import london.secondscreen.preferences.UserPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IMapsApi> mMapsApiProvider;

  public MapsFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider, Provider<IMapsApi> mMapsApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mMapsApiProvider = mMapsApiProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider, Provider<IMapsApi> mMapsApiProvider) {
    return new MapsFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mMapsApiProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // Each get call happens at injection time, and the fragment keeps whatever the provider
    // returns then; all three fields must be set before MapsFragment.onCreate builds its view
    // model from them.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMMapsApi(instance, mMapsApiProvider.get());
  }

  public static void injectMUserPreferences(MapsFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(MapsFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMMapsApi(MapsFragment instance, IMapsApi mMapsApi) {
    instance.mMapsApi = mMapsApi;
  }
}

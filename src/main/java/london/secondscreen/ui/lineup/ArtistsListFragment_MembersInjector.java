/*
 * Supplies the three injected fields that ArtistsListFragment.onCreate passes into its view model.
 * The constructor or create keeps one provider per dependency. injectMembers asks each provider
 * for an instance and writes it into the matching package-visible field, in the order user
 * preferences, application, lineup API. All three must be set before onCreate builds the view
 * model, or it receives nulls.
 */
package london.secondscreen.ui.lineup;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;
import london.secondscreen.preferences.UserPreferences;

public final class ArtistsListFragment_MembersInjector implements MembersInjector<ArtistsListFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ILineupApi> mLineupApiProvider;

  public ArtistsListFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider, Provider<ILineupApi> mLineupApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLineupApiProvider = mLineupApiProvider;
  }

  public static MembersInjector<ArtistsListFragment> create(Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider, Provider<ILineupApi> mLineupApiProvider) {
    return new ArtistsListFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mLineupApiProvider);
  }

  /**
   * Each call invokes get() on every provider, so whether fragments share instances is decided by
   * the providers, not here.
   */
  @Override
  public void injectMembers(ArtistsListFragment instance) {
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLineupApi(instance, mLineupApiProvider.get());
  }

  /**
   * The static setters let a single field be assigned without building an injector instance.
   */
  public static void injectMUserPreferences(ArtistsListFragment instance,
      UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(ArtistsListFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLineupApi(ArtistsListFragment instance, ILineupApi mLineupApi) {
    instance.mLineupApi = mLineupApi;
  }
}

/*
 * Fills LineupFragment's injected fields: it keeps one provider per field and, on injectMembers,
 * takes a value from each and assigns it straight to the fragment's package-private field.
 */
package london.secondscreen.ui.lineup;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.ILineupApi;
import london.secondscreen.preferences.UserPreferences;

public final class LineupFragment_MembersInjector implements MembersInjector<LineupFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ILineupApi> mLineupApiProvider;

  public LineupFragment_MembersInjector(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<ILineupApi> mLineupApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLineupApiProvider = mLineupApiProvider;
  }

  /**
   * Same as calling the constructor with the three providers.
   */
  public static MembersInjector<LineupFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<ILineupApi> mLineupApiProvider) {
    return new LineupFragment_MembersInjector(
        mUserPreferencesProvider, mApplicationProvider, mLineupApiProvider);
  }

  /**
   * Each call asks every provider once, in field order, and assigns the results, so repeated
   * injection takes whatever each provider returns at that time.
   */
  @Override
  public void injectMembers(LineupFragment instance) {
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLineupApi(instance, mLineupApiProvider.get());
  }

  /**
   * These static setters assign a value without a provider; they write the field directly, which
   * needs the same package as LineupFragment.
   */
  public static void injectMUserPreferences(
      LineupFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(
      LineupFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLineupApi(
      LineupFragment instance, ILineupApi mLineupApi) {
    instance.mLineupApi = mLineupApi;
  }
}

/*
 * Sets the five injected fields of VotesFragment from Dagger Providers. The constructor or create
 * stores one Provider per field, and injectMembers asks each provider for a value and writes it
 * through the matching static injectM method, which assigns the package-visible field directly.
 * VotesFragment reads these fields in onCreate right after injection, so every field must be
 * filled before that point.
 */
package london.secondscreen.ui.events;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPollsApi;
import london.secondscreen.preferences.UserPreferences;

public final class VotesFragment_MembersInjector implements MembersInjector<VotesFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IEventsApi> mEventsApiProvider;

  private final Provider<IPollsApi> mPollsApiProvider;

  private final Provider<ILikesApi> mLikesApiProvider;

  /**
   * Only keeps the providers; no value is requested until injectMembers runs.
   */
  public VotesFragment_MembersInjector(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IEventsApi> mEventsApiProvider,
      Provider<IPollsApi> mPollsApiProvider,
      Provider<ILikesApi> mLikesApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mEventsApiProvider = mEventsApiProvider;
    this.mPollsApiProvider = mPollsApiProvider;
    this.mLikesApiProvider = mLikesApiProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VotesFragment> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Application> mApplicationProvider,
      Provider<IEventsApi> mEventsApiProvider,
      Provider<IPollsApi> mPollsApiProvider,
      Provider<ILikesApi> mLikesApiProvider) {
    return new VotesFragment_MembersInjector(
        mUserPreferencesProvider,
        mApplicationProvider,
        mEventsApiProvider,
        mPollsApiProvider,
        mLikesApiProvider);
  }

  @Override
  public void injectMembers(VotesFragment instance) {
    // Calls get on every provider at each injection, so whether two fragments share an instance
    // depends on how each provider is scoped.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMEventsApi(instance, mEventsApiProvider.get());
    injectMPollsApi(instance, mPollsApiProvider.get());
    injectMLikesApi(instance, mLikesApiProvider.get());
  }

  /**
   * Assigns the field from outside the fragment's own methods, which requires the field to be
   * visible within this package.
   */
  public static void injectMUserPreferences(VotesFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(VotesFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMEventsApi(VotesFragment instance, IEventsApi mEventsApi) {
    instance.mEventsApi = mEventsApi;
  }

  public static void injectMPollsApi(VotesFragment instance, IPollsApi mPollsApi) {
    instance.mPollsApi = mPollsApi;
  }

  public static void injectMLikesApi(VotesFragment instance, ILikesApi mLikesApi) {
    instance.mLikesApi = mLikesApi;
  }
}

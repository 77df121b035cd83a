/*
 * Fills the three injected fields of EventsFragment from their providers. injectMembers takes one
 * value from each provider per call: the user preferences, then the application, then the events
 * API. Each static setter writes one field directly, so those fields have to stay non-private.
 * EventsFragment calls its component's inject in onCreate, before it builds its view model from
 * these values. So all three are set by the time the view model constructor reads them.
 */
package london.secondscreen.ui.events;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IEventsApi;
import london.secondscreen.preferences.UserPreferences;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IEventsApi> mEventsApiProvider;

  public EventsFragment_MembersInjector(Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider, Provider<IEventsApi> mEventsApiProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mEventsApiProvider = mEventsApiProvider;
  }

  public static MembersInjector<EventsFragment> create(Provider<UserPreferences> mUserPreferencesProvider, Provider<Application> mApplicationProvider, Provider<IEventsApi> mEventsApiProvider) {
    return new EventsFragment_MembersInjector(mUserPreferencesProvider, mApplicationProvider, mEventsApiProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // One value is taken from each provider per injection. Whether it is a new instance or a
    // shared one depends on the provider.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMEventsApi(instance, mEventsApiProvider.get());
  }

  public static void injectMUserPreferences(EventsFragment instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMApplication(EventsFragment instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMEventsApi(EventsFragment instance, IEventsApi mEventsApi) {
    instance.mEventsApi = mEventsApi;
  }
}

/*
 * Sets the event API field of EventDetailActivity from a provider. injectMembers takes one value
 * from the provider per call. The static setter writes the field directly, so that field has to
 * stay non-private.
 */
package london.secondscreen.ui.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import london.secondscreen.api.IEventsApi;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<IEventsApi> mEventsApiProvider;

  public EventDetailActivity_MembersInjector(Provider<IEventsApi> mEventsApiProvider) {
    this.mEventsApiProvider = mEventsApiProvider;
  }

  public static MembersInjector<EventDetailActivity> create(Provider<IEventsApi> mEventsApiProvider) {
    return new EventDetailActivity_MembersInjector(mEventsApiProvider);
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    injectMEventsApi(instance, mEventsApiProvider.get());
  }

  public static void injectMEventsApi(EventDetailActivity instance, IEventsApi mEventsApi) {
    instance.mEventsApi = mEventsApi;
  }
}

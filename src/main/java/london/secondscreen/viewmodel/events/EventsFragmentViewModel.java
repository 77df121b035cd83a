/*
 * Feeds events of one optional type into the shared paging view model. The type chosen at
 * construction shapes both the store name and the request sent to the events API, while the base
 * class drives paging through fetchData.
 */
package london.secondscreen.viewmodel.events;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Observable;

import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Event;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.ItemsFragmentViewModel;

public class EventsFragmentViewModel extends ItemsFragmentViewModel<Event, EventsFragmentView> {

    private final String mType;
    private final IEventsApi mEventsApi;

    public EventsFragmentViewModel(String type,
                                   Application application,
                                   UserPreferences userPreferences,
                                   IEventsApi eventsApi,
                                   IComingSoon comingSoon) {
        super(application, userPreferences, comingSoon);
        mType = type;
        mEventsApi = eventsApi;
    }

    @Override
    public String getStoreName() {
        // A non-empty type such as "live" yields "live_events"; a null or empty type yields
        // "events".
        return !TextUtils.isEmpty(mType) ? mType + "_events" : "events";
    }

    @Override
    public Class<Event> getModelClass() {
        return Event.class;
    }

    @Override
    public Observable<PageResponse<Event>> fetchData(Integer page, Integer pageSize) {
        // The first argument is always null; the type is passed through even when it is null or
        // empty.
        return mEventsApi.events(null, mType, page, pageSize);
    }
}

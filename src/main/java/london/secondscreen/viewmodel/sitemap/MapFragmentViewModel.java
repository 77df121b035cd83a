/*
 * Loads the list of maps for a screen. Any locally stored list is shown first, then the list
 * fetched from the API, which is saved back under the key "maps". loadMaps builds one chain: a
 * trigger value is turned by doFetchMaps into cached-then-network emissions, and mIsLoading plus
 * the view's progress indicator bracket the subscription. An empty list is dropped and the
 * coming-soon prompt is shown instead. Network failures are reported to the view and swallowed, so
 * the chain still completes.
 */
package london.secondscreen.viewmodel.sitemap;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import london.secondscreen.api.IMapsApi;
import london.secondscreen.model.MapItem;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class MapFragmentViewModel extends BaseViewModel<MapFragmentView>
{

    private final Application mApplication;
    private final IMapsApi mMapsApi;
    private final UserPreferences mUserPreferences;

    /**
     * May be null; loadMaps checks it before use.
     */
    private final IComingSoon mComingSoon;

    /**
     * Busy flag that layouts can bind to; loadMaps returns at once while it is true.
     */
    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);

    public MapFragmentViewModel(Application application, IMapsApi mapsApi, IComingSoon comingSoon, UserPreferences userPreferences)
    {
        mApplication = application;
        mMapsApi = mapsApi;
        mComingSoon = comingSoon;
        mUserPreferences = userPreferences;
    }

    private Function<Boolean, Observable<List<MapItem>>> doFetchMaps()
    {
        return result ->
        {
            // defer postpones the maps() call until concat subscribes to it, which happens only
            // after the cached source completes. Errors first go to UnauthorizedHandler. Anything
            // still failing is shown through the view and turned into an empty stream, so the save
            // step below only ever sees successful responses.
            Observable<List<MapItem>> observable = Observable
                    .defer(() -> mMapsApi.maps()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                            .onErrorResumeNext(throwable ->
                            {
                                mView.error(throwable);
                                return Observable.empty();
                            })
                            .observeOn(Schedulers.computation())
                            .map(save(mApplication, "maps")));

            // Cached maps (if any) are emitted first, then the fresh ones from the network
            return Observable.concat(
                    Observable.fromCallable(() -> AppPreferences.load(mApplication, "maps", MapItem.class))
                            .subscribeOn(Schedulers.computation())
                            .filter(mapItems -> mapItems.size() > 0)
                            .subscribeOn(Schedulers.computation()),
                    observable);
        };
    }

    public void loadMaps()
    {
        if (mIsLoading.get())
        {
            return;
        }

        clearSubscriptions();

        // Example: the cache holds 3 maps and the API returns 5, so the view gets setMaps with 3,
        // then with 5. With no cache and an empty API list, nothing reaches setMaps and
        // showComingSoon runs instead.
        addSubscription(Observable.just(true)
                .flatMap(doFetchMaps())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable ->
                {
                    mIsLoading.set(true);
                    mView.showProgress(true);
                })
                .doOnTerminate(() ->
                {
                    mIsLoading.set(false);
                    mView.showProgress(false);
                })
                .filter(list ->
                {
                    if (list.isEmpty())
                    {
                        mIsLoading.set(false);

                        if (mComingSoon != null)
                        {
                            mComingSoon.showComingSoon();
                        }

                        return false;
                    }

                    return true;
                })
                .subscribe(list -> mView.setMaps(list), handleError()));
    }

    /**
     * Pass-through step that writes the list to AppPreferences under the given key, then hands the
     * same list on; it runs on the computation scheduler selected just before it.
     */
    private Function<List<MapItem>, List<MapItem>> save(Context context, String key)
    {
        return list ->
        {
            AppPreferences.save(context, list, key);
            return list;
        };
    }

    /**
     * Final error consumer; it resets the same loading state as doOnTerminate and then reports the
     * error.
     */
    private Consumer<Throwable> handleError()
    {
        return e ->
        {
            mIsLoading.set(false);
            mView.showProgress(false);
            mView.error(e);
        };
    }
}

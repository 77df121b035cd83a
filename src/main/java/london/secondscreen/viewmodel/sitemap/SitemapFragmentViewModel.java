/*
 * Loads the sitemap image url and hands it to the view, showing any url stored in UserPreferences
 * straight away while the API request runs. Each successful API response is stored as the new
 * sitemap url. If the request fails, the stored url is used instead, and the error reaches the
 * view only when none is stored. The stored-url shortcut and the API result are merged, and
 * mImageUrl suppresses a second setImage call when both carry the same url. mIsLoading blocks
 * overlapping loads and is cleared on any emission or on the error.
 */
package london.secondscreen.viewmodel.sitemap;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.api.ISitemapApi;
import london.secondscreen.api.response.MapResponse;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.BaseViewModel;

public class SitemapFragmentViewModel extends BaseViewModel<SitemapFragmentView>
{

    private final Application mApplication;
    private final ISitemapApi mSitemapApi;

    /**
     * Url last passed to setImage during the current load; used to skip repeat calls with the same
     * url.
     */
    private String mImageUrl;

    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);

    private final UserPreferences mUserPreferences;

    public SitemapFragmentViewModel(Application application, ISitemapApi sitemapApi, UserPreferences userPreferences)
    {
        mApplication = application;
        mSitemapApi = sitemapApi;
        mUserPreferences = userPreferences;
    }

    public void load()
    {
        if (mIsLoading.get())
        {
            return;
        }

        // Set before subscribing, so a second load call that arrives before any result returns
        // early at the guard above.
        mIsLoading.set(true);
        // Each load is for a new image view (the retained screen's view after rotation).
        mImageUrl = null;

        mView.showProgress(true);

        Observable<MapResponse> source = mSitemapApi.getSiteMap(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<MapResponse>()
                {
                    @Override
                    public void accept(MapResponse mapResponse) throws Exception
                    {
                        // Placed before the error fallback, so only a url the API actually
                        // returned replaces the stored one.
                        mUserPreferences.setSiteMapUrl(mapResponse.url);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<MapResponse>>()
                {
                    @Override
                    public Observable<MapResponse> apply(Throwable throwable) throws Exception
                    {
                        // Fall back to the last stored sitemap url
                        String url = mUserPreferences.getSiteMapUrl();
                        // With no stored url the original error reaches the error consumer below.
                        if (!TextUtils.isEmpty(url))
                        {
                            return Observable.just(new MapResponse(url));
                        }
                        else
                        {
                            return Observable.error(throwable);
                        }
                    }
                });


        // Merged rather than concatenated, so whichever source emits first reaches the view first.
        // An empty stored string passes this null check but is filtered out below.
        if (mUserPreferences.getSiteMapUrl() != null)
        {
            source = source.mergeWith(Observable
                    .just(mUserPreferences.getSiteMapUrl())
                    .subscribeOn(Schedulers.computation())
                    .filter(new Predicate<String>()
                    {
                        @Override
                        public boolean test(String s) throws Exception
                        {
                            return !TextUtils.isEmpty(s);
                        }
                    })
                    .map(new Function<String, MapResponse>()
                    {
                        @Override
                        public MapResponse apply(String s) throws Exception
                        {
                            return new MapResponse(s);
                        }
                    }));
        }

        addSubscription(source
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MapResponse>()
                {
                    @Override
                    public void accept(MapResponse response) throws Exception
                    {
                        mIsLoading.set(false);
                        mView.showProgress(false);

                        // Example: the stored url is A and the API returns A, so setImage runs
                        // once. If the API returns B instead, setImage runs with A and then with
                        // B, provided the stored url arrives first.
                        if (mImageUrl == null || !mImageUrl.equals(response.url))
                        {
                            mImageUrl = response.url;
                            mView.setImage(response.url);
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Reached when the API fails and no non-empty url is stored, so the merged
                        // shortcut was either never added or emitted nothing.
                        mIsLoading.set(false);
                        mView.showProgress(false);
                        mView.error(throwable);
                    }
                }));
    }
}

/*
 * Loads the paged chat list and publishes each result as the full list plus a DiffUtil result
 * against the list shown before. fetch loads the first page, emitting the cached copy first unless
 * refreshing, and caches what the network returns. fetchMore appends the next page and never
 * touches the cache. mPrevItems, mPage and mLastPage carry state from one call to the next. Errors
 * that UnauthorizedHandler does not take reach mError, and the load then ends without a result.
 */
package london.secondscreen.ui.im.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.api.IIMApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.IMChat;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.UnauthorizedHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ChatsViewModel extends ViewModel {

    private final IIMApi mImApi;

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    /**
     * mLoading and mLoadingMore also act as guards against overlapping loads; mResult pairs the
     * list with the diff that turns the previous list into it.
     */
    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mLoadingMore = new MutableLiveData<>();
    public final MutableLiveData<Throwable> mError = new MutableLiveData<>();
    public final MutableLiveData<Pair<List<IMChat>, DiffUtil.DiffResult>> mResult = new MutableLiveData<>();

    /**
     * Index of the last page merged into mPrevItems. fetch resets it to 0, and fetchMore advances
     * it only after a page arrives, so a page that fails is asked for again on the next call.
     */
    private int mPage;
    private boolean mLastPage;
    private List<IMChat> mPrevItems;

    public ChatsViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                          UserPreferences userPreferences) {
        this.mImApi = retrofit.create(IIMApi.class);
        this.mApplication = application;
        this.mUserPreferences = userPreferences;
    }


    /**
     * Builds the loader; its Boolean input is the refresh flag. The network call is deferred so
     * that it starts only on subscribe, after concat has emitted any cached page.
     */
    private Function<Boolean, Observable<PageResponse<IMChat>>> doFetchItems(
            int page,
            boolean useCache
    ) {
        return init -> {
            final String cacheKey = "chats2";

            Observable<PageResponse<IMChat>> data = Observable.defer(() -> {

                Observable<PageResponse<IMChat>> request =
                        mImApi.chats(page, Constants.PAGE_SIZE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                                .onErrorResumeNext(throwable -> {
                                    // The error becomes an empty completion here, so downstream
                                    // gets neither an item nor an error and no list is published.
                                    mError.postValue(throwable);
                                    return Observable.empty();
                                });

                // Only fetch asks for caching: the fresh first page overwrites the stored copy on
                // a computation thread before moving on.
                if (useCache) {
                    request = request
                            .observeOn(Schedulers.computation())
                            .map(save(mApplication, cacheKey));
                }

                return request;
            });

            // Emit the cached page first unless this is a refresh
            if (useCache && !init) {
                return Observable.concat(
                        load(mApplication, cacheKey).subscribeOn(Schedulers.computation()),
                        data
                );
            } else {
                return data;
            }
        };
    }

    public void fetch(boolean refresh) {
        if (mLoading.getValue() != null && mLoading.getValue()) {
            return;
        }

        // Clearing can cancel a running fetchMore before its doOnTerminate runs, so mLoadingMore
        // is reset by hand. mLoading is set synchronously so that a second call made right after
        // this one stops at the guard.
        mCompositeDisposable.clear();
        mLoadingMore.setValue(false);
        mLoading.setValue(true);

        addSubscription(Observable.just(refresh)
                .flatMap(doFetchItems(0, true))
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .map(response -> {
                    // Without a refresh this map can run twice, first for the cached page and then
                    // for the network page. Each page is diffed against mPrevItems as last stored.
                    List<IMChat> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                    List<IMChat> newList = response.data;

                    ChatListDiffCallback diffCallback = new ChatListDiffCallback(oldList, newList);
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

                    return Pair.create(response, diffResult);
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> {
                    mPage = 0;
                    mLastPage = response.first.last;
                    mPrevItems = response.first.data;
                    mResult.postValue(Pair.create(mPrevItems, response.second));
                }, throwable -> mError.postValue(throwable)));
    }

    public void fetchMore() {
        if ((mLoading.getValue() != null && mLoading.getValue()) ||
                (mLoadingMore.getValue() != null && mLoadingMore.getValue()) ||
                mLastPage) {
            return;
        }

        // Set synchronously so that a quick second call stops at the guard before the value posted
        // by doOnSubscribe lands.
        mLoadingMore.setValue(true);

        int page = mPage + 1;

        addSubscription(Observable.just(true)
                .flatMap(doFetchItems(page, false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                .observeOn(Schedulers.computation())
                .map(response -> {
                    List<IMChat> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                    // The page is appended to a copy, so mPrevItems stays intact for the diff.
                    // With 20 chats shown and a page of 20, newList holds 40 and the diff reports
                    // 20 insertions at the end, provided the new users are not already listed.
                    List<IMChat> newList = new ArrayList<>(oldList);
                    newList.addAll(response.data);

                    response.data = newList;

                    ChatListDiffCallback diffCallback = new ChatListDiffCallback(oldList, newList);
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

                    return Pair.create(response, diffResult);
                })
                .doOnSubscribe(disposable -> mLoadingMore.postValue(true))
                .doOnTerminate(() -> mLoadingMore.postValue(false))
                .subscribe((response) -> {
                    mPage = page;

                    mLastPage = response.first.last;
                    mPrevItems = response.first.data;
                    mResult.postValue(Pair.create(mPrevItems, response.second));
                }, throwable -> mError.postValue(throwable)));
    }

    /**
     * Writes the page's data under the key and passes the response on unchanged, so saving fits
     * into the stream as a map step.
     */
    private Function<PageResponse<IMChat>, PageResponse<IMChat>> save(Context context, String key) {
        return response -> {
            AppPreferences.save(context, response.data, key);
            return response;
        };
    }

    private Observable<PageResponse<IMChat>> load(Context context, String key) {
        // An empty stored list is filtered out, so load completes without emitting and concat goes
        // straight to the network. A stored list is wrapped in a PageResponse so it follows the
        // same path as a fetched page.
        return Observable.fromCallable(() -> AppPreferences.load(context, key, IMChat.class))
                .subscribeOn(Schedulers.computation())
                .filter(list -> list.size() > 0)
                .map(list -> new PageResponse<>(list, 1, list.size(), true, true, false, false));
    }
}

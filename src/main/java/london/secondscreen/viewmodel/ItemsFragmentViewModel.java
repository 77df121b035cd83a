/*
 * Loads a paged list into mItems and tells the attached view what changed. fetch restarts from
 * page 0, optionally emitting stored items first, while fetchMore appends page mPage; both build
 * their request through doFetchItems and update the list through handleResult. The flags
 * mIsLoading, mIsLoadingMore and mLastPage decide whether a load may start, and only a delivered
 * page advances mPage. Subclasses supply the request, the store name and the item class, and may
 * override the two hooks run after each page.
 */
package london.secondscreen.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.Constants;

public abstract class ItemsFragmentViewModel<T, Y extends ItemsFragmentView> extends BaseViewModel<Y> {

    protected ArrayList<T> mItems = new ArrayList<>();
    public ObservableField<Boolean> mLastPage = new ObservableField<>(false);
    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
    public ObservableField<Boolean> mIsLoadingMore = new ObservableField<>(false);
    protected final Application mApplication;
    protected final UserPreferences mUserPreferences;
    protected final IComingSoon mComingSoon;
    protected int mPage;

    public ItemsFragmentViewModel(Application application, UserPreferences userPreferences,
                                  IComingSoon comingSoon) {
        this.mApplication = application;
        this.mUserPreferences = userPreferences;
        this.mComingSoon = comingSoon;
    }

    public abstract Observable<PageResponse<T>> fetchData(Integer page, Integer pageSize);

    public abstract String getStoreName();

    public abstract Class<T> getModelClass();

    public ArrayList<T> getItems() {
        return mItems;
    }

    /**
     * page is the page index; reload is the value emitted by the caller's
     * Observable.just.
     */
    private Function<Boolean, Observable<PageResponse<T>>> doFetchItems(int page, boolean cached) {
        return reload -> {
            String storeName = getStoreName();
            // defer postpones calling fetchData until subscription, so under concat the request is
            // not even built until the stored items have been emitted.
            Observable<PageResponse<T>> dataObservable = Observable
                    .defer(() -> {
                        Observable<PageResponse<T>> pageRequest = fetchData(page, Constants.PAGE_SIZE).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                        .onErrorResumeNext(e -> {
                            // UnauthorizedHandler rethrows, so every request error ends up here.
                            // It is reported to the view and the stream completes empty, so
                            // request failures never reach handleError and the loading flags still
                            // clear through doOnTerminate.
                            if (mView != null) {
                                mView.error(e);
                            }
                            return Observable.empty();
                        });

                        return cached && storeName != null
                                ? pageRequest.observeOn(Schedulers.computation())
                                .map(save(mApplication, storeName))
                                : pageRequest;
                    });

            // concat emits the stored page first and subscribes to the network request only after
            // the store load completes.
            return cached && !reload && storeName != null
                    ? Observable.concat(load(mApplication, storeName)
                            .subscribeOn(Schedulers.computation()), dataObservable)
                    : dataObservable;
        };
    }

    public void fetch(boolean cached) {
        if (mIsLoading.get()) {
            return;
        }
        // Disposes any fetchMore still in flight, so a late page cannot be appended after the list
        // is reset.
        clearSubscriptions();
        // The emitted value is cached and becomes reload, while doFetchItems always gets cached
        // true. So fetch(false) shows stored items before the network page, fetch(true) skips
        // them, and both save the fresh page.
        addSubscription(Observable.just(cached)
                .flatMap(doFetchItems(0, true))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mIsLoading.set(true);
                    mIsLoadingMore.set(false);
                })
                .doOnTerminate(() -> {
                    mIsLoading.set(false);
                    mIsLoadingMore.set(false);
                })
                .filter(response -> {
                    // An empty page leaves mItems as it was and shows the coming-soon state.
                    // Stored lists never arrive here empty, because load filters them out.
                    if (response.data.isEmpty()) {
                        mIsLoading.set(false);
                        if (mComingSoon != null) {
                            mComingSoon.showComingSoon();
                        }

                        return false;
                    }

                    return true;
                })
                .subscribe(handleResult(0), handleError()));
    }

    public void fetchMore() {
        //do not load more if other load in progress or last page loaded
        if (mIsLoading.get() || mIsLoadingMore.get() || mLastPage.get()) {
            return;
        }

        // Reads and writes no store. mPage is read when this is built, so the same index goes to
        // the request and to handleResult.
        addSubscription(Observable.just(true)
                .flatMap(doFetchItems(mPage, false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mIsLoadingMore.set(true))
                .doOnTerminate(() -> mIsLoadingMore.set(false))
                .subscribe(handleResult(mPage), handleError()));
    }

    private Consumer<PageResponse<T>> handleResult(int page) {
        return response -> {
            // Page 0 replaces the list, so when stored items came first, the network page then
            // replaces them. Example: with 40 items and mPage 2, a 20-item page calls
            // notifyItemsAdded(40, 20) and sets mPage to 3.
            if (page == 0) {
                mItems.clear();
            }
            int initialSize = mItems.size();
            mItems.addAll(response.data);

            if (mView != null) {
                if (page == 0) {
                    mView.notifyItemsChanged();
                } else {
                    mView.notifyItemsAdded(initialSize, response.data.size());
                }
            }
            mLastPage.set(response.last);
            mPage = page + 1;
            // The hooks run after mItems, mLastPage and mPage are updated, so overrides see the
            // new state.
            onLoadItems(page, response.data, response.totalElements);
            onNewItemsChanged(response.data);
        };
    }

    public void onNewItemsChanged(List<T> data) {

    }

    public void onLoadItems(int page, List<T> data, long total) {

    }

    private Consumer<Throwable> handleError() {
        return e -> {
            mIsLoading.set(false);
            mIsLoadingMore.set(false);
            if (mView != null) {
                mView.error(e);
            }
        };
    }

    private Function<PageResponse<T>, PageResponse<T>> save(Context context, String store) {
        return response -> {
            AppPreferences.save(context, response.data, store);

            return response;
        };
    }

    private Observable<PageResponse<T>> load(Context context, String store) {
        // Stored items are read on a computation thread, and an empty list is dropped, so no empty
        // page is emitted and fetch falls through to the network alone.
        return Observable
                .fromCallable(() -> AppPreferences.load(context, store, getModelClass()))
                .subscribeOn(Schedulers.computation())
                .filter(list -> list.size() > 0)
                .map(list -> new PageResponse<>(list, 1, list.size(), true, true, false, false));
    }
}

/*
 * Drives a paged voting list that shows either polls with their votes or one event's songs, chosen
 * by whether the event id is zero. fetch loads page 0 and replaces the list, and fetchMore appends
 * the next page; both hand results to handleResultPolls or handleResultSongs, which fill the
 * shared mItems list, rebuild per-parent like totals in mTotalLikes and tell the view what
 * changed. Polls are also cached: a non-fresh fetch shows the cached polls first and only then
 * requests the network. like sends one vote and then adjusts the other songs sharing its parent.
 */
package london.secondscreen.viewmodel.events;

import android.app.Application;
import android.content.Context;
import android.util.LongSparseArray;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPollsApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Poll;
import london.secondscreen.model.Song;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class VotesFragmentViewModel extends BaseViewModel<VotesFragmentView> {

    /**
     * Flat list holding polls followed by their votes, or songs; getItems returns this same
     * instance, so it is changed in place and the view must be notified after each change.
     */
    private final List<Object> mItems = new ArrayList<Object>();
    /**
     * Sum of likes per parent id over every Song in mItems, rebuilt from scratch by
     * calcTotalLikes.
     */
    private final LongSparseArray<Long> mTotalLikes = new LongSparseArray<>();
    /**
     * True while a first-page load runs; both fetch and fetchMore return early while it is set.
     */
    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
    /**
     * True while a next-page load runs; only fetchMore checks it.
     */
    public ObservableField<Boolean> mIsLoadingMore = new ObservableField<>(false);
    private final IEventsApi mEventsApi;
    private final IPollsApi mPollsApi;
    private final ILikesApi mLikesApi;
    private final Application mApplication;
    private final UserPreferences mUserPreferences;
    private final IComingSoon mComingSoon;
    /**
     * Copied from the last flag of the most recent response; once true, fetchMore does nothing.
     */
    private boolean mLastPage;
    /**
     * Index of the next page to request; handling page N sets it to N + 1.
     */
    private int mPage;
    /**
     * Zero selects polls mode; any other value loads that event's songs.
     */
    private long mEventId;

    public VotesFragmentViewModel(long eventId,
                                  IEventsApi eventsApi,
                                  IPollsApi pollsApi,
                                  ILikesApi likesApi,
                                  Application application,
                                  UserPreferences userPreferences,
                                  IComingSoon comingSoon) {
        mEventsApi = eventsApi;
        mPollsApi = pollsApi;
        mLikesApi = likesApi;
        mApplication = application;
        mUserPreferences = userPreferences;
        mComingSoon = comingSoon;
        mEventId = eventId;
    }

    /**
     * Returns the live list, not a copy, so callers see every later change.
     */
    public List<Object> getItems() {
        return mItems;
    }

    public LongSparseArray<Long> getTotalLikes() {
        return mTotalLikes;
    }

    /**
     * Loads page 0 and replaces the list; ignored while a first-page load is already running. With
     * fresh false in polls mode, cached polls are shown before the network request starts.
     */
    public void fetch(boolean fresh) {
        if (mIsLoading.get()) {
            return;
        }

        clearSubscriptions();
        mIsLoading.set(true);
        // A next-page flag left from an earlier request is reset, otherwise fetchMore could stay
        // blocked after this load ends.
        mIsLoadingMore.set(false);

        if (mEventId == 0) {
            // Network on an io thread, errors through UnauthorizedHandler, saving the polls on a
            // computation thread, then the empty check on the main thread. Saving happens before
            // the check, so an empty page is saved as well.
            Observable<PageResponse<Poll>> observable = mPollsApi.polls(0, Constants.PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                    .observeOn(Schedulers.computation())
                    .map(savePolls(mApplication))
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(response -> {
                        // Filtered-out responses never reach handleResultPolls, so mIsLoading has
                        // to be cleared here or every later fetch and fetchMore would return
                        // early.
                        if (response.data.isEmpty()) {
                            mIsLoading.set(false);

                            // mComingSoon may be null; then an empty first page only ends the
                            // load.
                            if (mComingSoon != null) {
                                mComingSoon.showComingSoon();
                            }

                            return false;
                        }

                        return true;
                    });

            if (fresh) {
                addSubscription(observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(handleResultPolls(0), handleError())
                );
            } else {
                // loadPolls emits at most once and only when cached polls exist; the network
                // request is started in onComplete, so it runs after the cached list is shown, or
                // straight away when the cache is empty. If loading the cache fails, onComplete
                // never runs and handleError clears the flags.
                addSubscription(loadPolls(mApplication)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The cached list counts as page 0, so mPage becomes 1; mIsLoading
                            // stays true until the network result replaces these items through
                            // handleResultPolls(0).
                            mLastPage = response.last;
                            mPage = 1;

                            mItems.clear();
                            mItems.addAll(response.data);
                            mView.notifyItemsChanged();
                        }, handleError(), () -> {
                            addSubscription(observable
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(handleResultPolls(0), handleError())
                            );
                        })
                );
            }
        } else {
            // Same empty-first-page rule as polls mode, but songs are never cached.
            addSubscription(mEventsApi.songs(mEventId, 0, Constants.PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                    .filter(response -> {
                        if (response.data.isEmpty()) {
                            mIsLoading.set(false);

                            if (mComingSoon != null) {
                                mComingSoon.showComingSoon();
                            }

                            return false;
                        }

                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(handleResultSongs(0), handleError())
            );
        }
    }

    /**
     * Requests page mPage and appends it; skipped while any load runs or after the last page.
     * There is no empty check here, so an empty page just appends nothing.
     */
    public void fetchMore() {
        if (mIsLoading.get() || mIsLoadingMore.get() || mLastPage) {
            return;
        }

        // Cleared again by handleResultPolls, handleResultSongs or handleError.
        mIsLoadingMore.set(true);

        if (mEventId == 0) {
            addSubscription(mPollsApi.polls(mPage, Constants.PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                    .subscribe(handleResultPolls(mPage), handleError())
            );
        } else {
            addSubscription(mEventsApi.songs(mEventId, mPage, Constants.PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                    .subscribe(handleResultSongs(mPage), handleError())
            );
        }
    }

    /**
     * The page is captured when the request starts, not read from mPage when the result arrives.
     * Page 0 clears the list and asks for a full refresh; later pages append and report only the
     * added range, e.g. 4 rows present and 2 polls with 3 votes each arriving gives
     * notifyItemsAdded(4, 8).
     */
    private Consumer<PageResponse<Poll>> handleResultPolls(int page) {
        return response -> {
            mIsLoading.set(false);
            mIsLoadingMore.set(false);

            if (page == 0) {
                mItems.clear();
            }

            int positionStart = mItems.size();

            // Each poll is followed by its votes in the flat item list
            for (Poll poll : response.data) {
                mItems.add(poll);
                mItems.addAll(poll.getVotes());
            }

            calcTotalLikes();

            if (page == 0) {
                mView.notifyItemsChanged();
            } else {
                mView.notifyItemsAdded(positionStart, mItems.size() - positionStart);
            }

            // The next page comes from the page just handled, e.g. page 0 sets mPage to 1.
            mLastPage = response.last;
            mPage = page + 1;
        };
    }

    /**
     * Same flow as handleResultPolls, but songs are added as they are, so the added count equals
     * response.data.size().
     */
    private Consumer<PageResponse<Song>> handleResultSongs(int page) {
        return response -> {
            mIsLoading.set(false);
            mIsLoadingMore.set(false);

            if (page == 0) {
                mItems.clear();
            }

            int positionStart = mItems.size();

            mItems.addAll(response.data);

            calcTotalLikes();

            if (page == 0) {
                mView.notifyItemsChanged();
            } else {
                mView.notifyItemsAdded(positionStart, response.data.size());
            }

            mLastPage = response.last;
            mPage = page + 1;
        };
    }

    /**
     * Clears both loading flags so either fetch can run again, then passes the error to the view.
     */
    private Consumer<Throwable> handleError() {
        return e -> {
            mIsLoading.set(false);
            mIsLoadingMore.set(false);
            mView.error(e);
        };
    }

    /**
     * Saves the page's polls under the "polls" key as a side effect and passes the response on
     * unchanged; only the page-0 request made in fetch goes through it.
     */
    private Function<PageResponse<Poll>, PageResponse<Poll>> savePolls(
            final Context context
    ) {
        return response -> {
            AppPreferences.save(context, response.data, "polls");
            return response;
        };
    }

    /**
     * Reads the cached polls on a computation thread and wraps them in a PageResponse; when the
     * cache holds no polls it emits nothing and just completes.
     */
    private Observable<PageResponse<Poll>> loadPolls(final Context context) {
        return Observable.fromCallable(() -> AppPreferences.load(context, "polls", Poll.class))
                .subscribeOn(Schedulers.computation())
                .filter(list -> list.size() > 0)
                .map(list -> new PageResponse<>(
                        list, 1, list.size(), true, true, false, false)
                );
    }

    /**
     * Sends a vote for one song and applies the count and like state returned by the server.
     * Further taps on the same song are ignored while its request runs; on failure only that
     * song's loading flag is reset and no error reaches the view.
     */
    public void like(Song song) {
        if (song.mIsLoading.get()) {
            return;
        }

        song.mIsLoading.set(true);

        addSubscription(mPollsApi.vote(song.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    song.setNumberOfLikes(response.count);
                    song.setLiked(response.hasLike);

                    // The notified range starts at the first song with the same parent and spans
                    // count rows, e.g. matching songs at 5, 6 and 7 give notifyItemsChanged(5, 3).
                    int positionStart = -1;
                    int count = 0;

                    // Only one song per poll can stay liked; unlike the others in the same poll
                    for (int i = 0; i < mItems.size(); i++) {
                        Object item = mItems.get(i);
                        if (item instanceof Song) {
                            Song s = (Song) item;
                            if (song.getParentId() == s.getParentId()) {
                                if (positionStart == -1) {
                                    positionStart = i;
                                }
                                count++;

                                // Any other liked song in the same group loses its like and one
                                // count, floored at zero; the voted song keeps the server's
                                // values.
                                if (s.getId() != song.getId() && s.isLiked()) {
                                    s.setLiked(false);
                                    s.setNumberOfLikes(Math.max(0, s.getNumberOfLikes() - 1));
                                }
                            }
                        }
                    }

                    // Totals are rebuilt because the counts above have just changed.
                    calcTotalLikes();
                    song.mIsLoading.set(false);

                    if (count > 0) {
                        mView.notifyItemsChanged(positionStart, count);
                    }
                }, e -> {
                    song.mIsLoading.set(false);
                })
        );
    }

    /**
     * Rebuilds the per-parent sums from scratch, skipping every item that is not a Song; e.g. two
     * songs under parent 7 with 3 and 5 likes store 8 for key 7.
     */
    private void calcTotalLikes() {
        mTotalLikes.clear();

        for (Object o : mItems) {
            if (o instanceof Song) {
                Song song = (Song) o;
                Long numberOfLikes = mTotalLikes.get(song.getParentId());
                mTotalLikes.put(
                        song.getParentId(),
                        numberOfLikes == null
                                ? song.getNumberOfLikes()
                                : numberOfLikes + song.getNumberOfLikes()
                );
            }
        }
    }

}

/*
 * Loads paged lists of users for a users screen from one of five sources: the accounts a user
 * follows, a user's followers, a post's likers, the leaderboard, or a search.
 * fetchLeaderboardUsers, fetchUsers and searchUsers store the active filter in fields, so
 * fetchMore and refresh repeat the same query with a different page. Each entry point builds an Rx
 * chain that sends the request from users() on the io scheduler and observes it on the main
 * thread. The chain toggles mIsLoading, mIsLoadingMore and the view's progress indicator, and
 * routes errors through UnauthorizedHandler before handleError. handleResult replaces mItems for
 * page 0, appends for later pages, and records the next page number and whether the last page has
 * been reached.
 */
package london.secondscreen.viewmodel.users;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class UsersFragmentViewModel extends UsersBaseViewModel<UsersFragmentView> {

    /**
     * Bound loading flags. mIsLoading blocks a new first-page fetch while one is running, and both
     * flags block fetchMore, so at most one page request is started at a time through those paths.
     */
    public ObservableField<Boolean> mIsLoading;
    public ObservableField<Boolean> mIsLoadingMore;

    /**
     * The next page index to request. handleResult sets it to the delivered page + 1, so after
     * page 0 arrives it is 1. mLastPage comes from response.last and stops fetchMore.
     */
    private int mPage;
    private boolean mLastPage;

    /**
     * The active query, kept so fetchMore and refresh can repeat it. users() checks these fields
     * in a fixed precedence order to pick the endpoint.
     */
    private Long mFollowingId;
    private Long mFollowerId;
    private Long mPostId;
    private String mSearch;
    private boolean mLeaderboard;
    private boolean mChat;

    /**
     * Mutated in place and never reassigned, so the list returned by getItems stays the same
     * instance across loads.
     */
    private List<User> mItems = new ArrayList<>();

    public UsersFragmentViewModel(Application application,
                                  UserPreferences userPreferences,
                                  IUsersApi usersApi,
                                  IPostApi postApi,
                                  LocalBroadcastManager broadcastManager) {
        super(application, userPreferences, usersApi, postApi, broadcastManager);
        mIsLoading = new ObservableField<>(false);
        mIsLoadingMore = new ObservableField<>(false);
    }

    public List<User> getItems() {
        return mItems;
    }

    /**
     * Ignored while a first-page load is running. The other filters are nulled and mLeaderboard is
     * set before the request because users() reads the mLeaderboard field, not its argument, to
     * choose the leaderboard branch.
     */
    public void fetchLeaderboardUsers() {
        if(mIsLoading.get()) {
            return;
        }

        mFollowingId = null;
        mFollowerId = null;
        mPostId = null;
        mSearch = null;
        mLeaderboard = true;

        addSubscription(users(null, null, null,
                null, true, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                mIsLoading.set(true);
                mView.showProgress(true);
                mIsLoadingMore.set(false);
            })
            .doOnTerminate(() -> {
                mView.showProgress(false);
                mIsLoading.set(false);
                mIsLoadingMore.set(false);
            })
            .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
            .subscribe(handleResult(0), handleError())
        );
    }

    /**
     * If several ids are non-null, users() prefers following over follower over post. If all are
     * null, the search endpoint is called with a null term.
     */
    public void fetchUsers(Long followingId, Long followerId, Long postId) {
        if(mIsLoading.get()) {
            return;
        }

        mFollowingId = followingId;
        mFollowerId = followerId;
        mPostId = postId;
        mSearch = null;
        mLeaderboard = false;

        addSubscription(users(followingId, followerId, postId, null, false, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                mIsLoading.set(true);
                mView.showProgress(true);
                mIsLoadingMore.set(false);
            })
            .doOnTerminate(() -> {
                mView.showProgress(false);
                mIsLoading.set(false);
                mIsLoadingMore.set(false);
            })
            .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
            .subscribe(handleResult(0), handleError())
        );

    }

    /**
     * Unlike the fetch methods, this does not check mIsLoading. It cancels earlier subscriptions
     * so that only the newest search can deliver results. mChat is stored for the search endpoint.
     */
    public void searchUsers(String search, boolean chat) {
        clearSubscriptions();

        mFollowingId = null;
        mFollowerId = null;
        mPostId = null;
        mSearch = search;
        mLeaderboard = false;
        mChat = chat;

        // Delay the request so rapid typing only triggers the latest search
        addSubscription(Observable
                .just(search)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mIsLoading.set(true);
                        mView.showProgress(true);
                        mIsLoadingMore.set(false);
                    }
                })
                .flatMap(new Function<String, ObservableSource<PageResponse<User>>>() {
                    @Override
                    public ObservableSource<PageResponse<User>> apply(String s) throws Exception {
                        // The request is put on io here because the outer chain is on the main
                        // thread at this point. The fields are read when the delay fires, not when
                        // searchUsers was called.
                        return users(mFollowingId, mFollowerId, mPostId, s, mLeaderboard, 0).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .doOnSubscribe(disposable -> {
                    mView.showProgress(false);
                    mIsLoading.set(false);
                    mIsLoadingMore.set(false);
                })
                .doOnTerminate(() -> {
                    mView.showProgress(false);
                    mIsLoading.set(false);
                    mIsLoadingMore.set(false);
                })
                .subscribe(handleResult(0), handleError())
        );
    }

    /**
     * Skipped while any load is running or after the last page. For example, after pages 0 and 1
     * have arrived, mPage is 2, and that is the page requested next.
     */
    public void fetchMore() {
        if(mIsLoading.get() || mIsLoadingMore.get() || mLastPage) {
            return;
        }

        addSubscription(users(mFollowingId, mFollowerId, mPostId, mSearch, mLeaderboard, mPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                mIsLoadingMore.set(true);
                mView.showProgress(true);
            })
            .doOnTerminate(() -> {
                mView.showProgress(false);
                mIsLoading.set(false);
                mIsLoadingMore.set(false);
            })
            .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
            .subscribe(handleResult(mPage), handleError())
        );
    }

    /**
     * Cancels pending work and reloads page 0 with the stored filter. There is no mIsLoading
     * check, so this can replace an in-flight fetch.
     */
    public void refresh() {
        clearSubscriptions();

        addSubscription(users(mFollowingId, mFollowerId, mPostId, mSearch, mLeaderboard, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                mIsLoadingMore.set(false);
                mIsLoading.set(true);
                mView.showProgress(true);
            })
            .doOnTerminate(() -> {
                mView.showProgress(false);
                mIsLoading.set(false);
                mIsLoadingMore.set(false);
            })
            .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
            .subscribe(handleResult(0), handleError())
        );
    }

    /**
     * The page number is fixed when the chain is built. For example, with 20 items loaded, page 1
     * returning 20 users gives offset 20, then notifyUsersAdded(20, 20), and mPage becomes 2.
     */
    private Consumer<PageResponse<User>> handleResult(final int page) {
        return new Consumer<PageResponse<User>>() {
            @Override
            public void accept(PageResponse<User> response) throws Exception {
                if(page == 0) {
                    mItems.clear();
                }

                // Read before addAll, so the offset is the index of the first newly added user.
                int offset = mItems.size();
                mItems.addAll(response.data);

                if(page == 0) {
                    mView.notifyUsersChanged();
                } else {
                    mView.notifyUsersAdded(offset, response.data.size());
                }

                mLastPage = response.last;
                mPage = page + 1;
            }
        };
    }

    private Consumer<Throwable> handleError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showProgress(false);
                mView.error(e);
            }
        };
    }

    // Picks the endpoint from whichever filter is set; falls back to a search
    private Observable<PageResponse<User>> users(Long followingId,
                                                 Long followerId,
                                                 Long postId,
                                                 String search,
                                                 boolean leaderboard,
                                                 int page) {
        // All endpoints share the same page size, so page numbers mean the same across the
        // different sources.
        Integer pageSize = Constants.PAGE_SIZE;

        // Precedence order: following, then followers, then post likers, then leaderboard, then
        // search.
        if(followingId != null) {
            return mUsersApi.getFollowing(
                    followingId,
                    mApplication.getResources().getBoolean(R.bool.hash_user_extension),
                    page,
                    pageSize
            );
        }

        else if(followerId != null) {
            return mUsersApi.getFollowers(
                    followerId,
                    mApplication.getResources().getBoolean(R.bool.hash_user_extension),
                    page,
                    pageSize
            );
        }

        else if(postId != null) {
            return mPostApi.likers(page, pageSize, postId);

        } else if(mLeaderboard) {
            return mUsersApi.leaderboardUsers(page, pageSize);
        }

        else {
            return mUsersApi.searchUsers(
                    page,
                    pageSize,
                    mApplication.getResources().getBoolean(R.bool.hash_user_extension),
                    mChat,
                    search
            );
        }
    }
}

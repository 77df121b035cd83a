/*
 * Loads a paged post feed chosen by PostsParams, optionally mixes ads into it, and keeps the
 * combined list in mItems for the view. fetchPosts restarts at page 0 and fetchMore appends the
 * next page. Both run doFetchPosts and then handleResult, which updates mItems, mPage and
 * mLastPage. Feeds with a name from getStoreName save their first page in AppPreferences, and a
 * refresh that is not a pull shows that saved page before the network page. The two
 * ObservableField flags keep loads from overlapping.
 */
package london.secondscreen.viewmodel.posts;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.Event;
import london.secondscreen.model.Post;
import london.secondscreen.model.User;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class PostsFragmentViewModel extends PostsBaseViewModel<PostsFragmentView> {
	private final IEventsApi mEventsApi;
	private final IAdvertisingApi mAdvertisingApi;
	private final PostsParams mParams;
	/**
	 * When true, each page is zipped with an ads request and the ads are spread among the posts.
	 */
	private final boolean mAdsActive;

	/**
	 * Mixed list shown by the view: the event header when mParams.mEvent is set, then posts, with
	 * AdItems between them when ads are active.
	 */
	private List<Object> mItems = new ArrayList<>();

	/**
	 * True for the whole of a full reload; fetchPosts and fetchMore both return early while it is
	 * set.
	 */
	public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
	/**
	 * True while a fetchMore request runs, which blocks a second fetchMore.
	 */
	public ObservableField<Boolean> mIsLoadingMore = new ObservableField<>(false);

	/**
	 * Next page to request; handleResult sets it to the handled page plus one, so a fetchMore
	 * after page 0 asks for page 1.
	 */
	private int mPage;
	/**
	 * Copied from the last response's last flag; fetchMore does nothing once it is true.
	 */
	private boolean mLastPage;

	public PostsFragmentViewModel(Application application, UserPreferences
		userPreferences, IPostApi postApi, IEventsApi eventsApi,
		IAdvertisingApi advertisingApi, ILikesApi likesApi, IUsersApi usersApi,
		PostsParams params, boolean adsActive) {
		super(application, userPreferences, postApi, likesApi, usersApi);

		mEventsApi = eventsApi;
		mAdvertisingApi = advertisingApi;
		mParams = params;
		mAdsActive = adsActive;
	}

	public List<Object> getItems() {
		return mItems;
	}

	/**
	 * Builds the flatMap step for one page. The boolean it receives is the pull flag, and only a
	 * refresh that is not a pull shows saved posts first; page is fixed when the function is
	 * built.
	 */
	private Function<Boolean, Observable<PageResponse<Object>>>
	doFetchPosts(final int page, final boolean refresh) {
		return pull -> {
			// Null means this feed is neither saved nor read from the store.
			final String storeName = getStoreName();

			// defer creates the request only on subscription, so in the concat case it starts
			// after the saved page has been emitted.
			final Observable<PageResponse<Object>> result = Observable.defer(() -> {
				Observable<PageResponse<Post>> observable = createPostObservable(
					page, Constants.PAGE_SIZE
				)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.onErrorResumeNext(new UnauthorizedHandler<>(
						mApplication, mUserPreferences
					))
					.onErrorResumeNext(e -> {
						// UnauthorizedHandler sees errors first; any other error is reported here
						// and the stream ends empty, so zip emits nothing and the list is left as
						// it was.
						if (mView != null) {
							mView.error(e);
						}
						return Observable.empty();
					});
				// Only a page-0 refresh overwrites the store, and the write runs on the
				// computation scheduler before the page moves on.
				if (refresh && storeName != null) {
					observable = observable.observeOn(Schedulers.computation())
						.map(savePosts(mApplication, storeName));
				}

				// zip pairs the single post page with one list of up to 15 ads; filterAds merges
				// them.
				if (mAdsActive)
					return Observable.zip(observable, createAdsObservable(15)
							.subscribeOn(Schedulers.io())
							// No ads on failure: zip then still emits the posts.
							.onErrorResumeNext(e -> {
								return Observable.just(new ArrayList<AdItem>());
							}),
						filterAds());
				else
					return observable.map(filterPosts());
			});

			// Saved page first, then the network page; handleResult(0) runs for each, so the
			// network page replaces the saved one.
			if (refresh && !pull && storeName != null) {
				return Observable.concat(loadPosts(mApplication, storeName)
					.subscribeOn(Schedulers.computation())
					.map(filterPosts()), result);
			}
			return result;
		};
	}

	public void fetchPosts(boolean pull) {
		// A running full load wins. clearSubscriptions also cancels any pending fetchMore, so an
		// old page cannot append after the reset. It cancels a pending delete or follow as well,
		// so their flags are reset here.
		if (mIsLoading.get())
			return;

		clearSubscriptions();
		mIsDeletingPost.set(false);
		if (mParams.mEvent != null)
			mParams.mEvent.mIsLoading.set(false);

		// The flags are set on subscribe and cleared on terminate, so they stay set across both
		// the saved and network emissions.
		addSubscription(
			Observable.just(pull)
				.flatMap(doFetchPosts(0, true))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(d -> {
					mIsLoading.set(true);
					mIsLoadingMore.set(false);
				})
				.doOnTerminate(() -> {
					mIsLoading.set(false);
					mIsLoadingMore.set(false);
				})
				.subscribe(handleResult(0), handleError())
		);
	}

	public void fetchMore() {
		if (mIsLoading.get() || mIsLoadingMore.get() || mLastPage)
			return;

		// mPage is read now, so the request and handleResult use the same page number.
		addSubscription(
			Observable.just(true)
				.flatMap(doFetchPosts(mPage, false))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(d -> mIsLoadingMore.set(true))
				.doOnTerminate(() -> mIsLoadingMore.set(false))
				.subscribe(handleResult(mPage), handleError())
		);
	}

	/**
	 * Flag priority: live streams, then trending for the event, then everything; otherwise the
	 * plain feed filtered by user, event and search text.
	 */
	private Observable<PageResponse<Post>> createPostObservable(int page,
																int size) {
		if (mParams.mLiveStreamsFlag) {
			return mPostApi.streams(page, size);
		}
		if (mParams.mTrendingFlag) {
			return mPostApi.discoverTrending(mParams.getEventId(), page, size);
		}
		if (mParams.mEverythingFlag) {
			return mPostApi.discoverEverything(page, size);
		}
		return mPostApi.posts(mParams.mUserId,
				mParams.getEventId(), mParams.mSearchString, page, size);
	}

	/**
	 * User and event feeds are stored only when there is no search, and a search with no feed flag
	 * gives null. Example: mUserId 42 with no search gives users_42.
	 */
	@Nullable
	private String getStoreName() {
		String name = null;
		if (mParams.mUserId != null && mParams.mSearchString == null) {
			name = "users_" + mParams.mUserId.toString();
		}
		else if (mParams.mEvent != null && mParams.mSearchString == null) {
			name = "events_" + mParams.getEventId().toString();
		}
		else if (mParams.mLiveStreamsFlag) {
			name = "streams";
		}
		else if (mParams.mTrendingFlag) {
			name = "trending";
		}
		else if (mParams.mEverythingFlag) {
			name = "everything";
		}
		else if (mParams.mSearchString != null) {
			return null;
		}
		else {
			name = "posts";
		}
		return name;
	}

	/**
	 * Each targeting value is null when there is no stored user or field; age is the current year
	 * minus the birth year.
	 */
	private Observable<List<AdItem>> createAdsObservable(int size) {
		final User user = mUserPreferences.getUser();
		return mAdvertisingApi.ads(user != null ? user.getCountry() : null,
			user != null && user.getYearOfBirth() != null ? Calendar
				.getInstance()
				.get(Calendar.YEAR) - user.getYearOfBirth() : null,
			user != null ? user.getGender() : null, size
		)
			.subscribeOn(Schedulers.io());
	}

	/**
	 * Merges a post page and an ads list into a page of Objects that keeps the post page's paging
	 * fields.
	 */
	@NonNull
	private BiFunction<PageResponse<Post>, List<AdItem>, PageResponse<Object>> filterAds() {
		return (pr, ads) -> {
			final List<Post> posts = pr.data;

			// Both lists are non-empty here, so the interval below never divides by zero. An ad
			// follows each post whose index is a multiple of the interval until the ads run out.
			// Example: 30 posts and 15 ads give interval 2, with ads after posts 0, 2, …, 28.
			if (posts.size() > 0 && ads.size() > 0) {
				final List<Object> items = new ArrayList<>();

				// Spreads the ads evenly between the posts
				int adInterval = (posts.size() > ads.size() ? posts.size() : ads
					.size()) / (posts.size() > ads.size() ? ads.size() : posts
					.size());

				for (int i = 0, j = 0; i < posts.size(); i++) {
					items.add(posts.get(i));

					if (i % adInterval == 0 && j < ads.size()) {
						items.add(ads.get(j++));
					}
				}

				return new PageResponse<>(
					items, pr.totalPages, pr.totalElements, pr.first, pr.last,
					pr.hasNext, pr.hasPrevious
				);
			}

			// With no posts or no ads, the post page is passed on unchanged.
			return (PageResponse) pr;
		};
	}

	@NonNull
	private Function<PageResponse<Post>, PageResponse<Object>> filterPosts() {
		// Reuses the same page object, typed as a page of Objects.
		return pr -> (PageResponse) pr;
	}

	/**
	 * Sends a report for the ad; both the result and any error are ignored.
	 */
	public void reportAds(final AdItem item, final String email) {
		addSubscription(
			mAdvertisingApi.report(item.id, email)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(action -> {

				}, e -> {

				})
		);
	}

	/**
	 * Page 0 replaces the list: ad items are removed first and the event header goes back at index
	 * 0. Later pages append. count is the insert position; a header plus 20 posts means a second
	 * page starts at 21.
	 */
	private Consumer<PageResponse<Object>> handleResult(int page) {
		return pr -> {
			if (page == 0) {
				mView.onRemovedAdItems(mItems);

				mItems.clear();
				if (mParams.mEvent != null)
					mItems.add(mParams.mEvent);
			}

			int count = mItems.size();
			mItems.addAll(pr.data);
			mView.addAdItems(mItems);

			if (page == 0) {
				mView.notifyPostsChanged();
			}
			else {
				mView.notifyPostsAdded(count, pr.data.size());
			}

			mLastPage = pr.last;
			mPage = page + 1;
		};
	}

	/**
	 * Clears both loading flags and reports the error to the view.
	 */
	private Consumer<Throwable> handleError() {
		return e -> {
			mIsLoading.set(false);
			mIsLoadingMore.set(false);
			mView.error(e);
		};
	}

	/**
	 * Writes the page's posts to the named store and passes the page on unchanged.
	 */
	@NonNull
	private Function<PageResponse<Post>, PageResponse<Post>> savePosts(
		Context context, String storeName) {
		return pr -> {
			AppPreferences.save(context, pr.data, storeName);
			return pr;
		};
	}

	/**
	 * An empty store emits nothing, so concat moves straight to the network. A stored list becomes
	 * a single page marked first and last.
	 */
	private Observable<PageResponse<Post>> loadPosts(Context context, String
		storeName) {
		return Observable.fromCallable(
			() -> AppPreferences.load(context, storeName, Post.class))
			.subscribeOn(Schedulers.computation())
			.filter(l -> l.size() > 0)
			.map(l -> new PageResponse<>(
				l, 1, l.size(), true, true, false, false
			));
	}

	/**
	 * event.mIsLoading blocks a second toggle until this one ends; fetchPosts resets it when it
	 * cancels the request.
	 */
	public void toggleEventFollowing(final Event event) {
		if (event.mIsLoading.get())
			return;
		event.mIsLoading.set(true);

		final Observable<MessageResponse> observable;
		// The call is chosen from the state before the request.
		if (event.isFollowing())
			observable = mEventsApi.unFollowEvent(event.getId());
		else
			observable = mEventsApi.followEvent(event.getId());

		addSubscription(
			observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorResumeNext(new UnauthorizedHandler<>(
					mApplication, mUserPreferences
				))
				.subscribe(r -> {
					event.mIsLoading.set(false);
					// On success the state flips and the count moves by one, never below zero; a
					// count of 0 stays 0 on unfollow.
					event.setFollowing(!event.isFollowing());

					if (event.isFollowing())
						event.setNumberOfTracking(
							event.getNumberOfTracking() + 1L
						);
					else
						event.setNumberOfTracking(
							Math.max(0L, event.getNumberOfTracking() - 1L)
						);

					mView.showMessage(r.message);
				}, e -> {
					// On error, the following state and count are left unchanged.
					event.mIsLoading.set(false);
					mView.error(e);
				})
		);
	}
}

/*
 * Runs a paged search for a text and type and holds the results in mItems. search starts again at
 * page 0 after a 500 ms delay, and each call cancels the previous one through clearSubscriptions;
 * searchMore appends the next page. Both feed handleResult, which updates mItems, mPage and
 * mLastPage and tells the view which rows changed. mView is used without null checks, so a view
 * must be attached.
 */
package london.secondscreen.viewmodel.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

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
import london.secondscreen.api.ISearchApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Search;
import london.secondscreen.model.SearchType;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.BaseViewModel;

public class SearchFragmentViewModel extends BaseViewModel<SearchFragmentView> {
	private final Application mApplication;
	private final ISearchApi mSearchApi;

	/**
	 * Results shown by the view; replaced on page 0 and appended to afterwards.
	 */
	private List<Search> mItems;
	public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
	public ObservableField<Boolean> mIsLoadingMore = new ObservableField<>
		(false);

	/**
	 * Next page for searchMore; handleResult sets it to the handled page plus one.
	 */
	private int mPage;
	private boolean mLastPage;

	public SearchFragmentViewModel(Application application, ISearchApi api) {
		mApplication = application;
		mSearchApi = api;
		mItems = new ArrayList<>();
	}

	public List<Search> getItems() {
		return mItems;
	}

	public void search(final String text, final SearchType type) {
		// Cancels any delayed or running search and any searchMore, then resets paging, so results
		// from an old query cannot arrive after this call.
		clearSubscriptions();

		mView.showProgress(false);

		mIsLoading.set(false);
		mIsLoadingMore.set(false);

		mPage = 0;
		mLastPage = false;

		// Empty or null text clears the results without sending a request.
		if (TextUtils.isEmpty(text)) {
			mItems.clear();
			mView.notifyItemsChanged();
		}
		else {
			addSubscription(Observable
				.just(text)
				.delaySubscription(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						// The loading flags and progress are set only when the delay ends, not
						// when search is called.
						mIsLoading.set(true);
						mIsLoadingMore.set(false);

						mView.showProgress(true);
					}
				})
				.flatMap(new Function<String, ObservableSource<PageResponse<Search>>>() {
					@Override
					public ObservableSource<PageResponse<Search>> apply(String
						s) throws Exception {
						return mSearchApi.search(text, type,
								mApplication.getResources().getBoolean(R.bool
									.hash_user_extension), 0,
									Constants.PAGE_SIZE
							)
							.subscribeOn(Schedulers.io());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(handleResult(0), handleError())
			);
		}
	}

	/**
	 * Skips when the text is empty, a load is running or the last page was reached. It cancels
	 * nothing itself, but a later search cancels it.
	 */
	public void searchMore(final String text, final SearchType type) {
		if (TextUtils.isEmpty(text) || mIsLoading.get() || mIsLoadingMore.get
			() || mLastPage) {
			return;
		}
		else {
			// The flag is set before subscribing, so a second call made before the response
			// arrives is ignored.
			mIsLoadingMore.set(true);

			mView.showProgress(true);

			addSubscription(
				mSearchApi.search(text, type,
					mApplication.getResources().getBoolean(R.bool
						.hash_user_extension), mPage, Constants.PAGE_SIZE
				)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(handleResult(mPage), handleError())
			);
		}
	}

	/**
	 * Page 0 clears the list first. count is the insert position: after 20 rows, a page of 20 more
	 * is reported as 20 items starting at position 20.
	 */
	private Consumer<PageResponse<Search>> handleResult(final int page) {
		return new Consumer<PageResponse<Search>>() {
			@Override
			public void accept(PageResponse<Search> pr) throws Exception {
				mView.showProgress(false);

				mIsLoading.set(false);
				mIsLoadingMore.set(false);

				if (page == 0) {
					mItems.clear();
				}

				int count = mItems.size();
				mItems.addAll(pr.data);

				if (page == 0) {
					mView.notifyItemsChanged();
				}
				else {
					mView.notifyItemsAdded(count, pr.data.size());
				}

				mLastPage = pr.last;
				mPage = page + 1;
			}
		};
	}

	/**
	 * Clears progress and both flags so the next search or searchMore can run.
	 */
	private Consumer<Throwable> handleError() {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable e) throws Exception {
				mView.showProgress(false);

				mIsLoading.set(false);
				mIsLoadingMore.set(false);

				mView.error(e);
			}
		};
	}
}

/*
 * Provides shared behaviour for post screens: like toggling, view-count and share updates, profile
 * lookup and post deletion, all run on the io scheduler with results delivered on the main thread.
 * Likes pass through a PublishSubject that waits for 300 ms with no new tap, flips the item's like
 * state and count locally, then calls the server. The server's answer overwrites those values, and
 * a failure reverses the flip and is reported. The like pipeline has its own Disposable, which
 * detach ends; the other requests go through addSubscription.
 */
package london.secondscreen.viewmodel.posts;

import android.app.Application;

import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.LikeResponse;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.model.Post;
import london.secondscreen.model.Shareable;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.posts.ShareFragment;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IView;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class PostsBaseViewModel<T extends IView> extends BaseViewModel<T> {
    protected final Application mApplication;
    protected final UserPreferences mUserPreferences;
    protected final ILikesApi mLikesApi;
    protected final IPostApi mPostApi;
    protected final IUsersApi mUsersApi;
    /**
     * Receives each like tap; configLikeBus's pipeline is its only subscriber.
     */
    private final PublishSubject<Shareable> bus = PublishSubject.create();
    private Disposable nLikesDisposable;
    public ObservableField<Boolean> mIsDeletingPost = new ObservableField<>(false);

    public PostsBaseViewModel(final Application application, final UserPreferences userPreferences,
                              final IPostApi postApi,
                              final ILikesApi likesApi,
                              final IUsersApi usersApi) {
        this.mApplication = application;
        this.mUserPreferences = userPreferences;
        this.mLikesApi = likesApi;
        this.mPostApi = postApi;
        this.mUsersApi = usersApi;

        this.configLikeBus();
    }

    /**
     * Any earlier pipeline is disposed before the new one is stored, so no more than one
     * subscription listens on the bus.
     */
    private void configLikeBus() {
        if (nLikesDisposable != null) {
            nLikesDisposable.dispose();
        }

        nLikesDisposable = bus
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Shareable>() {
                    @Override
                    public void accept(Shareable shareable) throws Exception {
                        // Handle optimistic local changes.
                        shareable.setLiked(!shareable.isLiked());
                        if (shareable.isLiked()) {
                            shareable.setNumberOfLikes(shareable.getNumberOfLikes() + 1);
                        } else {
                            shareable.setNumberOfLikes(Math.max(0, shareable.getNumberOfLikes() - 1));
                        }
                    }
                })
                .flatMap(coalesce -> mLikesApi.like(coalesce.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(likeResponse -> {
                            // The server's count and state replace the local guesses.
                            coalesce.setNumberOfLikes(likeResponse.count);
                            coalesce.setLiked(likeResponse.hasLike);
                        })
                        .onErrorResumeNext(e -> {
                            // Restore local values.
                            coalesce.setLiked(!coalesce.isLiked());
                            if (coalesce.isLiked()) {
                                coalesce.setNumberOfLikes(coalesce.getNumberOfLikes() + 1);
                            } else {
                                coalesce.setNumberOfLikes(Math.max(0, coalesce.getNumberOfLikes() - 1));
                            }

                            // Error reporting is skipped when no view is set.
                            if (mView != null) {
                                mView.error(e);
                            }

                            // Returning a value ends this inner request normally, so one failure
                            // does not end the bus pipeline. This value is emitted after the
                            // doOnNext above, so it does not overwrite the restored state.
                            return Observable.just(new LikeResponse());
                        })
                )
                .subscribe();
    }

    public void like(final Shareable aItem) {
        bus.onNext(aItem);
    }

    /**
     * The post's view count is replaced with the count in the server's response; a failure leaves
     * it unchanged and reports nothing.
     */
    public void incViewCount(final Post aPost) {
        this.addSubscription(mPostApi.incViewCount(aPost.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countResponse -> {
                    aPost.setViewCount(countResponse.count);
                }, e -> {
                    // Errors are ignored.
                })
        );
    }

    /**
     * Like incViewCount, but for the share count.
     */
    public void share(final Post aPost) {
        this.addSubscription(mPostApi.share(aPost.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareResponse -> {
                    aPost.setNumberOfShares(shareResponse.count);
                }, e -> {
                    // Errors are ignored.
                })
        );
    }

    /**
     * aConsumer is called only on success; errors are dropped, so the caller gets no callback when
     * the lookup fails.
     */
    public void loadUserProfile(final String aUsername, final Consumer<User> aConsumer) {
        Observable<User> userObservable = mUsersApi.profile(aUsername, false);
        this.addSubscription(userObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are ignored.
                    }
                })
        );
    }

    /**
     * Runs clearSubscriptions before starting, and mIsDeletingPost makes
     * PostDetailFragmentViewModel's fetchComments and fetchAll return early until the delete
     * finishes.
     */
    public void deletePost(final Post aPost, final ShareFragment.OnDeletePost aOnDeletePost) {
        if (mIsDeletingPost.get()) {
            return;
        }

        this.clearSubscriptions();
        mIsDeletingPost.set(true);
        mView.showMessage("Deleting post...");

        Observable<MessageResponse> api = mPostApi.delete(aPost.getId());
        addSubscription(api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>() {
                    @Override
                    public void accept(MessageResponse messageResponse) throws Exception {
                        mView.showMessage(messageResponse.message);
                        mIsDeletingPost.set(false);
                        // The flag is reset before the callback, so the callback sees no delete in
                        // progress.
                        aOnDeletePost.onDeletePost(aPost);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsDeletingPost.set(false);
                        mView.error(throwable);
                    }
                })
        );
    }

    @Override
    public void detach() {
        if (nLikesDisposable != null) {
            nLikesDisposable.dispose();
            nLikesDisposable = null;
        }

        super.detach();
    }
}

/*
 * Backs a post detail screen with one list, mItems, whose first entry is the post and whose
 * remaining entries are its comments, fetched in pages of LIMIT. fetchComments and fetchAll reload
 * from page 0, and fetchAll refreshes the post itself first. fetchMore requests the page stored in
 * mPage. All three pass their result to commentsConsumer, which rebuilds or extends mItems,
 * notifies the view and records mLastPage and mPage. Creating or deleting a comment edits mItems
 * in place and adjusts the post's comment count. The public ObservableField flags mark requests in
 * progress, and the entry checks read them to refuse overlapping work.
 */
package london.secondscreen.viewmodel.posts;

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
import java.util.Collections;
import java.util.List;

import london.secondscreen.api.ICommentsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Comment;
import london.secondscreen.model.Post;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class PostDetailFragmentViewModel extends PostsBaseViewModel<PostDetailFragmentView> {

    /**
     * Page size sent with every comments request.
     */
    private final static int LIMIT = 15;

    private final ICommentsApi mCommentsApi;
    /**
     * Mixed list for the view: index 0 always holds mPost and later indices hold Comment objects,
     * so a comment's list index is one more than its position among comments.
     */
    private List<Object> mItems = new ArrayList<>();

    private Post mPost;

    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
    public ObservableField<Boolean> mIsLoadingMore = new ObservableField<>(false);
    public ObservableField<Boolean> mIsDeletingComment = new ObservableField<>(false);
    public ObservableField<String> mCommentText = new ObservableField<>();
    public ObservableField<Boolean> mIsSendingComment = new ObservableField<>(false);

    /**
     * Copied from the last page response's last flag; once true, fetchMore does nothing until a
     * page-0 reload resets it.
     */
    private boolean mLastPage;
    /**
     * Index of the next page to request; commentsConsumer sets it to page + 1 after each
     * successful load, so it is 1 after a page-0 reload.
     */
    private int mPage;

    public PostDetailFragmentViewModel(Application application, final UserPreferences userPreferences,
                                       final IPostApi postApi,
                                       final ILikesApi likesApi,
                                       final IUsersApi usersApi,
                                       final ICommentsApi commentsApi,
                                       final Post aPost) {
        super(application, userPreferences, postApi, likesApi, usersApi);
        this.mCommentsApi = commentsApi;
        this.mPost = aPost;
        // The post is shown on its own until the first comments page arrives.
        mItems.add(aPost);
    }

    public List<Object> getItems() {
        return mItems;
    }

    public void fetchComments() {
        // If we're in the process of loading, or deleting a post - dont do anything.
        if (mIsLoading.get() || mIsDeletingPost.get()) {
            return;
        }

        // Run before a full reload, while the loading flags below are reset so that no busy state
        // from an earlier request blocks the new one.
        clearSubscriptions();
        mIsSendingComment.set(false);
        mIsDeletingComment.set(false);
        mIsLoading.set(true);
        mIsLoadingMore.set(false);

        Observable<PageResponse<Comment>> api = mCommentsApi.comments(0, LIMIT, mPost.getId());
        this.addSubscription(api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .doOnNext(new Consumer<PageResponse<Comment>>() {
                    @Override
                    public void accept(PageResponse<Comment> commentPage) throws Exception {
                        // Each page's comments are reversed in place before insertion, so their
                        // order within a page is flipped from how the server returned them.
                        Collections.reverse(commentPage.data);
                    }
                })
                .subscribe(commentsConsumer(0), commentsErrorConsumer())
        );
    }

    public void fetchMore() {
        // Skips the request while a reload or another page load is running, and after the last
        // page has been reached.
        if (mIsLoading.get() || mIsLoadingMore.get() || mLastPage) {
            return;
        }

        mIsLoadingMore.set(true);
        // Uses mPage from the last successful load; for example, after a page-0 load mPage is 1,
        // so this requests page 1.
        Observable<PageResponse<Comment>> api = mCommentsApi.comments(mPage, LIMIT, mPost.getId());
        this.addSubscription(api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .doOnNext(new Consumer<PageResponse<Comment>>() {
                    @Override
                    public void accept(PageResponse<Comment> commentPage) throws Exception {
                        Collections.reverse(commentPage.data);
                    }
                })
                .subscribe(commentsConsumer(mPage), commentsErrorConsumer())
        );
    }

    // Fetches the latest post from the server along with the latest comments.
    public void fetchAll() {
        // Unlike fetchComments, this only refuses while the post is being deleted, so it can
        // restart a load that is already running.
        if (mIsDeletingPost.get()) {
            return;
        }

        clearSubscriptions();
        mIsSendingComment.set(false);
        mIsDeletingComment.set(false);
        mIsLoading.set(true);
        mIsLoadingMore.set(false);

        Observable<Post> postApi = mPostApi.post(mPost.getId());

        this.addSubscription(postApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .doOnNext(new Consumer<Post>() {
                    @Override
                    public void accept(Post aPost) throws Exception {
                        // The fresh post replaces mPost before the comments arrive, so
                        // commentsConsumer puts this new object back at index 0.
                        mPost = aPost;
                        mView.setPost(aPost);
                    }
                })
                .flatMap(new Function<Post, ObservableSource<PageResponse<Comment>>>() {
                    @Override
                    public ObservableSource<PageResponse<Comment>> apply(Post aPost) throws Exception {
                        return mCommentsApi.comments(0, LIMIT, aPost.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences));
                    }
                })
                .doOnNext(new Consumer<PageResponse<Comment>>() {
                    @Override
                    public void accept(PageResponse<Comment> commentPage) throws Exception {
                        Collections.reverse(commentPage.data);
                    }
                })
                .subscribe(commentsConsumer(0), commentsErrorConsumer())
        );
    }

    /**
     * Shared success handler; page selects between replacing the whole list (0) and appending to
     * it (any other value).
     */
    private Consumer<PageResponse<Comment>> commentsConsumer(final int page) {
        return new Consumer<PageResponse<Comment>>() {
            @Override
            public void accept(PageResponse<Comment> commentPageResponse) throws Exception {
                mIsLoading.set(false);
                mIsLoadingMore.set(false);

                // Taken before any clearing, so for an append it is the index of the first new
                // row; for example, with the post plus 15 comments it is 16, and the next 15
                // comments are reported as added at 16.
                int startIndex = mItems.size();

                // A page-0 load discards every existing comment and puts the current mPost back at
                // index 0.
                if (page == 0) {
                    mItems.clear();
                    mItems.add(mPost);
                }

                mItems.addAll(commentPageResponse.data);

                // After a full replace the view gets a general change notice, because the old and
                // new row counts need not match.
                if (page == 0) {
                    mView.notifyCommentsChanged();
                } else {
                    mView.notifyCommentsAdded(startIndex, commentPageResponse.data.size());
                }

                mLastPage = commentPageResponse.last;
                mPage = page + 1;
            }
        };
    }

    /**
     * Clears both loading flags so fetchComments and fetchMore can run again, then passes the
     * error to the view.
     */
    private Consumer<Throwable> commentsErrorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIsLoading.set(false);
                mIsLoadingMore.set(false);
                mView.error(throwable);
            }
        };
    }

    public void deleteComment(final Comment aComment) {
        // Only one delete may run at a time; a second call while one is running is ignored, not
        // queued.
        if (mIsDeletingComment.get()) {
            return;
        }

        mIsDeletingComment.set(true);
        Observable<MessageResponse> api = mCommentsApi.delete(aComment.getId());
        this.addSubscription(api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageResponse>() {
                    @Override
                    public void accept(MessageResponse messageResponse) throws Exception {
                        mIsDeletingComment.set(false);

                        // The row is found with indexOf; if the comment is no longer in the list
                        // (-1), nothing is removed or notified, but the count below is still
                        // decremented.
                        int index = mItems.indexOf(aComment);
                        if (index != -1) {
                            mItems.remove(index);
                            mView.notifyCommentRemoved(index);
                        }

                        // Keeps the count from going negative: a count of 0 stays 0, and 3 becomes
                        // 2.
                        if (mPost.getNumberOfComments() - 1 >= 0) {
                            mPost.setNumberOfComments(mPost.getNumberOfComments() - 1);
                        }

                        mView.showMessage(messageResponse.message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsDeletingComment.set(false);
                        mView.error(throwable);
                    }
                }));
    }

    public void createComment() {
        // Ignored while a send is running or when the text is null or empty.
        if (mIsSendingComment.get() || TextUtils.isEmpty(mCommentText.get())) {
            return;
        }

        mIsSendingComment.set(true);

        Observable<Comment> api = mCommentsApi.createComment(mPost.getId(), mCommentText.get());
        this.addSubscription(api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<Comment>() {
                    @Override
                    public void accept(Comment aComment) throws Exception {
                        // The input is cleared only on success, so the typed text is kept after a
                        // failed send.
                        mCommentText.set(null);
                        mIsSendingComment.set(false);

                        // The new comment is appended after every loaded row, whatever page order
                        // is shown, and the view scrolls to it.
                        int index = mItems.size();
                        mItems.add(aComment);
                        mView.notifyCommentsAdded(index, 1);
                        mView.scrollToPosition(mItems.size() - 1);

                        mPost.setNumberOfComments(mPost.getNumberOfComments() + 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsSendingComment.set(false);
                        mView.error(throwable);
                    }
                }));
    }
}

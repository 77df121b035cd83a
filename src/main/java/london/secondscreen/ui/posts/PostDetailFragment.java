/*
 * Shows one post with its comments in a list, connecting a view model to the screen and turning
 * taps, swipes and menu choices into view-model calls or new activities. onCreate injects
 * dependencies, reads the post from the "post" argument, and builds and attaches the
 * PostDetailFragmentViewModel. onViewCreated then builds the list and starts fetching comments, so
 * the view model must already exist when the view is created. The view model calls back through
 * the PostDetailFragmentView methods to refresh the adapter or scroll, and any property change on
 * the post is sent as a local "refresh_news_feeds" broadcast carrying the post. The host activity
 * must implement OnListener, which receives full-screen web video requests and post deletion.
 */
package london.secondscreen.ui.posts;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.ICommentsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentDetailPostBinding;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.Comment;
import london.secondscreen.model.Post;
import london.secondscreen.model.Shareable;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.photo.PhotoViewActivity;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.ui.users.UsersActivity;
import london.secondscreen.ui.video.VideoViewActivity;
import london.secondscreen.viewmodel.posts.PostDetailFragmentView;
import london.secondscreen.viewmodel.posts.PostDetailFragmentViewModel;
import london.secondscreen.widgets.SpaceTokenizer;
import london.secondscreen.widgets.UsersAutoCompleteAdapter;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

public class PostDetailFragment extends ShareFragment<PostDetailFragmentViewModel>
        implements PostDetailFragmentView, PostsAdapter.OnClickListener, PostUtils.OnTagClickListener {

    /**
     * Filled by the app component at the start of onCreate, before any of these fields are read;
     * the four APIs and the preferences go straight to the view model.
     */
    @Inject IPostApi mPostApi;
    @Inject ILikesApi mLikesApi;
    @Inject ICommentsApi mCommentsApi;
    @Inject IUsersApi mUsersApi;
    @Inject UserPreferences mUserPreferences;
    @Inject Application mApplication;
    /**
     * Read only by the post change callback, which checks it for null before sending.
     */
    @Inject LocalBroadcastManager mLocalBroadcastManager;

    /**
     * The post on screen: read from the arguments in onCreate and replaceable by the view model
     * through setPost.
     */
    private Post mPost;
    /**
     * Host callbacks, valid only between onAttach and onDetach; the web chrome client and
     * deletePost both use it.
     */
    private OnListener mListener;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private PostsAdapter mPostAdapter;
    /**
     * Signed-in user from preferences, or null; a null user gets the report menu and cannot swipe
     * any comment.
     */
    private User mUser;
    /**
     * Set only when the inflated menu has a share item; setShareIntent does nothing while it is
     * null.
     */
    private ShareActionProvider mShareActionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // The post arrives as a Parcelable under "post"; without that argument the callback
        // registration below throws.
        mPost = getArguments().getParcelable("post");
        mPost.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mLocalBroadcastManager != null) {
                    Intent intent = new Intent("refresh_news_feeds");
                    intent.putExtra("post", mPost);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            }
        });
        mUser = mUserPreferences.getUser();
        // The view model receives the same post instance the callback above listens on.
        mViewModel = new PostDetailFragmentViewModel(mApplication, mUserPreferences, mPostApi, mLikesApi, mUsersApi,
                mCommentsApi, mPost);
        // attach makes this fragment the target of the view model's notify and scroll calls below.
        mViewModel.attach(this);
        // Without this, onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentDetailPostBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_post,
                container, false);
        View view = binding.getRoot();
        // The layout binds to the view model, so its observable fields drive the screen without
        // further code here.
        binding.setViewModel(mViewModel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Reaching the end of the list calls the view model's fetchMore; the page number is not
        // used.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });
        // The adapter shares the view model's item list, so the notify methods below must follow
        // each change the view model makes to that list; full-screen web video is forwarded to the
        // host.
        mPostAdapter = new PostsAdapter(mViewModel.getItems(), this, this, new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                mListener.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                mListener.onHideCustomView();
            }
        }, mViewModel, mViewModel.mIsLoadingMore);
        mRecyclerView.setAdapter(mPostAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                mLayoutManager.getOrientation()));
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // While a comment delete is in progress no row can be swiped, so a second delete
                // cannot start on top of the first.
                if (mViewModel.mIsDeletingComment.get()) return 0;
                // only the author's own comments can be swiped away
                else if (viewHolder.getItemViewType() == 3) {
                    int index = viewHolder.getAdapterPosition();
                    Comment comment = (Comment) mPostAdapter.getItem(index);
                    // Rows of view type 3 are cast to Comment, and a swipe in either direction is
                    // allowed only when the comment's user id equals the signed-in user's id.
                    if (mUser != null && comment.getUserId() == mUser.getId()) {
                        return makeMovementFlags(0,
                                ItemTouchHelper.START | ItemTouchHelper.END);
                    }
                    return 0;
                }
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Drag flags are always 0 above, so reordering is refused.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Only rows that passed getMovementFlags can be swiped, so this cast to Comment
                // holds.
                Comment comment = (Comment) mPostAdapter.getItem(viewHolder.getAdapterPosition());
                mViewModel.deleteComment(comment);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        UsersAutoCompleteTextView createComment = view.findViewById(R.id.edt_create_comment);
        // Suggestions come from the users API once three characters of the current space-separated
        // word are typed.
        createComment.setThreshold(3);
        createComment.setTokenizer(new SpaceTokenizer());
        createComment.setAdapter(new UsersAutoCompleteAdapter(getContext(), mUsersApi));
        // Comments load only after the adapter exists, so results can be announced through the
        // notify methods.
        mViewModel.fetchComments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Anyone but the post's author, including a signed-out reader, gets the report menu; the
        // author gets the delete menu.
        if (mUser == null || mUser.getId() != mPost.getUserId()) {
            inflater.inflate(R.menu.report_post, menu);
        } else {
            inflater.inflate(R.menu.delete_post, menu);
        }
        // When the inflated menu has no share item, no share provider is set up.
        MenuItem menuItem = menu.findItem(R.id.menu_share);
        if (menuItem != null) {
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);
            setShareIntent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.delete_post:
                // Deletion goes through deletePost with the host listener.
                deletePost(mPost, mListener);
                return true;

            case R.id.edit_post:
                Intent intent = new Intent(getContext(), CreatePostActivity.class);
                // The editor receives the whole post plus a title.
                intent.putExtra("title", getString(R.string.title_edit_post));
                intent.putExtra("post", mPost);
                startActivity(intent);
                return true;

            case R.id.report_post:
                Intent flag = new Intent(getContext(), FlagPostActivity.class);
                // Reporting needs only the post id.
                flag.putExtra("postId", mPost.getId());
                startActivity(flag);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs both a screen view and a VIEW event carrying the post id.
        reportScreen("postDetails");
        Analytics.reportEvent(getContext(), "postDetails", "Post", "VIEW", "postId",
                mPost.getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnListener; otherwise attaching fails with a
            // ClassCastException naming the host.
            mListener = (OnListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setPost(Post post) {
        // Swaps the post used by the menu, the share text and analytics; the change callback from
        // onCreate stays on the earlier object.
        mPost = post;
    }

    @Override
    public void notifyCommentsChanged() {
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyCommentsAdded(int position, int count) {
        // position and count must match the range just inserted into the shared item list, or the
        // RecyclerView falls out of step with it.
        mPostAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void notifyCommentRemoved(int index) {
        mPostAdapter.notifyItemRemoved(index);
    }

    @Override
    public void scrollToPosition(int position) {
        // Animates to the row instead of jumping.
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onPostClick(Post post) { }

    @Override
    public void onPostContextMenuClick(View view, Post post) { }

    @Override
    public void onUserClick(String userName) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // The title is the name with an @ prefix; CLEAR_TOP returns to a profile screen already in
        // the task instead of stacking another.
        intent.putExtra("title", "@" + userName);
        intent.putExtra("userName", userName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onLikeClick(Shareable shareable) {
        mViewModel.like(shareable);
    }

    @Override
    public void onLikeCounterClick(Shareable shareable) {
        Intent listIntent = new Intent(getContext(), UsersActivity.class);
        listIntent.putExtra("title", getString(R.string.title_liked_users));
        listIntent.putExtra("postId", shareable.getId());
        startActivity(listIntent);
    }

    @Override
    public void onVideoClick(Post post) {
        // The view count is raised before the player opens.
        mViewModel.incViewCount(post);
        Intent intent = new Intent(getContext(), VideoViewActivity.class);
        intent.putExtra("videoUrl", post.getVideoFile());
        startActivity(intent);
    }

    @Override
    public void onTagClick(String tag) {
        // For example "@user1" opens the profile of "user1" titled "@user1", "#news" opens a post
        // search for "news", and a tag starting with neither does nothing.
        if (tag.startsWith("@")) {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            intent.putExtra("title", tag);
            intent.putExtra("userName", tag.substring(1));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (tag.startsWith("#")) {
            Intent intent = new Intent(getContext(), PostsActivity.class);
            intent.putExtra("title", tag);
            intent.putExtra("search", tag.substring(1));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onAdsClick(AdItem adItem) { }

    @Override
    public void onLinkClick(Uri uri) {
        try {
            // mailto links open a chooser of email apps, and any other link opens in a Custom Tab
            // tinted with the primary colour. A link with no scheme throws here and, like any
            // failure to launch, is passed to error.
            if (uri.getScheme().equals("mailto")) {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(uri);
                startActivity(Intent.createChooser(email, "Send email..."));
            } else {
                CustomTabsIntent.Builder tabs = new CustomTabsIntent.Builder();
                tabs.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                CustomTabsIntent tabsIntent = tabs.build();
                tabsIntent.launchUrl(getContext(), uri);
            }
        } catch (Exception ex) {
            error(ex);
        }
    }

    @Override
    public void onPostGalleryClick(Post post) {
        // Posts without a gallery id do nothing and log nothing.
        if (post.getGalleryId() == null) return;
        startActivity(new Intent(getContext(), PhotoViewActivity.class)
                .putExtra("galleryId", post.getGalleryId()));
        Analytics.reportEvent(getContext(), "gallery", "Gallery", "VIEW", "",
                post.getGalleryId());
    }

    private void setShareIntent() {
        // Shares the URL from getShareUrl for the current post as plain text.
        if (mShareActionProvider != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getShareUrl(mPost));
            intent.setType("text/plain");
            mShareActionProvider.setShareIntent(intent);
        }
    }

    /**
     * Host contract: show and hide full-screen web video, plus the deletion callbacks it inherits.
     */
    public interface OnListener extends OnDeletePost {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
        void onHideCustomView();
    }
}

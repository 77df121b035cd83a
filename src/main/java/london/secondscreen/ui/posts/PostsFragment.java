package london.secondscreen.ui.posts;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import london.secondscreen.BR;
import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentPostsBinding;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.Event;
import london.secondscreen.model.Post;
import london.secondscreen.model.Shareable;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.events.EventDetailClickListener;
import london.secondscreen.ui.events.VotesFragment;
import london.secondscreen.ui.photo.PhotoViewActivity;
import london.secondscreen.ui.posts.ad.AdBase;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.ui.users.UsersActivity;
import london.secondscreen.ui.video.VideoViewActivity;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.posts.PostsFragmentView;
import london.secondscreen.viewmodel.posts.PostsFragmentViewModel;
import london.secondscreen.viewmodel.posts.PostsParams;

/**
 * A feed of posts. The arguments choose the feed: an event's posts (with the event card on top), a
 * user's posts, a hashtag search, live streams, trending, everything, or by default the news feed.
 * Without arguments the news feed is shown. No host interface is needed.
 *
 * The feed reloads on the local broadcast "refresh_news_feeds"; when the broadcast carries a
 * "post", only that post is swapped in.
 */
public class PostsFragment extends PostsBaseFragment<PostsFragmentViewModel>
        implements PostsFragmentView, PostsAdapter.OnClickListener, PostUtils.OnTagClickListener,
        EventDetailClickListener, ShareFragment.OnDeletePost {

    /** Parcelable Event: the event's posts, with the event card as first row. */
    public static final String ARG_EVENT = "event";
    /** String: posts matching a hashtag or text, never cached. */
    public static final String ARG_SEARCH = "search";
    /** long: the posts of one user. */
    public static final String ARG_USER_ID = "userId";
    /** String "streams", "trending", "everything" or "posts": the same names as the feed caches. */
    public static final String ARG_SUB_TYPE = "subType";
    /** boolean feed flags, an alternative to ARG_SUB_TYPE. */
    public static final String ARG_LIVE_STREAMS = "liveStreams";
    public static final String ARG_TRENDING = "trending";
    public static final String ARG_EVERYTHING = "everything";

    /**
     * Default-preference keys written from the app settings at start-up (AppSettings.adsActive and
     * AppSettings.readOnly).
     */
    public static final String PREF_ADS_ACTIVE = "adsActive";
    public static final String PREF_READ_ONLY = "readOnly";

    private static final String REFRESH_NEWS_FEEDS = "refresh_news_feeds";

    @Inject
    IPostApi mPostApi;
    @Inject
    ILikesApi mLikesApi;
    @Inject
    IUsersApi mUsersApi;
    @Inject
    IEventsApi mEventsApi;
    @Inject
    IAdvertisingApi mAdvertisingApi;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    LocalBroadcastManager mLocalBroadcastManager;

    private PostsParams mParams;
    private User mUser;
    private boolean mReadOnly;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PostsAdapter mPostsAdapter;

    /**
     * Tells other lists (EventsFragment) about a changed RSVP state of the event shown on top.
     */
    private Observable.OnPropertyChangedCallback mEventCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        mParams = createParams(getArguments());

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final boolean adsActive = preferences.getBoolean(PREF_ADS_ACTIVE, false);
        mReadOnly = preferences.getBoolean(PREF_READ_ONLY, false);

        // May be null; a missing user only means no post is treated as the reader's own.
        mUser = mUserPreferences.getUser();

        mViewModel = new PostsFragmentViewModel(mApplication, mUserPreferences, mPostApi, mEventsApi,
                mAdvertisingApi, mLikesApi, mUsersApi, mParams, adsActive);
        mViewModel.attach(this);

        if (mParams.mEvent != null) {
            mEventCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (propertyId == BR.following || propertyId == BR._all) {
                        // toggleEventFollowing changes the tracking count right after the
                        // following flag, so the copy is sent once that code has finished.
                        final Event event = mParams.mEvent;
                        mMainHandler.post(() -> sendEventUpdate(event));
                    }
                }
            };
            mParams.mEvent.addOnPropertyChangedCallback(mEventCallback);
        }

        // Registered for the fragment's whole life (not the view's), so a feed on the back stack
        // is up to date when it comes back.
        mLocalBroadcastManager.registerReceiver(mRefreshReceiver, new IntentFilter(REFRESH_NEWS_FEEDS));

        setHasOptionsMenu(canCreatePost());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPostsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_posts, container, false);
        View view = binding.getRoot();
        // The layout's pull-to-refresh calls viewModel.fetchPosts(true) and shows mIsLoading.
        binding.setViewModel(mViewModel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number is ignored; the view model knows which page comes next.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });

        // No WebChromeClient, so posts use the feed row rather than the detail row. The event
        // listener must be set before the first event row is created.
        mPostsAdapter = new PostsAdapter(mViewModel.getItems(), this, this, null, mViewModel,
                mViewModel.mIsLoadingMore);
        mPostsAdapter.setEventDetailListener(this);
        mRecyclerView.setAdapter(mPostsAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), mLayoutManager.getOrientation()));

        // A view re-created from the back stack keeps the items already loaded.
        if (mViewModel.getItems().isEmpty()) {
            mViewModel.fetchPosts(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen(getScreenName());
    }

    @Override
    public void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(mRefreshReceiver);
        if (mParams.mEvent != null && mEventCallback != null) {
            mParams.mEvent.removeOnPropertyChangedCallback(mEventCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The same menu as the create screen: its single "create" item starts a new post here.
        inflater.inflate(R.menu.create_post, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create) {
            Intent intent = new Intent(getContext(), CreatePostActivity.class);
            // A post written from an event's feed belongs to that event.
            if (mParams.mEvent != null) {
                intent.putExtra("eventId", mParams.mEvent.getId());
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // region PostsFragmentView

    /**
     * Native-ad loaders (subclasses of ad.AdBase) would be started here for the new list; they
     * insert themselves through AdBase.onLoad. No native-ad network is bundled, so only the
     * server's ads, which the view model mixes into the page, are shown.
     */
    @Override
    public void addAdItems(List<Object> items) {
    }

    /**
     * The list is about to be cleared, so pending ad loads must not insert into it any more.
     */
    @Override
    public void onRemovedAdItems(List<Object> items) {
        for (Object item : items) {
            if (item instanceof AdBase) {
                ((AdBase) item).cancelLoad();
            }
        }
    }

    @Override
    public void notifyPostsChanged() {
        if (mPostsAdapter != null) {
            mPostsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyPostsAdded(int positionStart, int itemCount) {
        if (mPostsAdapter != null) {
            mPostsAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    // endregion

    // region PostsAdapter.OnClickListener

    @Override
    public void onPostClick(Post post) {
        Intent intent = new Intent(getContext(), PostDetailActivity.class);
        intent.putExtra("title", getString(R.string.title_post));
        intent.putExtra("post", post);
        startActivity(intent);
    }

    @Override
    public void onUserClick(String userName) {
        // Ads without an author pass a null name.
        if (TextUtils.isEmpty(userName)) return;
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        intent.putExtra("title", "@" + userName);
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    @Override
    public void onPostGalleryClick(Post post) {
        // Posts without a gallery do nothing on click.
        if (post.getGalleryId() == null) return;
        startActivity(new Intent(getContext(), PhotoViewActivity.class)
                .putExtra("galleryId", post.getGalleryId()));
        Analytics.reportEvent(getContext(), "gallery", "Gallery", "VIEW", "",
                post.getGalleryId());
    }

    @Override
    public void onVideoClick(Post post) {
        if (TextUtils.isEmpty(post.getVideoFile())) return;
        mViewModel.incViewCount(post);
        Intent intent = new Intent(getContext(), VideoViewActivity.class);
        intent.putExtra("videoUrl", post.getVideoFile());
        startActivity(intent);
    }

    /**
     * The author gets edit and delete, everybody else report; both menus may offer share.
     */
    @Override
    public void onPostContextMenuClick(View view, final Post post) {
        final boolean own = mUser != null && mUser.getId() == post.getUserId();
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenuInflater().inflate(own ? R.menu.delete_post : R.menu.report_post, popup.getMenu());

        MenuItem shareItem = popup.getMenu().findItem(R.id.menu_share);
        if (shareItem != null) {
            Object provider = MenuItemCompat.getActionProvider(shareItem);
            if (provider instanceof ShareActionProvider) {
                // The provider lists the share targets as a sub-menu; picking one counts a share.
                ShareActionProvider shareActionProvider = (ShareActionProvider) provider;
                shareActionProvider.setShareIntent(createShareIntent(post));
                shareActionProvider.setOnShareTargetSelectedListener((source, intent) -> {
                    mViewModel.share(post);
                    return false;
                });
            }
        }

        popup.setOnMenuItemClickListener(item -> onPostMenuItemClick(item, post));
        popup.show();
    }

    @Override
    public void onLikeCounterClick(Shareable shareable) {
        Intent listIntent = new Intent(getContext(), UsersActivity.class);
        listIntent.putExtra("title", getString(R.string.title_liked_users));
        listIntent.putExtra("postId", shareable.getId());
        startActivity(listIntent);
    }

    /**
     * Opens the ad's link and tells the ad server about the click.
     */
    @Override
    public void onAdsClick(AdItem adItem) {
        if (adItem == null) return;
        if (!TextUtils.isEmpty(adItem.link)) {
            onLinkClick(Uri.parse(adItem.link));
        }
        mViewModel.reportAds(adItem, "click");
    }

    @Override
    public void onLikeClick(Shareable shareable) {
        mViewModel.like(shareable);
    }

    // endregion

    // region PostUtils.OnTagClickListener

    @Override
    public void onTagClick(String tag) {
        // "@name" opens that profile without the "@". "#news" opens a post search for "news".
        if (tag.startsWith("@")) {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            intent.putExtra("title", tag);
            intent.putExtra("userName", tag.substring(1));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (tag.startsWith("#")) {
            // The feed already shows this tag, so it is not opened a second time.
            if (tag.substring(1).equalsIgnoreCase(mParams.mSearchString)) return;
            Intent intent = new Intent(getContext(), PostsActivity.class);
            intent.putExtra("title", tag);
            intent.putExtra("search", tag.substring(1));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onLinkClick(Uri uri) {
        try {
            if ("mailto".equals(uri.getScheme())) {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(uri);
                startActivity(Intent.createChooser(email, "Send email..."));
            } else {
                CustomTabsIntent.Builder tabs = new CustomTabsIntent.Builder();
                tabs.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                tabs.build().launchUrl(getContext(), uri);
            }
        } catch (Exception ex) {
            error(ex);
        }
    }

    // endregion

    // region EventDetailClickListener

    @Override
    public void onTicketsClick(Event event) {
        if (event == null || TextUtils.isEmpty(event.getTicketLink())) return;
        onLinkClick(Uri.parse(event.getTicketLink()));
        Analytics.reportEvent(getContext(), "events", "Event", "TICKETS", event.getName(), event.getId());
    }

    /**
     * RSVP / un-RSVP. The new state reaches other screens through the event's property callback.
     */
    @Override
    public void onTrackClick(Event event) {
        mViewModel.toggleEventFollowing(event);
    }

    /**
     * Shows the event's songs to vote for in place of this feed. VotesFragment needs a host that
     * implements IComingSoon; with any other host the click is ignored.
     */
    @Override
    public void onVoteClick(Event event) {
        FragmentActivity activity = getActivity();
        View view = getView();
        if (event == null || !(activity instanceof IComingSoon) || view == null
                || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        int containerId = ((ViewGroup) view.getParent()).getId();
        if (containerId == View.NO_ID) return;

        Bundle arguments = new Bundle();
        arguments.putLong("eventId", event.getId());
        Fragment fragment = new VotesFragment();
        fragment.setArguments(arguments);
        getParentFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(VotesFragment.class.getSimpleName())
                .commit();
    }

    // endregion

    /**
     * Removes the deleted post from this list.
     */
    @Override
    public void onDeletePost(Post post) {
        List<Object> items = mViewModel.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Post && ((Post) item).getId() == post.getId()) {
                items.remove(i);
                if (mPostsAdapter != null) {
                    mPostsAdapter.notifyItemRemoved(i);
                }
                break;
            }
        }
    }

    private boolean onPostMenuItemClick(MenuItem item, Post post) {
        int id = item.getItemId();
        if (id == R.id.delete_post) {
            deletePost(post, this);
            return true;
        } else if (id == R.id.edit_post) {
            Intent intent = new Intent(getContext(), CreatePostActivity.class);
            intent.putExtra("title", getString(R.string.title_edit_post));
            intent.putExtra("post", post);
            startActivity(intent);
            return true;
        } else if (id == R.id.report_post) {
            Intent flag = new Intent(getContext(), FlagPostActivity.class);
            flag.putExtra("postId", post.getId());
            startActivity(flag);
            return true;
        } else if (id == R.id.menu_share) {
            // With a ShareActionProvider the sub-menu handles sharing, so returning false lets it
            // open.
            if (MenuItemCompat.getActionProvider(item) instanceof ShareActionProvider) {
                return false;
            }
            startActivity(Intent.createChooser(createShareIntent(post), item.getTitle()));
            mViewModel.share(post);
            return true;
        }
        return false;
    }

    private Intent createShareIntent(Post post) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getShareUrl(post));
        intent.setType("text/plain");
        return intent;
    }

    private void sendEventUpdate(Event event) {
        Intent intent = new Intent(REFRESH_NEWS_FEEDS);
        intent.putExtra("event", event);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * New posts can be written unless the app is read-only; on somebody else's profile the feed
     * belongs to that user, so no create action is offered there.
     */
    private boolean canCreatePost() {
        if (mReadOnly || mParams.mLiveStreamsFlag) return false;
        return mParams.mUserId == null || (mUser != null && mUser.getId() == mParams.mUserId);
    }

    private String getScreenName() {
        if (mParams.mEvent != null) return "eventPosts";
        if (mParams.mUserId != null) return "userPosts";
        if (mParams.mSearchString != null) return "searchPosts";
        if (mParams.mLiveStreamsFlag) return "streams";
        if (mParams.mTrendingFlag) return "trending";
        if (mParams.mEverythingFlag) return "everything";
        return "posts";
    }

    private static PostsParams createParams(Bundle arguments) {
        PostsParams params = new PostsParams();
        if (arguments == null) {
            return params;
        }
        params.mEvent = arguments.getParcelable(ARG_EVENT);
        if (arguments.containsKey(ARG_USER_ID)) {
            params.mUserId = arguments.getLong(ARG_USER_ID);
        }
        String search = arguments.getString(ARG_SEARCH);
        params.mSearchString = TextUtils.isEmpty(search) ? null : search;

        String subType = arguments.getString(ARG_SUB_TYPE);
        params.mLiveStreamsFlag = arguments.getBoolean(ARG_LIVE_STREAMS, false) || "streams".equals(subType);
        params.mTrendingFlag = arguments.getBoolean(ARG_TRENDING, false) || "trending".equals(subType);
        params.mEverythingFlag = arguments.getBoolean(ARG_EVERYTHING, false) || "everything".equals(subType);
        return params;
    }

    /**
     * "refresh_news_feeds": a "post" extra replaces that post in place, an "event" extra comes
     * from an event screen (this feed's event card is the sender's own object) and is ignored,
     * anything else reloads the feed from the network.
     */
    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("event")) {
                return;
            }
            if (intent.hasExtra("post")) {
                Post post = intent.getParcelableExtra("post");
                if (post == null) return;
                List<Object> items = mViewModel.getItems();
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item instanceof Post && ((Post) item).getId() == post.getId()) {
                        items.set(i, post);
                        if (mPostsAdapter != null) {
                            mPostsAdapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
                return;
            }
            mViewModel.fetchPosts(true);
        }
    };
}

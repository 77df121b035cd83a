package london.secondscreen.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.INotificationsApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.databinding.ActivityMainBinding;
import london.secondscreen.databinding.ContactsListRowBinding;
import london.secondscreen.databinding.MenuButtonBinding;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.AppMenuContact;
import london.secondscreen.model.Notification;
import london.secondscreen.model.User;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.audio.PlaybackControlsFragment;
import london.secondscreen.ui.audio.PlayerFragment;
import london.secondscreen.ui.categories.CategoryFragment;
import london.secondscreen.ui.events.EventsFragment;
import london.secondscreen.ui.events.VotesFragment;
import london.secondscreen.ui.gallery.GalleryFragment;
import london.secondscreen.ui.im.ChatFragment;
import london.secondscreen.ui.lineup.ArtistsListFragment;
import london.secondscreen.ui.lineup.LineupFragment;
import london.secondscreen.ui.notifications.NotificationsFragment;
import london.secondscreen.ui.posts.PostsActivity;
import london.secondscreen.ui.posts.PostsFragment;
import london.secondscreen.ui.search.SearchFragment;
import london.secondscreen.ui.sitemap.MapsFragment;
import london.secondscreen.ui.sitemap.SitemapFragment;
import london.secondscreen.ui.social.SocialActivity;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.ui.users.UsersFragment;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.UnauthorizedHandler;

/**
 * The signed-in home: a navigation drawer built from the menu the splash stored in the "menus"
 * file, and a content frame showing the screen of the chosen entry.
 * <p>
 * What an entry opens is decided by {@link #handleMenuItemSelected(AppMenu)}: a preview entry
 * shows {@link ComingSoonFragment}; {@code android.fragment} / {@code android.activity} name a
 * class to show or start; otherwise the scheme of {@code content} decides (see
 * {@link #createContentFragment(AppMenu)} and {@link #startContentActivity(AppMenu)}):
 * <pre>
 * posts://[posts|trending|everything|streams]  PostsFragment (feed chosen by the host)
 * lineup://                 LineupFragment           artists://       ArtistsListFragment
 * events://[type]           EventsFragment (type e.g. "past")
 * votes://[eventId]         VotesFragment (no id: polls)
 * maps://                   MapsFragment             sitemap://       SitemapFragment
 * category://type           CategoryFragment (layout from the entry)
 * gallery://[galleryId]     GalleryFragment          search://        SearchFragment
 * users://                  UsersFragment (search)   leaderboard://   users leaderboard
 * chat://                   ChatFragment             notifications:// NotificationsFragment
 * player://                 PlayerFragment           settings://      SettingsFragment
 * contacts://               the entry's contacts     submenu://       the entry's items as buttons
 * http(s)://...             WebFragment              social://        SocialActivity (items as tabs)
 * user://name               UserProfileActivity      tag://tag        PostsActivity (search)
 * anything else             handed to the system (mailto:, tel:, geo:, app links)
 * </pre>
 * The launch extra "content" (from the splash, from push notifications and from category links,
 * which start this activity with CLEAR_TOP) is handled the same way, in onCreate and onNewIntent;
 * it is matched against the menu first so the entry's title and layout are used.
 * <p>
 * When an entry has "player" set, the mini player sits at the bottom of the drawer.
 */
public class MainActivity extends BaseActivity implements MenuHandler, IComingSoon, UsersFragment.OnFragmentListener {

    public static final String EXTRA_CONTENT = "content";

    /**
     * Argument put into every fragment this activity shows: the title to show with it.
     */
    static final String ARG_MENU_TITLE = "menuTitle";

    private static final String MENUS_FILE = "menus";
    private static final String CONTENT_TAG = "content";
    private static final String PLAYER_TAG = "player";
    private static final String STATE_TITLE = "title";
    private static final String STATE_CHECKED_ID = "checkedMenuId";

    @Inject
    UserPreferences mUserPreferences;
    @Inject
    INotificationsApi mNotificationsApi;

    private ActivityMainBinding mBinding;
    private ActionBarDrawerToggle mDrawerToggle;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private List<AppMenu> mMenus = new ArrayList<>();
    /**
     * Drawer item id to menu entry, and back.
     */
    private final SparseArray<AppMenu> mMenuById = new SparseArray<>();
    private final Map<AppMenu, Integer> mIdByMenu = new IdentityHashMap<>();
    private int mCheckedId;

    private MenuItem mNotificationsMenuItem;
    private TextView mNotificationsBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerToggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mBinding.drawerLayout.addDrawerListener(mDrawerToggle);

        mMenus = loadMenus(this);
        buildDrawer();

        mBinding.navView.setNavigationItemSelectedListener(menuItem -> {
            AppMenu item = mMenuById.get(menuItem.getItemId());
            closeDrawer();
            // A drawer entry starts a new top level: screens opened from a sub-menu are dropped.
            if (item != null) {
                openMenuItem(item, false);
            }
            // The checked entry is set by showFragment, so an entry that only starts an activity
            // does not take the mark from the screen still shown.
            return false;
        });

        getSupportFragmentManager().addOnBackStackChangedListener(this::updateTitleFromContent);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    closeDrawer();
                    return;
                }
                Fragment content = getContentFragment();
                if (content instanceof WebFragment && ((WebFragment) content).goBack()) {
                    return;
                }
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });

        showPlayerControlsIfNeeded();

        if (savedInstanceState == null) {
            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            if (TextUtils.isEmpty(content) || !showContent(content)) {
                openFirstMenuItem();
                if (!TextUtils.isEmpty(content)) {
                    // The content is not a screen of its own (an activity or a link): it opens
                    // over the first screen.
                    handleContent(content);
                }
            }
        } else {
            setTitle(savedInstanceState.getCharSequence(STATE_TITLE));
            setChecked(savedInstanceState.getInt(STATE_CHECKED_ID, 0));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            handleContent(content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNotificationBadge();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(STATE_TITLE, getTitle());
        outState.putInt(STATE_CHECKED_ID, mCheckedId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes a shared-element return (e.g. from the photo viewer) to the screen that started it.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Fragment content = getContentFragment();
        if (content instanceof Reenter) {
            ((Reenter) content).onReenter(data);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Host interfaces

    /**
     * Called by the menu buttons (menu_button layout) of a sub-menu screen and by anything else
     * that has an entry to open. From a sub-menu the new screen goes on the back stack, so Back
     * returns to the sub-menu.
     */
    @Override
    public boolean handleMenuItemSelected(AppMenu item) {
        closeDrawer();
        if (item == null) {
            return false;
        }
        return openMenuItem(item, getContentFragment() instanceof SubmenuFragment);
    }

    @Override
    public void showComingSoon() {
        Bundle args = new Bundle();
        args.putString(ARG_MENU_TITLE, getTitle() != null ? getTitle().toString() : null);
        ComingSoonFragment fragment = new ComingSoonFragment();
        fragment.setArguments(args);
        // Called by list screens when their first page comes back empty, possibly after the
        // state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, CONTENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onUserClick(User item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("title", "@" + item.getUserName());
        intent.putExtra("userName", item.getUserName());
        startActivity(intent);
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch

    /**
     * Opens an entry: a screen in the content frame, or an activity / external app.
     *
     * @param addToBackStack keep the current screen on the back stack; otherwise the back stack is
     *                       cleared and the entry becomes the new top level
     * @return true when something was opened
     */
    boolean openMenuItem(@NonNull AppMenu item, boolean addToBackStack) {
        Fragment fragment = createContentFragment(item);
        if (fragment != null) {
            showFragment(fragment, item, addToBackStack);
            return true;
        }
        return startContentActivity(item);
    }

    /**
     * Opens the "content" of a launch intent, using the menu entry with that content when there is
     * one.
     */
    boolean handleContent(@NonNull String content) {
        return openMenuItem(menuForContent(content), false);
    }

    /**
     * Like {@link #handleContent(String)}, but only when the content is a screen of this activity.
     */
    private boolean showContent(@NonNull String content) {
        AppMenu item = menuForContent(content);
        Fragment fragment = createContentFragment(item);
        if (fragment == null) {
            return false;
        }
        showFragment(fragment, item, false);
        return true;
    }

    @NonNull
    private AppMenu menuForContent(@NonNull String content) {
        AppMenu item = findMenuByContent(mMenus, content);
        if (item == null) {
            item = new AppMenu();
            item.content = content;
        }
        return item;
    }

    /**
     * The screen for an entry, or null when the entry opens an activity, an external app or
     * nothing known.
     */
    @Nullable
    Fragment createContentFragment(@NonNull AppMenu item) {
        Bundle args = new Bundle();
        args.putString(ARG_MENU_TITLE, item.title);

        if (item.preview) {
            return withArgs(new ComingSoonFragment(), args);
        }

        if (item.android != null) {
            if (!TextUtils.isEmpty(item.android.fragment)) {
                try {
                    Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), item.android.fragment);
                    putContentItem(args, item.contentItem);
                    args.putString("title", item.title);
                    return withArgs(fragment, args);
                } catch (RuntimeException e) {
                    // Unknown class: fall through to the content, if any.
                }
            } else if (!TextUtils.isEmpty(item.android.activity)) {
                return null;
            }
        }

        if (TextUtils.isEmpty(item.content)) {
            return null;
        }

        Uri uri = Uri.parse(item.content);
        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.US) : "";
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }

        switch (scheme) {
            case "posts":
                args.putString("subType", host.isEmpty() ? "posts" : host);
                return withArgs(new PostsFragment(), args);
            case "lineup":
                return withArgs(new LineupFragment(), args);
            case "artists":
                return withArgs(new ArtistsListFragment(), args);
            case "events":
                if (!host.isEmpty()) {
                    args.putString("subType", host);
                }
                return withArgs(new EventsFragment(), args);
            case "votes":
                // 0 means no event: the polls.
                args.putLong("eventId", parseLong(host, 0));
                return withArgs(new VotesFragment(), args);
            case "maps":
                return withArgs(new MapsFragment(), args);
            case "sitemap":
                return withArgs(new SitemapFragment(), args);
            case "category":
                putCategoryArgs(args, item, host);
                return withArgs(new CategoryFragment(), args);
            case "gallery":
                if (!host.isEmpty() && parseLong(host, -1) >= 0) {
                    args.putLong("galleryId", parseLong(host, 0));
                }
                return withArgs(new GalleryFragment(), args);
            case "search":
                return withArgs(new SearchFragment(), args);
            case "users":
                // No ids: the searchable list of all users.
                return withArgs(new UsersFragment(), args);
            case "leaderboard":
                return withArgs(new LeaderboardFragment(), args);
            case "chat":
            case "chats":
                return withArgs(new ChatFragment(), args);
            case "notifications":
                return withArgs(new NotificationsFragment(), args);
            case "player":
                return withArgs(new PlayerFragment(), args);
            case "settings":
                return withArgs(new SettingsFragment(), args);
            case "contacts":
                args.putParcelableArrayList(ContactsFragment.ARG_CONTACTS,
                        item.contacts != null ? item.contacts : new ArrayList<>());
                return withArgs(new ContactsFragment(), args);
            case "submenu": {
                int[] path = findPath(mMenus, item);
                if (path == null) {
                    return null;
                }
                args.putIntArray(SubmenuFragment.ARG_PATH, path);
                return withArgs(new SubmenuFragment(), args);
            }
            case "http":
            case "https":
                args.putString(WebFragment.ARG_URL, item.content);
                return withArgs(new WebFragment(), args);
            default:
                return null;
        }
    }

    /**
     * Starts what is not a screen of this activity. Returns false when nothing could open it.
     */
    boolean startContentActivity(@NonNull AppMenu item) {
        if (item.android != null && !TextUtils.isEmpty(item.android.activity)) {
            try {
                Intent intent = new Intent(this, Class.forName(item.android.activity));
                intent.putExtra("title", item.title);
                Bundle extras = new Bundle();
                putContentItem(extras, item.contentItem);
                intent.putExtras(extras);
                startActivity(intent);
                return true;
            } catch (ClassNotFoundException | ActivityNotFoundException e) {
                // Unknown activity: fall through to the content, if any.
            }
        }

        if (TextUtils.isEmpty(item.content)) {
            return false;
        }

        Uri uri = Uri.parse(item.content);
        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.US) : "";
        String rest = item.content.contains("://")
                ? item.content.substring(item.content.indexOf("://") + 3) : "";

        switch (scheme) {
            case "social": {
                // AppMenu parcels only title, content, icon and svg, which is all a tab needs.
                ArrayList<AppMenu> tabs = item.items != null ? new ArrayList<>(item.items) : new ArrayList<>();
                Intent intent = new Intent(this, SocialActivity.class);
                intent.putParcelableArrayListExtra("items", tabs);
                intent.putExtra("title", item.title);
                startActivity(intent);
                return true;
            }
            case "user": {
                if (rest.isEmpty()) {
                    return false;
                }
                Intent intent = new Intent(this, UserProfileActivity.class);
                intent.putExtra("title", "@" + rest);
                intent.putExtra("userName", rest);
                startActivity(intent);
                return true;
            }
            case "tag": {
                if (rest.isEmpty()) {
                    return false;
                }
                Intent intent = new Intent(this, PostsActivity.class);
                intent.putExtra("title", "#" + rest);
                intent.putExtra("search", rest);
                startActivity(intent);
                return true;
            }
            case "submenu":
                // A sub-menu that is not in the stored menu has no items to show.
                return false;
            default:
                // mailto:, tel:, geo:, market:, app links: whoever handles them.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException | SecurityException e) {
                    return false;
                }
        }
    }

    private void showFragment(@NonNull Fragment fragment, @NonNull AppMenu item, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        if (!addToBackStack && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fm.beginTransaction()
                .replace(R.id.content_frame, fragment, CONTENT_TAG);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();

        if (!TextUtils.isEmpty(item.title)) {
            setTitle(item.title);
        }
        Integer id = mIdByMenu.get(item);
        if (id != null) {
            setChecked(id);
        }
    }

    private void openFirstMenuItem() {
        for (AppMenu item : mMenus) {
            Fragment fragment = createContentFragment(item);
            if (fragment != null) {
                showFragment(fragment, item, false);
                return;
            }
        }
        showComingSoon();
    }

    @Nullable
    private Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void updateTitleFromContent() {
        Fragment content = getContentFragment();
        if (content != null && content.getArguments() != null) {
            String title = content.getArguments().getString(ARG_MENU_TITLE);
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    private void closeDrawer() {
        if (mBinding != null && mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void setChecked(int id) {
        mCheckedId = id;
        if (id != 0 && mBinding.navView.getMenu().findItem(id) != null) {
            mBinding.navView.setCheckedItem(id);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Drawer

    private void buildDrawer() {
        Menu menu = mBinding.navView.getMenu();
        menu.clear();
        mMenuById.clear();
        mIdByMenu.clear();
        mNotificationsMenuItem = null;

        int id = 1;
        for (AppMenu item : mMenus) {
            MenuItem menuItem = menu.add(Menu.NONE, id, id, drawerTitle(item));
            menuItem.setCheckable(true);
            mMenuById.put(id, item);
            mIdByMenu.put(item, id);
            loadIcon(menuItem, item.icon);
            if (item.content != null && item.content.startsWith("notifications://")) {
                mNotificationsMenuItem = menuItem;
            }
            id++;
        }
        // The entries inside sub-menus get ids too, so an entry opened from a sub-menu or by a
        // launch "content" can still be matched.
        for (AppMenu item : mMenus) {
            id = registerChildren(item, id);
        }
    }

    private int registerChildren(AppMenu parent, int id) {
        if (parent.items == null) {
            return id;
        }
        for (AppMenu child : parent.items) {
            mIdByMenu.put(child, id);
            mMenuById.put(id, child);
            id = registerChildren(child, id + 1);
        }
        return id;
    }

    private static CharSequence drawerTitle(AppMenu item) {
        String title = item.title != null ? item.title : "";
        if (Boolean.TRUE.equals(item.capitalise_menu)) {
            title = title.toUpperCase(Locale.getDefault());
        }
        return title;
    }

    private void loadIcon(final MenuItem menuItem, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        try {
            GlideApp.with(this)
                    .load(url)
                    .fitCenter()
                    .into(new CustomTarget<Drawable>(size, size) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            menuItem.setIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            menuItem.setIcon(null);
                        }
                    });
        } catch (RuntimeException e) {
            // An icon is decoration; the entry works without it.
        }
    }

    /**
     * The mini player goes to the bottom of the drawer when any entry plays audio. After
     * recreation the fragment manager has restored it already.
     */
    private void showPlayerControlsIfNeeded() {
        if (!hasPlayer(mMenus)) {
            mBinding.navBottomContainer.setVisibility(View.GONE);
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(PLAYER_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_bottom_container, new PlaybackControlsFragment(), PLAYER_TAG)
                    .commit();
        }
    }

    private static boolean hasPlayer(List<AppMenu> menus) {
        if (menus == null) {
            return false;
        }
        for (AppMenu item : menus) {
            if (item.player || hasPlayer(item.items)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Notification badge

    /**
     * Counts the notifications that arrived since the notifications screen was last opened (the
     * screen stores the total it saw) and shows the number next to its drawer entry.
     */
    private void refreshNotificationBadge() {
        if (mNotificationsMenuItem == null || mUserPreferences == null || mNotificationsApi == null) {
            return;
        }
        final User user = mUserPreferences.getUser();
        if (user == null) {
            return;
        }
        mCompositeDisposable.add(mNotificationsApi.notifications(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler<PageResponse<Notification>>(getApplicationContext(), mUserPreferences))
                .subscribe(response -> {
                    long total = response.totalElements;
                    long seen = mUserPreferences.getTotalNotificationCount(user.getId(), 0);
                    long newCount = Math.max(0, total - seen);
                    mUserPreferences.setNewNotificationCount(user.getId(), newCount);
                    showNotificationBadge(mUserPreferences.getNewNotificationCount(user.getId()));
                }, throwable -> {
                    // The badge keeps its last value.
                }));
    }

    private void showNotificationBadge(long count) {
        if (mNotificationsMenuItem == null) {
            return;
        }
        if (count <= 0) {
            mNotificationsMenuItem.setActionView(null);
            mNotificationsBadge = null;
            return;
        }
        if (mNotificationsBadge == null) {
            mNotificationsBadge = new TextView(this);
            mNotificationsBadge.setGravity(Gravity.CENTER_VERTICAL);
            mNotificationsBadge.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        mNotificationsBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mNotificationsMenuItem.setActionView(mNotificationsBadge);
    }

    // ---------------------------------------------------------------------------------------
    // Menu model helpers

    /**
     * The menu shown in the drawer, localised; never null.
     */
    @NonNull
    List<AppMenu> getMenus() {
        return mMenus;
    }

    /**
     * The stored menu with the entries for the device language merged in (at every level). Never
     * null.
     */
    @NonNull
    public static List<AppMenu> loadMenus(@NonNull Context context) {
        List<AppMenu> menus = AppPreferences.load(context, MENUS_FILE, AppMenu.class);
        localise(menus, Locale.getDefault().getLanguage());
        return menus;
    }

    private static void localise(@Nullable List<AppMenu> menus, String language) {
        if (menus == null) {
            return;
        }
        for (AppMenu menu : menus) {
            if (menu == null) {
                continue;
            }
            AppMenu localised = menu.localised != null ? menu.localised.get(language) : null;
            if (localised != null) {
                menu.merge(localised);
            }
            localise(menu.items, language);
        }
    }

    @Nullable
    static AppMenu findMenuByContent(@Nullable List<AppMenu> menus, @NonNull String content) {
        if (menus == null) {
            return null;
        }
        for (AppMenu menu : menus) {
            if (content.equals(menu.content)) {
                return menu;
            }
        }
        for (AppMenu menu : menus) {
            AppMenu found = findMenuByContent(menu.items, content);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Index path of an entry in the menu tree, e.g. {3, 1} for the second item of the fourth entry;
     * null when the entry is not in the tree.
     */
    @Nullable
    static int[] findPath(@Nullable List<AppMenu> menus, @NonNull AppMenu target) {
        if (menus == null) {
            return null;
        }
        for (int i = 0; i < menus.size(); i++) {
            AppMenu menu = menus.get(i);
            if (menu == target) {
                return new int[]{i};
            }
            int[] sub = findPath(menu.items, target);
            if (sub != null) {
                int[] path = new int[sub.length + 1];
                path[0] = i;
                System.arraycopy(sub, 0, path, 1, sub.length);
                return path;
            }
        }
        return null;
    }

    @Nullable
    static AppMenu menuAtPath(@Nullable List<AppMenu> menus, @Nullable int[] path) {
        if (path == null || path.length == 0) {
            return null;
        }
        AppMenu menu = null;
        List<AppMenu> level = menus;
        for (int index : path) {
            if (level == null || index < 0 || index >= level.size()) {
                return null;
            }
            menu = level.get(index);
            level = menu.items;
        }
        return menu;
    }

    private void putCategoryArgs(Bundle args, AppMenu item, String type) {
        args.putString("subType", type);
        int columns = item.layout != null && item.layout.columns > 0
                ? item.layout.columns : getResources().getInteger(R.integer.category_columns);
        float sizeRatio;
        if (item.layout != null && item.layout.sizeRatio > 0) {
            sizeRatio = item.layout.sizeRatio;
        } else {
            sizeRatio = Float.parseFloat(getString(R.string.category_size_ratio));
        }
        args.putInt("columns", columns);
        args.putFloat("sizeRatio", sizeRatio);
        args.putString("titleColor", item.layout != null ? item.layout.titleColor : null);
        args.putString("titleBoxColor", item.layout != null ? item.layout.titleBoxColor : null);
    }

    /**
     * Copies an entry's extra values (JSON numbers arrive as doubles) into a bundle.
     */
    private static void putContentItem(Bundle bundle, @Nullable Map<String, Object> contentItem) {
        if (contentItem == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : contentItem.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Number) {
                double number = ((Number) value).doubleValue();
                if (number == Math.rint(number) && !Double.isInfinite(number)) {
                    bundle.putLong(entry.getKey(), (long) number);
                } else {
                    bundle.putDouble(entry.getKey(), number);
                }
            } else if (value != null) {
                bundle.putString(entry.getKey(), value.toString());
            }
        }
    }

    private static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static Fragment withArgs(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    // ---------------------------------------------------------------------------------------
    // Screens that have no class of their own

    /**
     * The items of a "submenu://" entry as a column of menu buttons. The entry is found again by
     * its index path in the stored menu (argument "path"), because a parcelled AppMenu loses its
     * items. A button opens its item through the host's {@link MenuHandler}.
     */
    public static class SubmenuFragment extends Fragment {

        static final String ARG_PATH = "path";

        public SubmenuFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            ScrollView scrollView = new ScrollView(inflater.getContext());
            LinearLayout column = new LinearLayout(inflater.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            column.setPadding(padding, padding, padding, padding);
            scrollView.addView(column, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The host's own entries, so that an entry opened from here is the one in its menu
            // (found again by identity, e.g. for a sub-menu inside this one).
            List<AppMenu> menus = getActivity() instanceof MainActivity
                    ? ((MainActivity) getActivity()).getMenus() : loadMenus(inflater.getContext());
            AppMenu submenu = menuAtPath(menus,
                    getArguments() != null ? getArguments().getIntArray(ARG_PATH) : null);
            MenuHandler handler = getActivity() instanceof MenuHandler ? (MenuHandler) getActivity() : null;
            if (submenu != null && submenu.items != null) {
                for (AppMenu child : submenu.items) {
                    MenuButtonBinding button = MenuButtonBinding.inflate(inflater, column, false);
                    button.setItem(child);
                    button.setClick(handler);
                    button.executePendingBindings();
                    column.addView(button.getRoot());
                }
            }
            return scrollView;
        }

        @Override
        public void onResume() {
            super.onResume();
            london.secondscreen.analytics.Analytics.reportScreen(this, "submenu");
        }
    }

    /**
     * The contacts of a "contacts://" entry (argument "contacts"): title, subtitle and, when there
     * is a link (tel:, mailto:, http), an arrow; a tap opens the link.
     */
    public static class ContactsFragment extends Fragment {

        static final String ARG_CONTACTS = "contacts";

        public ContactsFragment() {
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(inflater.getContext(), layoutManager.getOrientation()));

            ArrayList<AppMenuContact> contacts = getArguments() != null
                    ? getArguments().getParcelableArrayList(ARG_CONTACTS) : null;
            recyclerView.setAdapter(new ContactsAdapter(contacts != null ? contacts : new ArrayList<>()));
            return recyclerView;
        }

        @Override
        public void onResume() {
            super.onResume();
            london.secondscreen.analytics.Analytics.reportScreen(this, "contacts");
        }

        void openLink(String link) {
            if (TextUtils.isEmpty(link) || getContext() == null) {
                return;
            }
            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.US) : "";
            Intent intent;
            if ("tel".equals(scheme)) {
                intent = new Intent(Intent.ACTION_DIAL, uri);
            } else if ("mailto".equals(scheme)) {
                intent = new Intent(Intent.ACTION_SENDTO, uri);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), link, Toast.LENGTH_LONG).show();
            }
        }

        private class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Holder> {

            private final List<AppMenuContact> mContacts;

            ContactsAdapter(List<AppMenuContact> contacts) {
                mContacts = contacts;
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ContactsListRowBinding binding = ContactsListRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new Holder(binding);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                final AppMenuContact contact = mContacts.get(position);
                holder.mBinding.setItem(contact);
                holder.mBinding.executePendingBindings();
                boolean hasLink = !TextUtils.isEmpty(contact.link);
                holder.mBinding.arrow.setVisibility(hasLink ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(hasLink ? v -> openLink(contact.link) : null);
                holder.itemView.setClickable(hasLink);
            }

            @Override
            public int getItemCount() {
                return mContacts.size();
            }

            class Holder extends RecyclerView.ViewHolder {
                final ContactsListRowBinding mBinding;

                Holder(ContactsListRowBinding binding) {
                    super(binding.getRoot());
                    mBinding = binding;
                }
            }
        }
    }

    /**
     * The users leaderboard ("leaderboard://"): the users list, filled by
     * UsersFragmentViewModel.fetchLeaderboardUsers instead of the search it starts with.
     */
    public static class LeaderboardFragment extends UsersFragment {

        public LeaderboardFragment() {
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The users list starts a delayed empty search and offers a search box; drop both.
            setHasOptionsMenu(false);
            mViewModel.clearSubscriptions();
            mViewModel.fetchLeaderboardUsers();
        }
    }
}

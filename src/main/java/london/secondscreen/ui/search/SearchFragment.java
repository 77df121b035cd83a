/*
 * Shows a search box in the options menu and a tabbed, endlessly scrolling list of results, and
 * leaves the queries to SearchFragmentViewModel. Each text change stores the query in mSearch and
 * asks the view model to search with the type of the selected tab. Switching tabs repeats that
 * search, and scrolling near the end asks for more results with the same query and type. Which
 * type tabs exist depends on the saved "menus" configuration read in onViewCreated. The view model
 * reports back through the SearchFragmentView callbacks, which toggle the progress bar and tell
 * the adapter about changed or appended rows; tapping a result opens a screen chosen by the
 * result's type.
 */
package london.secondscreen.ui.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ISearchApi;
import london.secondscreen.databinding.FragmentSearchBinding;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.Search;
import london.secondscreen.model.SearchType;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.events.EventDetailActivity;
import london.secondscreen.ui.lineup.ArtistProfileActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.viewmodel.search.SearchFragmentView;
import london.secondscreen.viewmodel.search.SearchFragmentViewModel;

/**
 * Acts as its own query listener and result click listener, so the SearchView and the
 * SearchAdapter both call back into this instance.
 */
public class SearchFragment extends BaseFragment<SearchFragmentViewModel>
        implements SearchFragmentView, SearchView.OnQueryTextListener, SearchAdapter.OnClickListener {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProgressBar mProgressView;
    private SearchAdapter mSearchAdapter;
    private TabLayout mTabLayout;
    /**
     * Latest query text, set only in onQueryTextChange; it stays null until the user types, and
     * that null is what tab selection and load-more pass on.
     */
    private String mSearch;

    @Inject
    Application mApplication;
    @Inject
    ISearchApi mSearchApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Injection on the line above must come first because the view model is built from the
        // injected mApplication and mSearchApi; built any earlier, it would receive nulls.
        mViewModel = new SearchFragmentViewModel(mApplication, mSearchApi);
        mViewModel.attach(this);
        // Without this the fragment's onCreateOptionsMenu is never called and the search box would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // binding gets the view model so layout expressions can read it.
        FragmentSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, viewGroup, false);
        View view = binding.getRoot();
        binding.setViewModel(mViewModel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabLayout = view.findViewById(R.id.tabs);
        Set<SearchType> filters = new HashSet<>();
        updateFiltersBasedOnMenuConfig(AppPreferences.load(getContext(), "menus", AppMenu.class), filters);
        // The untagged All tab is added only when some type besides users is available; with an
        // empty set, Users is the first and only tab.
        if (!filters.isEmpty()) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.search_all)));
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.search_users)).setTag(SearchType.users));
        if (filters.contains(SearchType.lineups)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.search_lineups)).setTag(SearchType.lineups));
        }
        if (filters.contains(SearchType.artists)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.search_artists)).setTag(SearchType.artists));
        }
        if (filters.contains(SearchType.events)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.search_events)).setTag(SearchType.events));
        }
        // Selecting a different tab reruns the current query with that tab's type; reselecting the
        // same tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewModel.search(mSearch, getSearchType());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mProgressView = view.findViewById(R.id.progressBar);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number is ignored: the view model is asked for more results of the current
        // query and tab type.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                mViewModel.searchMore(mSearch, getSearchType());
            }
        });
        // The adapter is given the view model's item list, so its rows refresh only when the
        // notify callbacks at the end of this class run.
        mSearchAdapter = new SearchAdapter(
                mViewModel.getItems(),
                this);
        // Stable ids let RecyclerView match rows across notifyDataSetChanged by getItemId instead
        // of by position.
        mSearchAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mSearchAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), mLayoutManager.getOrientation()));
    }

    private void updateFiltersBasedOnMenuConfig(List<AppMenu> appMenus, Set<SearchType> filters) {
        for (AppMenu appMenu : appMenus) {
            if (TextUtils.isEmpty(appMenu.content)) {
                continue;
            }
            if (appMenu.content.startsWith("events://")) {
                filters.add(SearchType.events);
            } else if (appMenu.content.startsWith("lineup://")) {
                filters.add(SearchType.lineups);
                filters.add(SearchType.artists);
            } else if (appMenu.content.startsWith("submenu://") && appMenu.items != null) {
                updateFiltersBasedOnMenuConfig(appMenu.items, filters);
            }
        }
    }

    /**
     * The "All" tab (untagged), or -1 when no tab is selected, gives null, meaning no type
     * restriction. Any other tab gives the SearchType stored as its tag.
     */
    private SearchType getSearchType() {
        int position = mTabLayout.getSelectedTabPosition();
        if (position >= 0) {
            com.google.android.material.tabs.TabLayout.Tab tab = mTabLayout.getTabAt(position);
            return (SearchType) tab.getTag();
        } else {
            return null;
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        reportScreen("search");
    }

    /**
     * Returning false leaves a submit to SearchView's default handling; searching already happens
     * on every text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        // The action view is cast to the appcompat SearchView. It is shown expanded and focused so
        // typing can start at once, and it has no submit button.
        mSearchView = (SearchView) item.getActionView();
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setQueryHint(getString(R.string.menu_search));
        mSearchView.setSubmitButtonEnabled(false);
        mSearchView.requestFocus();

        // search_src_text is the text field inside the appcompat SearchView; the null check skips
        // the styling when that field is not found.
        AutoCompleteTextView searchTextView = mSearchView.findViewById(R.id.search_src_text);
        if (searchTextView != null) {
            searchTextView.setThreshold(0);
            searchTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_edit_text_color));
            searchTextView.setHintTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_hint_color));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        // Every change, including clearing the box to an empty string, starts a new search for the
        // selected tab's type; returning true marks the change as handled.
        mSearch = searchText;
        mViewModel.search(mSearch, getSearchType());
        return true;
    }

    /**
     * Called by the view model. The visibility is applied at once and applied again when the alpha
     * animation ends; the animation lasts the platform's short animation time.
     */
    @Override
    public void showProgress(final boolean show) {

        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onItemClick(Search searchObj) {
        // Each result type opens its own screen with the extras that screen reads. A users result
        // without a user name opens nothing; otherwise the profile title is the name prefixed with
        // "@".
        switch (searchObj.getType()) {
            case users:
                if (searchObj.getUserName() != null) {
                    Intent intent = new Intent(getContext(), UserProfileActivity.class);
                    intent.putExtra("title", "@" + searchObj.getUserName());
                    intent.putExtra("userName", searchObj.getUserName());
                    startActivity(intent);
                }
                break;
            case events:
                // intent is declared in the events case and reused by the later cases, which Java
                // allows because all cases share the switch block's scope.
                Intent intent = new Intent(getContext(), EventDetailActivity.class);
                intent.putExtra("eventId", searchObj.getId());
                startActivity(intent);
                break;
            case lineups:
                intent = new Intent(getContext(), ArtistsActivity.class);
                intent.putExtra("lineupId", searchObj.getId());
                startActivity(intent);
                break;
            case artists:
                intent = new Intent(getContext(), ArtistProfileActivity.class);
                intent.putExtra("title", searchObj.getTitle());
                intent.putExtra("artistId", searchObj.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * View model callback after the whole item list changes; every visible row is rebound.
     */
    @Override
    public void notifyItemsChanged() {
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * View model callback after more results are appended; e.g. startPos 20 and itemCount 10
     * inserts rows 20 to 29 without rebinding the first 20.
     */
    @Override
    public void notifyItemsAdded(int startPos, int itemCount) {
        mSearchAdapter.notifyItemRangeInserted(startPos, itemCount);
    }
}

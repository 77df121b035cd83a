/*
 * Screen that lists users in one of two modes chosen from its arguments: a fixed list filtered by
 * following, follower or post id, or a search driven by a search field in the action bar. A
 * UsersFragmentViewModel owns the user list and does the fetching. The fragment's adapter wraps
 * that same list, and the fragment implements UsersFragmentView so the view model can ask it to
 * refresh the adapter. Scrolling near the end asks for more results. A row click goes to the host
 * activity, a follow click toggles state through the view model, and a photo click opens a dialog.
 * Injection and the view model must be set up in onCreate before onViewCreated uses them.
 */
package london.secondscreen.ui.users;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.databinding.FragmentUsersBinding;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.viewmodel.users.UsersFragmentView;
import london.secondscreen.viewmodel.users.UsersFragmentViewModel;

public class UsersFragment extends BaseFragment<UsersFragmentViewModel>
        implements UsersFragmentView, UsersAdapter.OnClickListener, SearchView.OnQueryTextListener {

    @Inject
    Application mApplication;
    @Inject
    IUsersApi mUsersService;
    @Inject
    IPostApi mPostService;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    LocalBroadcastManager mLocalBroadcastManager;

    private OnFragmentListener mListener;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private UsersAdapter mUsersAdapter;
    private SearchView mSearchView;

    /**
     * Each id stays null unless its argument key was passed, and onViewCreated uses null or
     * non-null to pick the mode.
     */
    private Long mFollowingId;
    private Long mFollowerId;
    private Long mPostId;
    private boolean mChat;
    private ProgressBar mProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Whether the key is present decides, not its value, so a stored 0 still selects filtered
        // mode. The fragment must be given an arguments Bundle, since getArguments() is used
        // without a null check.
        if (getArguments().containsKey("followingId")) {
            mFollowerId = getArguments().getLong("followingId", 0);
        }
        if (getArguments().containsKey("followerId")) {
            mFollowingId = getArguments().getLong("followerId", 0);
        }
        if (getArguments().containsKey("postId")) {
            mPostId = getArguments().getLong("postId", 0);
        }
        // Defaults to false and is passed unchanged to every search call.
        mChat = getArguments().getBoolean("chat", false);

        // One view model is made per fragment instance and attached to this view, so its
        // notifyUsersChanged and notifyUsersAdded calls reach the adapter made later in
        // onViewCreated.
        mViewModel = new UsersFragmentViewModel(
                mApplication,
                mUserPreferences,
                mUsersService,
                mPostService,
                mLocalBroadcastManager);

        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentUsersBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_users, container, false);
        final View root = binding.getRoot();
        binding.setViewModel(mViewModel);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProgressView = view.findViewById(R.id.progressBar);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number the listener gives is ignored, because fetchMore takes no arguments.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });

        // A stored current user is required here, since getId() is called on it with no null
        // check.
        User currentUser = mUserPreferences.getUser();

        // The adapter gets the view model's own list, so rows change only after the view model
        // calls one of the notify methods below.
        mUsersAdapter = new UsersAdapter(mViewModel.getItems(), this, currentUser.getId());
        // This must come before setAdapter, because RecyclerView rejects a change to stable ids
        // once an adapter has observers. The ids come from UsersAdapter.getItemId.
        mUsersAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mUsersAdapter);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this.getContext(), mLayoutManager.getOrientation()));

        // For example, with only postId 7 passed, this calls fetchUsers(null, null, 7) and shows
        // no search menu. With no id passed, the menu is turned on and an empty search loads the
        // first results.
        if (mFollowingId != null || mFollowerId != null || mPostId != null) {
            mViewModel.fetchUsers(mFollowingId, mFollowerId, mPostId);
        } else {
            setHasOptionsMenu(true);
            mViewModel.searchUsers("", mChat);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Report this screen as viewed
        reportScreen("users");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchItem.getActionView();
        // Keeps the search field open and focused instead of collapsed to an icon, since search is
        // this mode's only input.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setQueryHint(getString(R.string.menu_search));
        mSearchView.requestFocus();


        // search_src_text is the id of the text field inside the appcompat SearchView. The null
        // check skips recolouring if it is not found.
        EditText edit = mSearchView.findViewById(R.id.search_src_text);
        if (edit != null) {
            edit.setTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_edit_text_color));
            edit.setHintTextColor(ContextCompat.getColor(getContext(), R.color.search_bar_hint_color));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextChange(String searchText) {

        // Every change, including clearing the field to empty, starts a new search, so results
        // follow the typed text live.
        mViewModel.searchUsers(searchText, mChat);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        // Returning true marks the submit as handled. Results already follow text changes, so a
        // submit does nothing more.
        return true;
    }


    @Override
    public void notifyUsersChanged() {
        mUsersAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyUsersAdded(int positionStart, int itemCount) {
        mUsersAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onUserClick(User item) {
        mListener.onUserClick(item);
    }

    @Override
    public void onFollowClick(User item) {

        // Blocked is checked first, so a user who is both blocked and followed is unblocked, not
        // unfollowed.
        if (item.isBlocked()) {
            mViewModel.unblockUser(item);
        } else if(item.isFollowing()) {
            mViewModel.unFollowUser(item);
        } else {
            mViewModel.followUser(item);
        }
    }

    @Override
    public void onPhotoClick(User item) {
        // The dialog is shown with the child fragment manager, so it belongs to this fragment. No
        // tag is given.
        ShowUserPhotoDialog showUserPhotoDialog = new ShowUserPhotoDialog();
        showUserPhotoDialog.setUrlPhoto(item.getPhotoImage());

        showUserPhotoDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentListener. The cast failure is thrown
            // again with a message that names the context.
            mListener = (OnFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment no longer points to the activity it has left.
        mListener = null;
    }

    public interface OnFragmentListener {
        void onUserClick(User item);
    }
}

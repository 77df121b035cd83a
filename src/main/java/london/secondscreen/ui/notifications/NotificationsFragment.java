/*
 * Shows the user's notifications in a paged list and sends taps to a post or user profile screen.
 * Injected fields feed a NotificationsFragmentViewModel created in onCreate. The view model owns
 * the item list, which the adapter reads directly, and calls back through notifyItemsChanged and
 * notifyItemsAdded to refresh rows. Scrolling near the end asks the view model for more, and every
 * resume triggers a fetch. An options menu opens the notification settings screen.
 */
package london.secondscreen.ui.notifications;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.INotificationsApi;
import london.secondscreen.databinding.FragmentNotificationsBinding;
import london.secondscreen.model.Notification;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;
import london.secondscreen.viewmodel.notifications.NotificationsFragmentView;
import london.secondscreen.viewmodel.notifications.NotificationsFragmentViewModel;

public class NotificationsFragment extends BaseFragment<NotificationsFragmentViewModel> implements NotificationsFragmentView, NotificationAdapter.OnClickListener {
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    INotificationsApi mNotificationsApi;

    // region Fields

    private RecyclerView mRecyclerView;
    private NotificationAdapter mEventsAdapter;
    private LinearLayoutManager mLayoutManager;

    // endregion

    // region Lifecycle


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        mViewModel = new NotificationsFragmentViewModel(mApplication, mUserPreferences, mNotificationsApi);
        // Attaching registers this fragment as the view the model calls back for list updates.
        mViewModel.attach(this);

        // Without this, onCreateOptionsMenu is not called and the settings entry never appears.
        setHasOptionsMenu(true);
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        FragmentNotificationsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        View view = binding.getRoot();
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

        //Animations
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                mViewModel.fetchMore();
            }
        });

        // The adapter reads the view model's list directly, so the notify calls below are how rows
        // learn of changes; stable ids use each notification's id.
        mEventsAdapter = new NotificationAdapter(mViewModel.getItems(), this);
        mEventsAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mEventsAdapter);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                mLayoutManager.getOrientation()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from a post or profile screen, with true
        // passed to fetch.
        mViewModel.fetch(true);

        reportScreen("notifications");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notifications_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(getContext(), NotificationsSettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // endregion

    // region NotificationsFragmentView

    @Override
    public void notifyItemsChanged() {
        // Rebinds every row; unlike the range insert below, it runs no insert animation.
        mEventsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(int positionStart, int itemCount) {
        // Positions refer to the list after the items were added; for example, 20 items appended
        // to a list of 20 arrive as (20, 20).
        mEventsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onNotificationClick(Notification notification) {
        // Opening a post needs both a shareable id and a type equal to "post" in any letter case.
        // Otherwise a user name opens that profile, and a notification with neither does nothing.
        if (notification.getShareableId() != null && notification.getShareableType() != null && notification.getShareableType().equalsIgnoreCase("post")) {
            Intent intent = new Intent(getContext(), PostDetailActivity.class);
            intent.putExtra("title", getString(R.string.title_post));
            intent.putExtra("postId", notification.getShareableId());
            // CLEAR_TOP reuses an existing instance of the target activity in the task and
            // finishes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (notification.getUserName() != null) {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            // The title is the user name with an @ prefix.
            intent.putExtra("title", "@" + notification.getUserName());
            intent.putExtra("userName", notification.getUserName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    // endregion
}

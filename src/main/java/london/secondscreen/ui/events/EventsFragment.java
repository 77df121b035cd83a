/*
 * Shows a paged list of events backed by EventsFragmentViewModel. The fragment builds the view
 * model in onCreate from the "subType" argument, the injected services and the host's IComingSoon.
 * The view model calls back through notifyItemsChanged and notifyItemsAdded. The adapter shares
 * the view model's item list, so changes to that list show up after those notifications. Scrolling
 * near the end calls fetchMore. A local "refresh_news_feeds" broadcast that carries an event
 * replaces the matching row in place. Tapping a row opens EventDetailActivity with that event.
 */
package london.secondscreen.ui.events;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.databinding.FragmentEventsBinding;
import london.secondscreen.model.Event;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.events.EventsFragmentView;
import london.secondscreen.viewmodel.events.EventsFragmentViewModel;

public class EventsFragment extends BaseFragment<EventsFragmentViewModel> implements EventsFragmentView, EventsAdapter.OnClickListener {

    @Inject
    UserPreferences mUserPreferences;

    @Inject
    Application mApplication;

    @Inject
    IEventsApi mEventsApi;

    /**
     * Value of the "subType" argument, or null when there are no arguments or no such key.
     */
    private String mType;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private EventsAdapter mEventsAdapter;

    /**
     * The host activity, cast in onAttach. onAttach runs before onCreate, so this is already set
     * when the view model is built.
     */
    private IComingSoon mComingSoon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MyApplication application = (MyApplication) getContext().getApplicationContext();
        // Injection has to come before the view model is built, since its constructor takes the
        // injected fields.
        application.getAppComponent().inject(this);

        if (getArguments() != null)
            mType = getArguments().getString("subType", null);

        mViewModel = new EventsFragmentViewModel(mType, mApplication, mUserPreferences, mEventsApi, mComingSoon);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentEventsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false);
        View v = binding.getRoot();
        binding.setViewModel(mViewModel);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Marks the RecyclerView's own size as independent of adapter contents, which lets it skip
        // re-measuring itself on item changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number is ignored. The view model decides what to load next.
                mViewModel.fetchMore();
            }
        });

        // The adapter wraps the view model's own list instance, not a copy. This is why the
        // receiver below can update it in place.
        mEventsAdapter = new EventsAdapter(mViewModel.getItems(), this);
        // Stable ids must be set before setAdapter: RecyclerView throws once the adapter has
        // observers.
        mEventsAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mEventsAdapter);

        DividerItemDecoration itemDecor = new DividerItemDecoration(getContext(), mLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(itemDecor);

        mViewModel.fetch(false);

        // Registered once the view exists and unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver,
                new IntentFilter("refresh_news_feeds"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void notifyItemsChanged() {
        mEventsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(int from, int size) {
        mEventsAdapter.notifyItemRangeInserted(from, size);
    }

    @Override
    public void onEventClick(Event item) {

        final Intent intent = new Intent(getContext(), EventDetailActivity.class);
        // Only "event" is sent, so EventDetailActivity shows it directly without fetching.
        intent.putExtra("event", item);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        reportScreen("events");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IComingSoon. Any other context ends in a ClassCastException.
        try {
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mComingSoon = null;
    }

    /**
     * Finds the broadcast event in the list with indexOf, which relies on Event's equals. It
     * replaces that item and redraws just that row. Broadcasts without an "event" extra, or with
     * an event not in the list, are ignored.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("event")) {

                final Event event = intent.getParcelableExtra("event");
                final int index = mViewModel.getItems().indexOf(event);

                if (index != -1) {
                    mViewModel.getItems().set(index, event);
                    mEventsAdapter.notifyItemChanged(index);
                }
            }
        }
    };

}

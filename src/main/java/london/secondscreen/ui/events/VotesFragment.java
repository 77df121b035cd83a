/*
 * Shows a paged list of songs for one event that users can like, driven by VotesFragmentViewModel.
 * onAttach captures the host as IComingSoon, onCreate injects dependencies and builds the view
 * model from the event id argument, and onCreateView binds the layout to it. onViewCreated then
 * wires the RecyclerView, adapter and endless scrolling before the first fetch. The view model
 * calls back through the VotesFragmentView methods to refresh the adapter, and like clicks on rows
 * reach it through onLikeClick.
 */
package london.secondscreen.ui.events;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.IPollsApi;
import london.secondscreen.databinding.FragmentVotesBinding;
import london.secondscreen.model.Song;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.events.VotesFragmentView;
import london.secondscreen.viewmodel.events.VotesFragmentViewModel;

public class VotesFragment extends BaseFragment<VotesFragmentViewModel> implements VotesFragmentView, VotesAdapter.OnClickListener {

    /**
     * Event whose songs are listed; stays 0 when the fragment has no arguments or no "eventId"
     * entry.
     */
    private long mEventId;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private VotesAdapter mVotesAdapter;
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    IEventsApi mEventsApi;
    @Inject
    IPollsApi mPollsApi;
    @Inject
    ILikesApi mLikesApi;
    /**
     * Host activity seen as IComingSoon; set in onAttach, handed to the view model in onCreate and
     * cleared in onDetach.
     */
    private IComingSoon mComingSoon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        if (getArguments() != null) {
            // Android runs onAttach before onCreate, so mComingSoon is already set when the view
            // model is built below, and the injection just above has filled every other
            // constructor argument except the id.
            mEventId = getArguments().getLong("eventId", 0);
        }
        mViewModel = new VotesFragmentViewModel(mEventId, mEventsApi, mPollsApi, mLikesApi, mApplication, mUserPreferences, mComingSoon);
        mViewModel.attach(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentVotesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_votes, container, false);

        View view = binding.getRoot();

        // Bind your view using data binding.
        binding.setViewModel(mViewModel);

        // Return the regular View, not the binding one.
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
        // Each time the listener asks for another page, the view model fetches the next batch; the
        // page number it supplies is not used.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });

        // The adapter works over the view model's item list and total likes, so the notify
        // callbacks below only need to tell it what changed.
        mVotesAdapter = new VotesAdapter(getContext(), mViewModel.getItems(), this, mViewModel.getTotalLikes());
        // Stable ids must be turned on before setAdapter, because RecyclerView rejects the change
        // once the adapter has observers.
        mVotesAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mVotesAdapter);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), mLayoutManager.getOrientation()));
        // The first fetch runs last, so any notify callback it triggers finds mVotesAdapter
        // already set; these callbacks rely on onViewCreated having run.
        mViewModel.fetch(false);
    }

    @Override
    public void notifyItemsChanged() {
        mVotesAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(int positionStart, int itemCount) {
        mVotesAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast when the host doesn't implement IComingSoon, rethrowing with the host's
            // description in the message.
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment holds no detached activity.
        mComingSoon = null;
    }

    @Override
    public void onLikeClick(Song song) {
        mViewModel.like(song);
    }

    @Override
    public void notifyItemChanged(int position) {
        // A negative position, such as -1, is dropped instead of being passed to the adapter.
        if (position >= 0) {
            mVotesAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void notifyItemsChanged(int index, int count) {
        mVotesAdapter.notifyItemRangeChanged(index, count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as "votes" each time the fragment resumes.
        reportScreen("votes");
    }
}

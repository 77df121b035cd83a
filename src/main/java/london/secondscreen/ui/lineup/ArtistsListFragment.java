/*
 * Shows a paged list of all artists, with ArtistsFragmentViewModel owning the data and this
 * fragment wiring views to it. onAttach takes the host as IComingSoon, onCreate injects
 * dependencies and builds and attaches the view model, and onViewCreated gives the adapter the
 * view model's own item list and starts the first fetch. Scrolling near the end asks the view
 * model for more. The view model reports changes back through notifyItemsChanged and
 * notifyItemsAdded, which forward them to the adapter.
 */
package london.secondscreen.ui.lineup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.databinding.FragmentArtistsListBinding;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Lineup;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.artists.ArtistsFragmentView;
import london.secondscreen.viewmodel.artists.ArtistsFragmentViewModel;

public class ArtistsListFragment extends BaseFragment<ArtistsFragmentViewModel>
        implements ArtistsFragmentView, ArtistClickListener, LineupClickListener {

    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    ILineupApi mLineupApi;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ArtistsAdapter mAdapter;
    /**
     * Set in onAttach, which runs before onCreate, so the view model receives the host activity;
     * cleared again in onDetach.
     */
    private IComingSoon mComingSoon;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Relies on the injection call just before it; without it the view model would receive
        // null dependencies.
        mViewModel = new ArtistsFragmentViewModel(mApplication, mUserPreferences, mLineupApi, mComingSoon);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final FragmentArtistsListBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_artists_list, container, false);
        final View view = binding.getRoot();
        // The layout binds to the view model, which already exists because onCreate runs before
        // onCreateView.
        binding.setViewModel(mViewModel);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The page number passed in is not used; fetchMore is called with no arguments.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {
                mViewModel.fetchMore();
            }
        });

        // The view model's list is passed by reference through a raw-type cast, so items it adds
        // show up once it notifies; the adapter gets no lineup.
        mAdapter = new ArtistsAdapter(getContext(),
            null, (List<Object>) (List) mViewModel.getItems(), this, this);
        mAdapter.setHasStableIds(true);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
            getContext(), mLayoutManager.getOrientation()));

        // The first load starts only after the adapter is attached, so the notify callbacks always
        // have an adapter to reach.
        mViewModel.fetch(false);
    }

    @Override
    public void notifyItemsChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(final int positionStart, final int itemCount) {
        // Lets the RecyclerView animate just the appended range; e.g. 20 new artists after 40
        // existing arrive as positionStart 40, itemCount 20.
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onArtistClick(final Artist artist) {
        final Intent intent = new Intent(getContext(), ArtistProfileActivity.class);
        intent.putExtra("title", artist.getName());
        intent.putExtra("artistId", artist.getId());
        // No stageId extra is added here.
        startActivity(intent);
    }

    @Override
    public void onLineupClick(final Lineup lineup) {

    }

    @Override
    public void onFavorClick(final Lineup lineup) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so each return to this screen is reported again.
        reportScreen("artists");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement IComingSoon fails at attach time with a
            // ClassCastException.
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
}

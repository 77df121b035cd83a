/*
 * Displays the available maps as a list or grid and opens MapActivity when one is tapped. onAttach
 * takes the host as IComingSoon, onCreate injects dependencies and builds MapFragmentViewModel,
 * and onViewCreated wires the RecyclerView to a MapsAdapter before asking the view model to load
 * maps. The view model reports back through setMaps, which refills the one list shared with the
 * adapter and tells the adapter to redraw.
 */
package london.secondscreen.ui.sitemap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IMapsApi;
import london.secondscreen.databinding.FragmentMapsBinding;
import london.secondscreen.model.MapItem;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.sitemap.MapFragmentView;
import london.secondscreen.viewmodel.sitemap.MapFragmentViewModel;

public class MapsFragment extends BaseFragment<MapFragmentViewModel> implements MapFragmentView, MapsAdapter.OnClickListener {

    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    IMapsApi mMapsApi;

    private LinearLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;
    private MapsAdapter mMapsAdapter;

    /**
     * Created once in onCreate and handed to the adapter by reference; setMaps changes its
     * contents rather than replacing it, so the adapter always reads the current data.
     */
    private List<MapItem> mItems;

    private IComingSoon mComingSoon;


    public MapsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Injection has to come first because the view model is built from the injected fields;
        // mComingSoon is already set here because onAttach runs before onCreate.
        mViewModel = new MapFragmentViewModel(mApplication, mMapsApi, mComingSoon, mUserPreferences);
        mViewModel.attach(this);

        mItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentMapsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_maps, container, false);

        View v = binding.getRoot();
        binding.setViewModel(mViewModel);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        final int columns = getResources().getInteger(R.integer.category_columns);
        // GridLayoutManager is a subclass of LinearLayoutManager, so either one fits the field; a
        // category_columns of 2 gives a two-column grid, and 1 gives a plain list.
        mLayoutManager = columns > 1 ? new GridLayoutManager(getContext(), columns) : new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mMapsAdapter = new MapsAdapter(mItems, this, 1f);
        // Stable ids hold because MapsAdapter.getItemId returns each item's own id rather than its
        // position.
        mMapsAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mMapsAdapter);

        // Adding both orientations gives a grid dividers between columns as well as between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));


        // Loading starts only after the adapter exists, because setMaps calls notifyDataSetChanged
        // on it.
        mViewModel.loadMaps();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("maps");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mComingSoon = null;
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onMapClick(View view, MapItem item) {
        Intent intent = new Intent(getContext(), MapActivity.class);
        intent.putExtra("title", item.getTitle());
        // Passing the MapItem as an extra compiles only if MapItem is Parcelable or Serializable;
        // the receiving activity reads it back under the key mapItem.
        intent.putExtra("mapItem", item);
        startActivity(intent);
    }

    @Override
    public void setMaps(List<MapItem> items) {
        mItems.clear();
        mItems.addAll(items);
        mMapsAdapter.notifyDataSetChanged();
    }
}

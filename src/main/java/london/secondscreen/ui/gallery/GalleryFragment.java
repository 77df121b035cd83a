/*
 * Shows galleries in a list or grid and opens a photo or video screen on click, keeping the
 * shared-element return transition pointed at the right grid item. onCreate injects dependencies,
 * registers the exit SharedElementCallback on the host activity and builds
 * GalleryFragmentViewModel. onViewCreated sets up the RecyclerView, adapter and paging, then
 * starts the first fetch. When the photo screen returns, onReenter stores its positions in
 * mTmpReenterState, scrolls there and postpones the transition until the next draw; the callback
 * then reads that state once to remap the shared element and clears it.
 */
package london.secondscreen.ui.gallery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.app.SharedElementCallback;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.IGalleryApi;
import london.secondscreen.databinding.FragmentGalleryBinding;
import london.secondscreen.model.Gallery;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.Reenter;
import london.secondscreen.ui.photo.PhotoViewActivity;
import london.secondscreen.ui.video.VideoViewActivity;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.gallery.GalleryFragmentView;
import london.secondscreen.viewmodel.gallery.GalleryFragmentViewModel;

public class GalleryFragment extends BaseFragment<GalleryFragmentViewModel> implements GalleryFragmentView, GalleryAdapter.OnClickListener, Reenter {

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private GalleryAdapter mGalleryAdapter;
    @Inject
    Application mApplication;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    IGalleryApi mGalleryApi;
    /**
     * Null unless the arguments contain "galleryId"; passed as is to the view model.
     */
    private Long mGalleryId;

    private IComingSoon mComingSoon;
    // We listen to the transition event for the fragment and remap our shared element to the one
    // the user last interacted with on the grid.
    private Bundle mTmpReenterState;
    /**
     * With no pending reenter state, the default shared-element mapping is left as it is.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mTmpReenterState != null) {
                // Bundle.getInt returns 0 for a missing key, so a return without positions reads
                // as 0 and 0 and changes nothing.
                int startingPosition = mTmpReenterState.getInt("starting_album_position");
                int currentPosition = mTmpReenterState.getInt("current_album_position");
                if (startingPosition != currentPosition) {
                    // If startingPosition != currentPosition the user has moved to a different
                    // item in the detail screen. This code updates the shared element mapping
                    // so that the correct grid item is used as the shared element in this
                    // Activity transition.
                    String transitionName = "trans_" + mViewModel.getItems().get(currentPosition).getId();
                    // Looks the row up by the tag GalleryAdapter set; for example, with starting
                    // position 2, current position 5 and item 5 having id 42, it searches for
                    // "trans_42". If that row is not attached, the result is null and the default
                    // mapping stays.
                    View sharedElement = mRecyclerView.findViewWithTag(transitionName);

                    if (sharedElement != null) {
                        // Found a mapped view, so replace the shared element with it
                        names.clear();
                        names.add(transitionName);
                        sharedElements.clear();
                        sharedElements.put(transitionName, sharedElement);
                    }
                }
                // Cleared whether or not a remap happened, so one reenter state serves a single
                // transition only.
                mTmpReenterState = null;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Shared-element transitions need API 21, so the exit callback is registered only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().setExitSharedElementCallback(mCallback);
        }
        if (getArguments() != null && getArguments().containsKey("galleryId")) {
            mGalleryId = getArguments().getLong("galleryId");
        }
        // The view model takes the injected fields, so the injection at the top of onCreate must
        // come first; mComingSoon was set in onAttach, which runs before onCreate.
        mViewModel = new GalleryFragmentViewModel(mApplication, mUserPreferences, mGalleryApi, mComingSoon, mGalleryId);
        mViewModel.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentGalleryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false);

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

        int columnCount = getResources().getInteger(R.integer.category_columns);
        // A category_columns value above 1 gives a grid with that many columns, otherwise a
        // one-column list; GridLayoutManager extends LinearLayoutManager, so one field holds
        // either.
        if (columnCount > 1) {
            mLayoutManager = new GridLayoutManager(getContext(), columnCount);
        } else {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging ignores the page number and asks the view model for the next batch.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });
        mGalleryAdapter = new GalleryAdapter(mViewModel.getItems(), this);
        // Stable ids must be set before setAdapter; the adapter reports gallery ids as item ids.
        mGalleryAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mGalleryAdapter);
        // One divider per orientation outlines the cells in both directions.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The first fetch comes after the adapter exists, since the notify callbacks use
        // mGalleryAdapter.
        mViewModel.fetch(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportScreen("galleries");
    }

    @Override
    public void notifyItemsChanged() {
        mGalleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsAdded(int positionStart, int itemCount) {
        mGalleryAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast when the host doesn't implement IComingSoon, rethrowing with the host's
            // description.
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        mComingSoon = null;
    }

    @Override
    public void onItemClick(View view, Gallery item) {
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        // The photo screen receives only the gallery id.
        intent.putExtra("galleryId", item.getId());

        startActivity(intent);
        // A null gallery name is reported as an empty string, together with the gallery id.
        Analytics.reportEvent(
                getContext(),
                "gallery",
                "Gallery",
                "VIEW",
                item.getName() == null ? "" : item.getName(),
                item.getId());
    }

    @Override
    public void onVideoClick(Gallery item) {
        Intent intent = new Intent(getContext(), VideoViewActivity.class);
        // Passes the gallery's video file under "videoUrl" to the video screen.
        intent.putExtra("videoUrl", item.getVideoFile());
        startActivity(intent);
    }

    @Override
    public void onReenter(Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Copies the returned extras into a new Bundle so the shared-element callback can read
            // them later, after this intent is gone.
            mTmpReenterState = new Bundle(data.getExtras());
            int startingPosition = mTmpReenterState.getInt("starting_album_position");
            int currentPosition = mTmpReenterState.getInt("current_album_position");
            // A return with equal positions needs no scroll; otherwise the current item is brought
            // into view so its row can be found by tag.
            if (startingPosition != currentPosition) {
                // The user moved to a different item, so bring it into view.
                mRecyclerView.scrollToPosition(currentPosition);
            }
            // Hold the enter transition until the list has been laid out again.
            postponeEnterTransition();
            // The listener removes itself on the first pre-draw, requests a new layout and resumes
            // the postponed transition, so the transition waits until the RecyclerView is about to
            // draw after the scroll.
            mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mRecyclerView.requestLayout();
                            startPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }
}

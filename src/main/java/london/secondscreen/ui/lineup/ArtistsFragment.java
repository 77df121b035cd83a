/*
 * Shows one stage's lineup: a header row for the stage and lineup, then that lineup's artists,
 * built from the fragment arguments into the list ArtistsAdapter expects. Tapping an artist opens
 * ArtistProfileActivity with the artist and stage ids. When the stored app menus include a maps
 * entry, a map action appears. Choosing it filters the stored maps down to those with points for
 * this stage, then opens MapActivity directly for one match or through a chooser for several. The
 * filtered maps are cached in mRelatedMapItems after first use.
 */
package london.secondscreen.ui.lineup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.MapItem;
import london.secondscreen.model.MapPoint;
import london.secondscreen.model.Stage;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.sitemap.MapActivity;

public class ArtistsFragment extends Fragment
    implements ArtistClickListener, LineupClickListener {

    private Lineup mLineup;
    private Stage mStage;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ArtistsAdapter mAdapter;
    /**
     * Null until the map action is first chosen, then reused for the life of this fragment even if
     * the stored maps change.
     */
    private List<MapItem> mRelatedMapItems;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ArtistsActivity.createFragment sets both keys; a fragment built without arguments would
        // fail here.
        mLineup = getArguments().getParcelable("lineup");
        mStage = getArguments().getParcelable("stage");

        // Without this call the options-menu overrides below are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artists, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter survives when only the view is recreated, so the list and its stable ids are
        // kept and the new RecyclerView just receives the existing adapter.
        if (mAdapter == null) {
            final List<Object> items = new ArrayList<>();
            // The header always sits at position 0, ahead of the artists.
            items.add(new Pair<>(mStage, mLineup));
            // A null artist list leaves the header as the only row.
            if (mLineup.getArtists() != null)
                items.addAll(mLineup.getArtists());

            mAdapter = new ArtistsAdapter(getContext(), mLineup, items, this, this);
            mAdapter.setHasStableIds(true);
        }

        // Added on each onViewCreated, but each call decorates a newly inflated RecyclerView, so
        // dividers do not stack.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
            getContext(), mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final List<AppMenu> list = AppPreferences.load(getContext(), "menus", AppMenu.class);
        for (AppMenu appMenu : list) {
            if (appMenu.content.startsWith("maps://"))
            {
                inflater.inflate(R.menu.artist_profile, menu);
                break;
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.map)
        {
            if (mRelatedMapItems == null)
                mRelatedMapItems= getMapsByStageId();

            // Zero matches show a toast, one opens the map at once, more open a chooser; e.g. with
            // maps [North, South], tapping South passes index 1 back into mRelatedMapItems.
            if (!mRelatedMapItems.isEmpty()) {
                if (mRelatedMapItems.size() == 1) {
                    startMapActivity(mRelatedMapItems.get(0));
                } else {
                    final CharSequence[] items = new CharSequence[mRelatedMapItems.size()];
                    for (int i = 0; i < mRelatedMapItems.size(); i++)
                        items[i] = mRelatedMapItems.get(i).getTitle();

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Select map");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            startMapActivity(mRelatedMapItems.get(which));
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.create().show();
                }
            } else
                Toast.makeText(getContext(), "No maps available", Toast.LENGTH_LONG).show();

            // The map action is consumed in every branch, including the empty one.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void startMapActivity(final MapItem mapItem) {
        final Intent intent = new Intent(getContext(), MapActivity.class);
        intent.putExtra("title", mapItem.getTitle());
        intent.putExtra("mapItem", mapItem);
        startActivity(intent);
    }

    // Returns the maps that contain this stage, each reduced to the points belonging to it.
    public List<MapItem> getMapsByStageId() {
        List<MapItem> result = new ArrayList<>();
        // Maps come from stored preferences; a matching item has its point list replaced by the
        // subset that names this stage.
        List<MapItem> mapItems = AppPreferences.load(getContext(), "maps", MapItem.class);
        for (MapItem item : mapItems) {
            if (item.getPoints() == null)
                continue;

            ArrayList<MapPoint> points = null;
            for (MapPoint point : item.getPoints()) {
                if (point.getStages() == null)
                    continue;

                // break stops at the first matching id, so a point listing the stage more than
                // once is added once.
                for (Long stageId : point.getStages()) {
                    if (stageId.equals(mStage.getId())) {
                        if (points == null)
                            points = new ArrayList<>();
                        points.add(point);
                        break;
                    }
                }
            }

            // Maps with no matching point are left out; e.g. points P1 (stages 3, 5) and P2 (stage
            // 4) with this stage at 5 keep only P1.
            if (points != null) {
                item.setPoints(points);
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onArtistClick(final Artist artist) {
        final Intent intent = new Intent(getContext(), ArtistProfileActivity.class);
        intent.putExtra("title", artist.getName());
        intent.putExtra("artistId", artist.getId());
        // Unlike the list in ArtistsListFragment, this also passes the stage id to the profile
        // screen.
        intent.putExtra("stageId", mStage.getId());
        startActivity(intent);
    }

    @Override
    public void onLineupClick(final Lineup lineup) {

    }

    @Override
    public void onFavorClick(final Lineup lineup) {

    }
}

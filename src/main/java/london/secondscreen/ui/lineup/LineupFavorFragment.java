/*
 * Shows the user's favourite lineups as a list grouped under date headers, read from
 * FavoritesModel. load() calls loadFavor, which sorts the favourites by day, start time and title
 * using the sort preferences. It then turns the sorted list into a mixed list of Date headers and
 * LineupFavor rows off the main thread, and the result refills mItems, the same list the adapter
 * was given, on the main thread. Taps come back through LineupClickListener: a lineup tap opens an
 * artist page, and a favourite tap removes the favourite, clears its reminder and reloads. mItems
 * and the disposable container are created in onCreate, before the view uses them.
 */
package london.secondscreen.ui.lineup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Lineup;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.utils.LongUtils;

public class LineupFavorFragment extends Fragment implements LineupClickListener {

    private RecyclerView mRecyclerView;
    private TextView mEmptyTextView;
    private LinearLayoutManager mLayoutManager;
    private LineupsFavorAdapter mAdapter;
    /**
     * Holds Date headers and LineupFavor rows in display order; the adapter receives this same
     * list object, so it is refilled in place rather than reassigned.
     */
    private List<Object> mItems;

    /**
     * Collects load subscriptions so that onDestroy can drop any that are still pending.
     */
    private CompositeDisposable mCompositeDisposable;

    public static LineupFavorFragment newInstance() {
        return new LineupFavorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = new ArrayList<>();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lineup_favor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyTextView = view.findViewById(R.id.empty_view);
        // The empty-state font is loaded from assets under fonts/, with its file name taken from a
        // string resource.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" +
                getString(R.string.brandable_font_light));
        mEmptyTextView.setTypeface(tf);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new LineupsFavorAdapter(getContext(), mItems, this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);

        // Sets the empty view from whatever mItems holds now, before the asynchronous load refills
        // it.
        adjustEmptyView();

        load();
    }

    public void adjustEmptyView() {
        if (mItems == null || mItems.isEmpty()) {
            mEmptyTextView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Preferences are read when loadFavor is called, but the stored favourites are read and sorted
     * only when the returned Observable is subscribed.
     */
    public static Observable<List<LineupFavor>> loadFavor(final Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The start hour is converted to milliseconds into the day: the default 6 gives 6 × 3600 ×
        // 1000 = 21,600,000.
        final long lineupStartHour = prefs.getInt("lineupStartHour", 6) * 3600L * 1000L;
        String defSort = context.getString(R.string.sort_order);
        // "ASC" gives -1, which flips compareTime's descending result into ascending order; any
        // other value keeps it descending.
        final int reverse = prefs.getString("lineupSort", defSort).equals("ASC") ? -1 : 1;

        return Observable.fromCallable(
                new Callable<List<LineupFavor>>() {
                    @Override
                    public List<LineupFavor> call() throws Exception {
                        List<LineupFavor> favors = FavoritesModel.loadAll(context);
                        Collections.sort(favors, new Comparator<LineupFavor>() {
                            @Override
                            public int compare(LineupFavor f1, LineupFavor f2) {
                                // Days always sort earliest first, whatever the sort preference;
                                // only start times within a day follow it.
                                int compare = LongUtils.compare(f1.mLineup.getDayDate(), f2.mLineup.getDayDate());
                                if (compare != 0) return compare;
                                compare = reverse * compareTime(f1.mLineup.getStartTime(), f2.mLineup.getStartTime());
                                if (compare != 0) return compare;
                                // Null titles compare as empty strings, so among equal times they
                                // come before any non-empty title.
                                String title1 = f1.mLineup.getTitle() == null ? "" : f1.mLineup.getTitle();
                                String title2 = f2.mLineup.getTitle() == null ? "" : f2.mLineup.getTitle();
                                return title1.compareTo(title2);
                            }

                            // times up to the lineup start hour belong to the end of the day
                            private int compareTime(long t1, long t2) {
                                // The raw result is descending on a clock where the early hours
                                // come last. With start hour 6 (21,600,000 ms), t1 = 2:00
                                // (7,200,000) and t2 = 22:00 (79,200,000) take the t1 branch and
                                // return -1, putting 2:00 first. ASC's -1 turns this into 1, so
                                // 2:00 follows 22:00.
                                if (t2 == t1) {
                                    return 0;
                                } else if (t2 <= lineupStartHour && t1 <= lineupStartHour) {
                                    return LongUtils.compare(t2, t1);
                                } else if (t2 <= lineupStartHour) {
                                    return 1;
                                } else if (t1 <= lineupStartHour) {
                                    return -1;
                                } else {
                                    return LongUtils.compare(t2, t1);
                                }
                            }
                        });
                        return favors;
                    }
                }
        );
    }

    public void load() {
        // With hide_lineup_time set, headers carry the full start date and time, so a new header
        // appears whenever consecutive favourites start at different moments; otherwise each
        // header is the UTC midnight of its day.
        final boolean hideTime = getResources().getBoolean(R.bool.hide_lineup_time);

        mCompositeDisposable.add(
                loadFavor(getContext())
                        .map(new Function<List<LineupFavor>, List<Object>>() {
                            @Override
                            public List<Object> apply(List<LineupFavor> artists) throws Exception {
                                Calendar cal = Calendar.getInstance();
                                // UTC makes zeroing the hour fields below yield midnight UTC of
                                // dayDate, whatever the device time zone.
                                cal.setTimeZone(TimeZone.getTimeZone("UTC"));

                                Date lastDate = null;

                                List<Object> objects = new ArrayList<>();

                                for (LineupFavor favor : artists) {
                                    if (hideTime) {
                                        cal.setTime(new Date(favor.mLineup.getDayDate() + favor.mLineup.getStartTime()));
                                    } else {
                                        cal.setTime(new Date(favor.mLineup.getDayDate()));
                                        cal.set(Calendar.HOUR_OF_DAY, 0);
                                        cal.set(Calendar.MINUTE, 0);
                                        cal.set(Calendar.SECOND, 0);
                                        cal.set(Calendar.MILLISECOND, 0);
                                    }
                                    Date curDate = cal.getTime();
                                    // A header is emitted only when it differs from the previous
                                    // one, which relies on the list already being sorted by day;
                                    // the first favourite always gets one.
                                    if (lastDate == null || lastDate.compareTo(curDate) != 0) {
                                        objects.add(curDate);
                                        lastDate = curDate;
                                    }
                                    objects.add(favor);
                                }
                                return objects;
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Object>>() {
                                       @Override
                                       public void accept(List<Object> objects) throws Exception {
                                           // Runs on the main thread; the list is refilled before
                                           // the adapter is notified, so it redraws from the new
                                           // contents.
                                           mItems.clear();
                                           mItems.addAll(objects);
                                           adjustEmptyView();
                                           mAdapter.notifyDataSetChanged();
                                       }
                                   },

                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // errors are ignored
                                    }
                                }
                        )
        );
    }

    @Override
    public void onLineupClick(Lineup lineup) {
        // The tapped lineup is matched by id to find the favourite that holds its stage; with no
        // match, nothing happens.
        for (Object item : mItems) {
            if (item instanceof LineupFavor) {
                LineupFavor favor = (LineupFavor) item;
                if (favor.mLineup.getId() == lineup.getId()) {
                    // lineup is clicked
                    if (TextUtils.isEmpty(lineup.getDescription()) &&
                            lineup.getArtists() != null &&
                            lineup.getArtists().size() == 1) {
                        // A lineup with no description and exactly one artist opens that artist's
                        // profile directly; any other lineup opens the artists list with its
                        // stage.
                        Artist artist = lineup.getArtists().get(0);
                        Intent intent = new Intent(getContext(), ArtistProfileActivity.class);
                        intent.putExtra("title", artist.getName());
                        intent.putExtra("artist", artist);
                        intent.putExtra("stageId", favor.mStage.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), ArtistsActivity.class);
                        intent.putExtra("lineup", lineup);
                        intent.putExtra("stage", favor.mStage);
                        startActivity(intent);
                    }
                    // Stops at the first match, since ids are unique keys in the store.
                    break;
                }
            }
        }
    }

    @Override
    public void onFavorClick(Lineup lineup) {
        FavoritesModel.removeItem(getContext(), Long.toString(lineup.getId()));
        // The reminder goes with the favourite, as on the stage's page.
        AlarmReceiver.clearReminder(getContext(), (int) lineup.getId());

        // Reloaded rather than edited in place, so a day left without favourites loses its header
        // and an empty list shows the empty view.
        load();
        // Lets the activity rebuild its options menu after the change; this is skipped when the
        // fragment is no longer attached.
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "lineupFavourites");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending loads so that their result is never delivered after destruction;
        // clear() leaves the container usable.
        mCompositeDisposable.clear();
    }
}

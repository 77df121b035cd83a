/*
 * Shows the lineups of one stage on one day, and handles taps on a lineup and on its favourite
 * toggle. The lineups are read from local storage on a computation thread and sorted by day, by
 * start time and then by title. The sorted result replaces the contents of mLineups on the main
 * thread, and the adapter is redrawn. Toggling a favourite schedules or clears a reminder, sends a
 * like to the server and reports an analytics event. Every background subscription is kept in
 * mCompositeDisposable so that onDestroy can cancel it.
 */
package london.secondscreen.ui.lineup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.response.LikeResponse;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.services.lineup.LineupIntentService;
import london.secondscreen.utils.LongUtils;

/**
 * Handles row and favourite taps from the adapter it creates as the LineupClickListener.
 */
public class StageFragment extends Fragment implements LineupClickListener {

    @Inject
    ILikesApi mLikesApi;
    /**
     * Holds the load and like subscriptions so they can be cancelled together in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * The same list instance is handed to the adapter, so load refills it in place instead of
     * replacing it.
     */
    private ArrayList<Lineup> mLineups;
    private LineupsAdapter mAdapter;
    /**
     * Day the stage's lineups are stored under; together with the stage id it builds the storage
     * name used in load.
     */
    private long mDate;
    private Stage mStage;

    /**
     * The "date" and "stage" keys must match the ones read back in onCreate.
     */
    public static StageFragment newInstance(long date, Stage stage) {
        Bundle args = new Bundle();
        args.putLong("date", date);
        args.putParcelable("stage", stage);

        StageFragment fragment = new StageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Created here rather than in onViewCreated so one container lives for the whole fragment
        // and onDestroy can clear it.
        mCompositeDisposable = new CompositeDisposable();

        mLineups = new ArrayList<>();

        // getArguments is only set by newInstance, so a fragment built any other way has no
        // arguments here.
        mDate = getArguments().getLong("date");
        mStage = getArguments().getParcelable("stage");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stage, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter outlives a destroyed view, so it is built only once, and a recreated view
        // reuses it along with its list.
        if (null == mAdapter) {
            mAdapter = new LineupsAdapter(getContext(), mLineups, this);
            mAdapter.setHasStableIds(true);
        }
        // A divider is added to each new RecyclerView because the decoration belongs to the view,
        // not to the kept adapter.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);

        // Runs on every view creation, so returning to the fragment reloads the stored lineups.
        load();
    }

    @Override
    public void onLineupClick(Lineup lineup) {
        // The artist profile is opened only when the lineup has no description and exactly one
        // artist; a null or larger artist list goes to the artists list screen instead.
        if (TextUtils.isEmpty(lineup.getDescription()) && null != lineup.getArtists() && lineup.getArtists().size() == 1) {
            Artist artist = lineup.getArtists().get(0);

            Intent intent = new Intent(getContext(), ArtistProfileActivity.class);
            intent.putExtra("title", artist.getName());
            intent.putExtra("artist", artist);
            intent.putExtra("stageId", mStage.getId());
            startActivity(intent);

        } else {

            Intent intent = new Intent(getContext(), ArtistsActivity.class);
            intent.putExtra("lineup", lineup);
            intent.putExtra("stage", mStage);
            startActivity(intent);
        }
    }

    @Override
    public void onFavorClick(Lineup lineup) {
        LineupFavor lineupFavor = new LineupFavor();
        lineupFavor.mStage = mStage;
        lineupFavor.mLineup = lineup;
        // toggleItem reports whether the lineup is now a favourite, and that result decides both
        // the reminder action and the analytics label.
        boolean added = FavoritesModel.toggleItem(getContext(), lineupFavor);

        // schedule or remove notification
        if (added) {
            LineupIntentService.addReminder(getContext(), mStage, lineup);
        } else {
            AlarmReceiver.clearReminder(getContext(), (int) lineup.getId());
        }
        // The whole list is redrawn so the changed favourite state shows on its row.
        mAdapter.notifyDataSetChanged();

        // like
        like(lineup.getId());

        Analytics.reportEvent(getContext(), "Line up", "Favorites", added ? "ADD" : "REMOVE", lineup.getName(), lineup.getId());
    }

    /**
     * Sends the like on an io thread; both the response and any error are ignored, so a failed
     * like leaves no trace in the UI.
     */
    public void like(long lineupId) {
        Disposable disposable = mLikesApi.like(lineupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LikeResponse>() {
                    @Override
                    public void accept(LikeResponse likeResponse) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear disposes the pending load and like calls, so their callbacks cannot touch the
        // adapter after the fragment is destroyed.
        mCompositeDisposable.clear();
    }

    public void load() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Start times at or below this many milliseconds are treated as after midnight. With the
        // default of 6 hours, a 01:00 slot sorts after a 23:00 slot.
        final long lineupStartHour = pref.getInt("lineupStartHour", 6) * DateUtils.HOUR_IN_MILLIS; // default: 6 hours
        // reverse is -1 when the stored order is "ASC" and 1 otherwise; compareTime compares with
        // its arguments swapped, so the -1 makes the order ascending.
        final int reverse = pref.getString("lineupSort", getString(R.string.sort_order)).equals("ASC") ? -1 : 1;

        Disposable d = Observable.fromCallable(new Callable<List<Lineup>>() {
            @Override
            public List<Lineup> call() throws Exception {
                // Reads the lineups stored for this day and stage; the sort below works on that
                // returned list.
                List<Lineup> stages = AppPreferences.load(getContext(), LineupIntentService.stageStorageName(mDate, mStage.getId()), Lineup.class);
                Collections.sort(stages, new Comparator<Lineup>() {
                    @Override
                    public int compare(Lineup o1, Lineup o2) {
                        int dateDiff = LongUtils.compare(o1.getDayDate(), o2.getDayDate());
                        if (dateDiff != 0) {
                            return dateDiff;
                        }
                        int diff = reverse * compareTime(o1.getStartTime(), o2.getStartTime());
                        if (diff != 0) {
                            return diff;
                        }

                        // A null title is compared as an empty string, so untitled lineups sort
                        // first among lineups with the same day and start time.
                        String title1 = o1.getTitle() != null ? o1.getTitle() : "";
                        String title2 = o2.getTitle() != null ? o2.getTitle() : "";
                        return title1.compareTo(title2);
                    }

                    // Example in ascending order with a 6-hour start: a 22:00 slot against a 01:00
                    // slot returns 1, reverse turns that into -1, and the 22:00 slot comes first.
                    private int compareTime(long time1, long time2) {
                        if (time2 == time1) {
                            return 0;
                        }
                        // When both slots are after midnight, they keep their normal relative
                        // order among themselves.
                        if (time2 <= lineupStartHour && time1 <= lineupStartHour) {
                            return LongUtils.compare(time2, time1);
                        } else if (time2 <= lineupStartHour) {// time2 is after midnight
                            return 1;
                        } else if (time1 <= lineupStartHour) {// time1 is after midnight
                            return -1;
                        }
                        return LongUtils.compare(time2, time1);
                    }
                });
                return stages;
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Lineup>>() {
                    @Override
                    public void accept(List<Lineup> stages) throws Exception {
                        // Filled in place on the main thread, because the adapter holds this same
                        // list.
                        mLineups.clear();
                        mLineups.addAll(stages);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    // A load error is ignored, which leaves the previous contents of mLineups on
                    // screen.
                    @Override
                    public void accept(Throwable t) throws Exception {
                    }
                });
        mCompositeDisposable.add(d);
    }
}

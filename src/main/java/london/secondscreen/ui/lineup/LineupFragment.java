/*
 * Shows the lineup: dates read from local storage fill an action-bar spinner, the stages of the
 * chosen date become ViewPager pages, and a tab strip added to the activity's app bar switches to
 * a single favourites page. onViewCreated wires the tabs and pager and calls load(true). That load
 * reads the stored dates off the main thread, picks a date index, rebuilds menu and pager, then
 * asks LineupIntentService for fresh data via reloadAll. The service's answer reaches
 * AddressResultReceiver, which reloads with load(false), so no second service request follows.
 * mDates, mCurrentDateIndex, mStageIndex and the selected tab are read by the pager adapter and
 * the menu, so each change is followed by notifyDataSetChanged or invalidateOptionsMenu.
 */
package london.secondscreen.ui.lineup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.databinding.FragmentLineupBinding;
import london.secondscreen.model.Stage;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.services.lineup.LineupDate;
import london.secondscreen.services.lineup.LineupIntentService;
import london.secondscreen.viewmodel.IComingSoon;

/**
 * Produces lineup screen with ViewPager on it
 */
public class LineupFragment extends Fragment {
    /**
     * Exposed to the layout through setViewModel(this); set true when reloadAll starts the service
     * and false when the receiver gets any result.
     */
    public ObservableField<Boolean> mIsLoading = new ObservableField<>(false);
    private ViewPager mViewPager;
    private PagerTabStrip mPagerTitleStrip;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TabLayout mTabLayout;
    private Spinner mFilterSpinner;
    private ShareActionProvider mShareActionProvider;
    private LineupPagerAdapter mPagerAdapter;
    private IComingSoon mComingSoon;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    Application mApplication;
    @Inject
    ILineupApi mLineupApi;
    private SharedPreferences mSharedPreferences;
    /**
     * Dates as last read from storage; null until the first load finishes, and each date holds the
     * stages shown as pages.
     */
    private List<LineupDate> mDates;
    /**
     * Index into mDates of the date whose stages are shown, or -1 when no date is chosen or the
     * list is empty; getCount returns 0 pages for -1.
     */
    private int mCurrentDateIndex;
    /**
     * Page last shown on the all-stages tab, saved when switching to favourites so it can be
     * restored when switching back.
     */
    private int mStageIndex;
    private AddressResultReceiver mResultReceiver;
    /**
     * Holds the storage read and share-text subscriptions; cleared in onDestroy and before each
     * reload triggered by the service, and clear keeps it usable for later additions.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication app = (MyApplication) getContext().getApplicationContext();
        app.getAppComponent().inject(this);
        mCompositeDisposable = new CompositeDisposable();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Starts with no date chosen, so the first load picks the day closest to today.
        mCurrentDateIndex = -1;
        // The Handler is created on the thread running onCreate, the main thread, so
        // onReceiveResult runs there and may touch views.
        mResultReceiver = new AddressResultReceiver(new Handler());
        setHasOptionsMenu(true);		// let system know that we will edit menu
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentLineupBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lineup, container, false);
        View view = binding.getRoot();
        binding.setViewModel(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPagerTitleStrip = view.findViewById(R.id.pager_title_strip);
        mPagerTitleStrip.setNonPrimaryAlpha(0.4f);
        // Hidden until load finds at least one date.
        mPagerTitleStrip.setVisibility(View.INVISIBLE);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);

        AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
        // The tab strip lives in the activity's app bar, outside this fragment's view, so it is
        // removed in onDestroyView and hidden in onStop.
        mTabLayout = (TabLayout)(LayoutInflater.from(getContext()).inflate(R.layout.tab_layout,
                appBarLayout, false));
        appBarLayout.addView(mTabLayout);

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.lineup_tab_all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.lineup_tab_favorites));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }

                mPagerTitleStrip.setVisibility(mTabLayout.getSelectedTabPosition() == 0 ? View.VISIBLE : View.GONE);

                // Save the current stage before notifyDataSetChanged shrinks the pager to the
                // single favourites page and that position is lost.
                if (mTabLayout.getSelectedTabPosition() != 0) {
                    mStageIndex = mViewPager.getCurrentItem();
                }

                // getItemPosition returns POSITION_NONE, so this recreates every page for the new
                // tab.
                mPagerAdapter.notifyDataSetChanged();

                // Restore only after the refresh, once the stage pages exist again; leaving the
                // all tab on page 2 and coming back shows page 2.
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    mViewPager.setCurrentItem(mStageIndex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager = view.findViewById(R.id.pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // allow refresh feature while layout is idle. If some event (scroll/swipe)
                // is currently happened we block swipe refresh event
                mSwipeRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        mPagerAdapter = new LineupPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        // updateAll true makes load start a service refresh once the stored data has been read.
        load(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem mi = menu.findItem(R.id.sort_desc);
        MenuItem mi2 = menu.findItem(R.id.sort_asc);

        // When hide_lineup_time is set, neither sort item is shown.
        if (getResources().getBoolean(R.bool.hide_lineup_time)) {
            if (mi != null) {
                mi.setVisible(false);
            }

            if (mi2 != null) {
                mi2.setVisible(false);
            }
        } else {
            // Each item offers the other order: a stored "ASC" gives descOrder false, so sort_desc
            // is shown and sort_asc hidden; with nothing stored the default comes from
            // R.string.sort_order.
            String sort = mSharedPreferences.getString("lineupSort", getString(R.string.sort_order));
            boolean descOrder = sort.equals("DESC");

            if (mi != null) {
                mi.setVisible(!descOrder);
            }

            if (mi2 != null) {
                mi2.setVisible(descOrder);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_asc:
                // The choice is persisted under "lineupSort"; pages are recreated and the menu
                // rebuilt so the opposite sort item appears.
                mSharedPreferences.edit().putString("lineupSort", "ASC").apply();
                mPagerAdapter.notifyDataSetChanged();
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
                break;

            case R.id.sort_desc:
                mSharedPreferences.edit().putString("lineupSort", "DESC").apply();
                mPagerAdapter.notifyDataSetChanged();
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Rebuilt after each invalidateOptionsMenu, so the items follow the current tab and the
        // loaded data: favourites gets a share item, and the all tab gets the date spinner only
        // when mDates has entries.
        if (mTabLayout.getSelectedTabPosition() == 1) {
            inflater.inflate(R.menu.share, menu);
            mShareActionProvider = (ShareActionProvider)
                    MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_share));
            // The share text is filled in asynchronously from stored favourites.
            setShareIntent();
        } else {
            if (mDates != null && !mDates.isEmpty()) {
                inflater.inflate(R.menu.lineup, menu);

                MenuItem searchItem = menu.findItem(R.id.menu_line_up);
                mFilterSpinner = (Spinner) searchItem.getActionView();
                mFilterSpinner.setBackgroundResource(R.drawable.spinner_bckg);
                mFilterSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.actionbar_icon_color), PorterDuff.Mode.SRC_ATOP);

                // With hide_lineup_time set, each spinner entry also carries hours and minutes.
                final SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getBoolean(R.bool.hide_lineup_time) ? "EEE dd MMM yy HH:mm"
                        : "EEE dd MMM yy",
                        Locale.UK);

                // Dates are formatted in UTC rather than in the device time zone.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                CharSequence[] dates = new CharSequence[mDates.size()];

                for (int i = 0; i < mDates.size(); i++) {
                    dates[i] = dateFormat.format(mDates.get(i).date);
                }

                ArrayAdapter<CharSequence> filterAdapter = new ArrayAdapter<CharSequence>(
                        getActivity(), R.layout.actionbar_spinner_dropdown, android.R.id.text1,
                        dates);

                filterAdapter.setDropDownViewResource(R.layout.actionbar_spinner);
                mFilterSpinner.setAdapter(filterAdapter);

                // The selection is set with animation off before the listener is attached; the
                // listener also ignores a position equal to mCurrentDateIndex, so rebuilding the
                // menu does not recreate pages.
                if (mCurrentDateIndex  != -1) {
                    mFilterSpinner.setSelection(mCurrentDateIndex, false);
                }

                mFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // avoid selection problem when user minimize application and than return in that case
                        // mCurrentDateIndex != pos but filter adapter behave as it mCurrentDateIndex == pos
                        if (getActivity() == null) {
                            //we are detached fragment here
                            return;
                        }

                        // Guards against a position past the end of a list that load has since
                        // replaced with a shorter one.
                        if (pos < mDates.size()) {
                            if (pos != mCurrentDateIndex) {
                                // Switching date recreates every page with the new date's stages
                                // and reports the chosen date label to analytics.
                                mCurrentDateIndex = pos;
                                mPagerAdapter.notifyDataSetChanged();

                                Analytics.reportEvent(getContext(), "lineup","DateChange", "Select",
                                        dateFormat.format(mDates.get(pos).date), 0L);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
    }

    /**
     * Reads the stored LineupDate list on a computation thread and applies it on the main thread.
     * fromCallable emits once and then completes. With updateAll set, the completion action calls
     * reloadAll after a successful read, and the error handler calls it when the read fails or
     * returns null. With updateAll false, nothing more is requested.
     */
    public void load(final boolean updateAll) {
        mCompositeDisposable.add(Observable.fromCallable(new Callable<List<LineupDate>>() {
            @Override
            public List<LineupDate> call() throws Exception {
                return AppPreferences.load(getContext(), "lineups3", LineupDate.class);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LineupDate>>() {
                    @Override
                    public void accept(List<LineupDate> list) throws Exception {
                        mDates = list;
                        if (mDates.size() > 0) {
                            // Keep the chosen date while it is still in range, else pick the
                            // closest day; index 4 with a new list of 3 dates is recomputed.
                            if (mCurrentDateIndex == -1 || mCurrentDateIndex >= mDates.size()) {
                                mCurrentDateIndex = getClosestCurrentDay(mDates);
                            }

                            mPagerTitleStrip.setVisibility(View.VISIBLE);
                        } else {
                            mPagerTitleStrip.setVisibility(View.INVISIBLE);
                            // With no dates the pager shows zero pages and the menu drops the
                            // spinner.
                            mCurrentDateIndex = -1;
                        }

                        if (getActivity() != null) {
                            getActivity().invalidateOptionsMenu();
                        }

                        mPagerAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (updateAll) {
                            reloadAll();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (updateAll) {
                            reloadAll();
                        }
                    }
                }));
    }

    /**
     * Receives the LineupIntentService result; result code 0 means success, and any other code
     * shows the bundle's "error" string or a fallback message.
     */
    private class AddressResultReceiver extends ResultReceiver {

        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (getContext() == null) {
                //no Context is available. We are detached from activity. Just leave
                return;
            }

            mIsLoading.set(false);
            if (resultCode == 0) {
                // Dispose pending reads before reloading so an older load's callback cannot run
                // after the new one starts.
                mCompositeDisposable.clear();
                // Reload when nothing is shown yet or when the service reports "updated", which
                // counts as true if the key is missing; load(false) avoids starting the service
                // again.
                if (mDates == null || mDates.isEmpty() || resultData.getBoolean("updated", true)) {
                    load(false);
                }
            }
            else {
                String err = resultData.getString("error");
                if (err == null) {
                    err =  "Oops. Something went wrong. Please try again later.";
                }

                Toast.makeText(getContext(), err, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Pages depend on the selected tab: the favourites tab has exactly one LineupFavorFragment
     * page, and the all tab has one StageFragment per stage of the date at mCurrentDateIndex.
     */
    public class LineupPagerAdapter extends FragmentStatePagerAdapter {

        public LineupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (mTabLayout.getSelectedTabPosition() != 0) {
                return LineupFavorFragment.newInstance();
            } else {
                // Only called for positions below getCount, which is 0 unless mDates and
                // mCurrentDateIndex are valid.
                LineupDate ld = mDates.get(mCurrentDateIndex);
                Stage item = ld.stages.get(position);
                // Each stage page receives the date's time in milliseconds and its Stage.
                return StageFragment.newInstance(ld.date.getTime(), item);
            }
        }

        @Override
        public int getCount() {
            if (mTabLayout.getSelectedTabPosition() != 0) {
                return 1;
            } else {
                return mDates == null || mDates.isEmpty() || mCurrentDateIndex == -1 ? 0 : mDates.get(mCurrentDateIndex).stages.size();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mTabLayout.getSelectedTabPosition() != 0) {
                return "";
            } else {
                return mDates.get(mCurrentDateIndex).stages.get(position).getTitle();
            }
        }

        @Override
        public Parcelable saveState() {
            // page state is not kept; pages are rebuilt from the loaded data
            return null;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which is
         * how tab, date and sort changes reach them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Starts the background lineup service with the receiver that will reload the list; skipped
     * when the fragment has no Context.
     */
    public void reloadAll() {
        if (getContext() != null) {
            mIsLoading.set(true);
            LineupIntentService.enqueueWork(getContext(), mResultReceiver);
        }
    }

    /**
     * Returns the index of the first date at or after midnight today in the device time zone, or 0
     * when every date is earlier. It follows list order, so for Friday, Saturday and Sunday
     * entries on a Saturday afternoon it returns 1.
     */
    private int getClosestCurrentDay(List<LineupDate> dates) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).date.compareTo(calendar.getTime()) >= 0) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Builds plain text from the user's favourites and sets it as the share action's intent once
     * loaded; does nothing until the share menu item has set mShareActionProvider.
     */
    private void setShareIntent() {
        if (mShareActionProvider != null) {
            mCompositeDisposable.add(LineupFavorFragment.loadFavor(getContext())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<LineupFavor>>() {
                        @Override
                        public void accept(List<LineupFavor> lineupFavors) throws Exception {
                            SimpleDateFormat sfHours = new SimpleDateFormat("HH:mm", Locale.UK);
                            SimpleDateFormat sfDate = new SimpleDateFormat("d MMM", Locale.UK);
                            TimeZone tz = TimeZone.getTimeZone("UTC");
                            sfHours.setTimeZone(tz);
                            sfDate.setTimeZone(tz);
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeZone(tz);

                            // Each favourite adds a line "name / stage / day start - finish", with
                            // days and times in UTC; a set from 20:00 to 21:30 ends "20:00 -
                            // 21:30".
                            StringBuilder sb = new StringBuilder("My Line up:");

                            for (LineupFavor lf : lineupFavors) {
                                cal.setTime(new Date(lf.mLineup.getDayDate()));
                                // Clears the time of day so only the set's day is passed to the "d
                                // MMM" format.
                                cal.set(Calendar.HOUR_OF_DAY, 0);
                                cal.set(Calendar.MINUTE, 0);
                                cal.set(Calendar.SECOND, 0);
                                cal.set(Calendar.MILLISECOND, 0);

                                sb.append("\n");
                                sb.append(String.format(Locale.getDefault(), "%s / %s / %s %s - %s",
                                        lf.mLineup.getName(),
                                        lf.mStage.getTitle(),
                                        sfDate.format(cal.getTime()),
                                        sfHours.format(lf.mLineup.getStartTime()),
                                        sfHours.format(lf.mLineup.getFinishTime())));
                            }

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                            shareIntent.setType("text/plain");
                            mShareActionProvider.setShareIntent(shareIntent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable err) throws Exception {

                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the tab strip added to the app bar so a recreated view does not add a second
        // one.
        if (mTabLayout != null) {
            AppBarLayout appBarLayout = getActivity().findViewById(R.id.app_bar);
            appBarLayout.removeView(mTabLayout);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The tab strip shows only while this fragment is started.
        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "lineup");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes outstanding reads so no callback touches the fragment after destruction.
        mCompositeDisposable.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement IComingSoon; otherwise attaching throws
            // ClassCastException.
            mComingSoon = (IComingSoon) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        mComingSoon = null;
    }
}

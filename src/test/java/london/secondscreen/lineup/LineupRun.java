package london.secondscreen.lineup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.Backend;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Stage;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.services.lineup.LineupIntentService;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.lineup.LineupFragment;
import london.secondscreen.ui.lineup.StageFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Steps the lineup tests share: a signed-in start into a menu entry, the lineup's pages and rows, reminders. */
final class LineupRun {

    private LineupRun() {
    }

    /** Signs the user in, starts the app from its launcher and picks the drawer entry with that title. */
    static MainActivity open(String user, String title) {
        AppRun.signIn(user);
        return AppRun.select(AppRun.main(), title);
    }

    static MainActivity pick(MainActivity main, String title) {
        return AppRun.select(main, title);
    }

    static Fragment content(FragmentActivity activity) {
        return AppRun.content(activity);
    }

    /** The list of the screen of that class in the activity's content frame, once it shows rows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> screen) {
        return AppRun.list(activity, screen);
    }

    /** The lineup screen once the sync it starts has run. */
    static LineupFragment lineup(MainActivity main) {
        AppRun.waitUntil(() -> content(main) instanceof LineupFragment && content(main).getView() != null);
        LineupFragment lineup = (LineupFragment) content(main);
        Jobs.run(LineupIntentService.class);
        AppRun.waitUntil(() -> !pages(lineup).isEmpty());
        return lineup;
    }

    static List<String> pages(LineupFragment lineup) {
        ViewPager pager = lineup.getView().findViewById(R.id.pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    /** Turns to the stage's page and gives its list once it shows rows. */
    static RecyclerView stage(LineupFragment lineup, String title) {
        ViewPager pager = lineup.getView().findViewById(R.id.pager);
        pager.setCurrentItem(pages(lineup).indexOf(title), false);
        AppRun.waitUntil(() -> stagePage(lineup, title) != null && stagePage(lineup, title).getChildCount() > 0);
        return stagePage(lineup, title);
    }

    private static RecyclerView stagePage(LineupFragment lineup, String title) {
        for (Fragment page : lineup.getChildFragmentManager().getFragments()) {
            if (page instanceof StageFragment && page.getView() != null
                    && ((Stage) page.getArguments().getParcelable("stage")).getTitle().equals(title)) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** A pull on the lineup, and the sync it starts. */
    static void pull(LineupFragment lineup) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = lineup.getView().findViewById(R.id.swipe_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Jobs.run(LineupIntentService.class);
    }

    /** Each row's texts, e.g. "[Kai Rivers][18:00 - 19:15]". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText().toString().trim() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the toolbar's item as shown, once the menu is built. */
    static void menu(Activity activity, int id) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        AppRun.waitUntil(() -> toolbar.getMenu().size() > 0);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** Taps the star of a lineup row. */
    static View star(RecyclerView list, int row) {
        ArrayList<View> found = new ArrayList<>();
        list.getChildAt(row).findViewsWithText(found, "Favourite", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View star = found.get(0);
        star.performClick();
        AppRun.waitUntil(() -> true);
        return star;
    }

    /** The lineup reminders set, as the times they go off. */
    static List<String> reminders() {
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm alarm : reminderAlarms()) times.add(Instant.ofEpochMilli(alarm.getTriggerAtMs()).toString());
        return times;
    }

    static List<ScheduledAlarm> reminderAlarms() {
        AlarmManager alarms = (AlarmManager) AppRun.app().getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) found.add(alarm);
        }
        return found;
    }

    /** The user names of those who like the slot, as the stand-in has them. */
    static List<String> likers(long id) {
        Request request = new Request.Builder().url(AppRun.app().backend.url() + "api/users/listlikes?shareable_id=" + id)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            List<String> names = new ArrayList<>();
            for (JsonElement user : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data")) {
                names.add(user.getAsJsonObject().get("userName").getAsString());
            }
            return names;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The festival changes its lineup: the stand-in's slots by id, as data.json writes them (times in epoch ms). */
    @SuppressWarnings("unchecked")
    static void festival(Consumer<Map<Long, JsonObject>> change) throws ReflectiveOperationException {
        Backend backend = AppRun.app().backend;
        Field storeField = Backend.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(backend);
        Field slots = store.getClass().getDeclaredField("lineups");
        slots.setAccessible(true);
        synchronized (store) {
            change.accept((Map<Long, JsonObject>) slots.get(store));
        }
    }
}

package london.secondscreen.maps;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.sitemap.MapActivity;
import london.secondscreen.ui.sitemap.MapsFragment;

import maps.StandInMap;

/** Steps the maps, site map, categories and gallery tests share. */
final class Run {

    private Run() {
    }

    /** Signs anna in, starts the app from its launcher and picks the drawer entry with that title. */
    static MainActivity open(String title) {
        AppRun.signIn("anna");
        return AppRun.select(AppRun.main(), title);
    }

    /** Opens the map in that row of the Maps list, once its markers are on the map stand-in. */
    static MapActivity map(int row) {
        RecyclerView list = list(open("Maps"), MapsFragment.class);
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        MapActivity activity = (MapActivity) AppRun.next();
        AppRun.waitUntil(() -> StandInMap.shown() != null && !StandInMap.shown().markers().isEmpty());
        return activity;
    }

    /** Picks the drawer entry with that title. */
    static MainActivity select(MainActivity main, String title) {
        return AppRun.select(main, title);
    }

    /** The list of the screen of that class in the activity's content frame, once it shows rows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> screen) {
        return AppRun.list(activity, screen);
    }

    /** Taps the picture of a category row, where the row takes taps. */
    static void tapCategory(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.image_layout).performClick();
    }

    static Fragment content(FragmentActivity activity) {
        return AppRun.content(activity);
    }

    /** The first view of that class in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of a view, in order, each in brackets. */
    static String texts(View view) {
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}

package london.secondscreen.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.io.IOException;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** How the people tests move through the app: the launcher, the drawer, lists as shown, another user's device. */
final class People {

    private People() {
    }

    /** Signs the user in, starts the app from its launcher and picks the drawer entry titled so. */
    static MainActivity open(String user, String menuTitle) {
        AppRun.signIn(user);
        MainActivity main = AppRun.select(AppRun.main(), menuTitle);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Signs the user in and opens that user's profile from the People list, as loaded. */
    static Activity profile(String user, String userName) {
        MainActivity main = open(user, "People");
        AppRun.waitUntil(() -> rows(main.findViewById(R.id.recycler_view)).contains("@" + userName));
        row(main.findViewById(R.id.recycler_view), "@" + userName).performClick();
        Activity profile = AppRun.next();
        AppRun.waitUntil(() -> ((TextView) profile.findViewById(R.id.txt_username)).length() > 0);
        return profile;
    }

    /** The tool bar's menu item titled so, as the menu shows it. */
    static MenuItem menu(Activity activity, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) return menu.getItem(i);
        }
        return null;
    }

    /** Picks the tool bar's menu item titled so. */
    static void pick(Activity activity, String title) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(menu(activity, title).getItemId(), 0);
    }

    /** Types into the screen's search box. */
    static void type(Activity activity, String text) {
        AppRun.waitUntil(() -> activity.findViewById(R.id.action_search) != null);
        ((SearchView) activity.findViewById(R.id.action_search)).setQuery(text, false);
    }

    /** Waits until the activity's list shows these rows, one line of texts each: "[Ben Okafor][@ben][Follow]". */
    static RecyclerView shows(Activity activity, String rows) {
        AppRun.waitUntil(() -> activity.findViewById(R.id.recycler_view) != null && rows.equals(rows(activity.findViewById(R.id.recycler_view))));
        return activity.findViewById(R.id.recycler_view);
    }

    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append(i > 0 ? "\n" : "").append(texts(list.getChildAt(i)));
        return b.toString();
    }

    /** The shown texts of a view, in order, each in brackets. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** The shown row whose texts contain that. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** The first view of that class in the tree. */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Another user does something from their own device: signs in and posts the form. */
    static String as(String user, String path, String... form) {
        String token = JsonParser.parseString(post(null, "api/users/login", "username", user, "password", user + "-pass-1"))
                .getAsJsonObject().get("token").getAsString();
        return post(token, path, form);
    }

    static String post(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(AppRun.app().backend.url() + path).post(body.build());
        if (token != null) request.header("X-AUTH-TOKEN", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + path);
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

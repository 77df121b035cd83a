package london.secondscreen.posts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.posts.PostsAdapter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

/** How the posts tests move through the app: the launcher, the drawer, lists and their rows. */
final class Screens {

    /** The token of the user the last open() signed in. */
    static String token;

    private Screens() {
    }

    /** Signs the user in, starts the app from its launcher and picks the drawer entry titled so. */
    static MainActivity open(String user, String menuTitle) {
        token = AppRun.signIn(user).token;
        MainActivity main = AppRun.main();
        select(main, menuTitle);
        return main;
    }

    /** Picks the drawer entry titled so, as a tap on it does. */
    static void select(MainActivity main, String menuTitle) {
        AppRun.select(main, menuTitle);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list of the activity's screen once it shows at least one row of the given kind and its
     * load is over: a feed first shows the posts it kept, then replaces them with the fetched page.
     */
    static PostsAdapter rows(Activity activity, Predicate<Object> kind) {
        AppRun.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && indexOf((PostsAdapter) list.getAdapter(), kind) >= 0
                    && !(list.getParent() instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) list.getParent()).isRefreshing());
        });
        return (PostsAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** The shown item of that kind. */
    static Object item(Activity activity, Predicate<Object> kind) {
        return rows(activity, kind).getItem(position(activity, kind));
    }

    static Predicate<Object> post(long id) {
        return o -> o instanceof Post && ((Post) o).getId() == id;
    }

    /** Where the item of that kind is in the list, once it is shown. */
    static int position(Activity activity, Predicate<Object> kind) {
        return indexOf(rows(activity, kind), kind);
    }

    static int indexOf(PostsAdapter adapter, Predicate<Object> kind) {
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            if (kind.test(adapter.getItem(i))) return i;
        }
        return -1;
    }

    /** The shown row of that item, scrolled into view; its view with that id when id != 0. */
    static View row(Activity activity, Predicate<Object> kind, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int position;
        do { // again if the list changed while it scrolled
            position = position(activity, kind);
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        } while (position != position(activity, kind));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /**
     * Makes the activity's window shown to the app and focused, as the system does for the window
     * in front (AppRun's windows start without either), so pop-ups such as suggestions can show.
     */
    static void focus(Activity activity) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        root.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn from the right of the row to its left edge, as when swiping it away. */
    static void swipeLeft(View row) {
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        float[] xs = {row.getWidth() * 0.9f, row.getWidth() * 0.8f, row.getWidth() * 0.5f, row.getWidth() * 0.1f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + xs.length * 20, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view in the tree whose content description is that, e.g. a row's "Like" button. */
    static View described(View root, String description) {
        return find(root, v -> description.equals(String.valueOf(v.getContentDescription())));
    }

    /** The activity's button with that text. */
    static View button(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
    }

    static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The menu of the activity's tool bar, built. */
    static Menu menu(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Presses OK in the dialog shown last. */
    static void confirm() {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view after this one in its parent, e.g. the like count after the "Like" button. */
    static View next(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        return parent.getChildAt(parent.indexOfChild(view) + 1);
    }

    /** All text the activity's window shows, one line per view. */
    static String text(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && out.append(((TextView) v).getText()).append('\n') == null);
        return out.toString();
    }

    /** The post with that text as the stand-in keeps it, once it has it. */
    static JsonObject stored(String text) {
        JsonObject[] post = new JsonObject[1];
        AppRun.waitUntil(() -> {
            for (JsonElement p : JsonParser.parseString(api(token, "api/posts/posts")).getAsJsonObject().getAsJsonArray("data")) {
                if (new JsonPrimitive(text).equals(p.getAsJsonObject().get("text"))) post[0] = p.getAsJsonObject();
            }
            return post[0] != null;
        });
        return post[0];
    }

    /** The bytes of an uploaded file, fetched from the stand-in by the URL it handed out. */
    static byte[] uploaded(String url) {
        Request request = new Request.Builder().url(AppRun.app().backend.url() + Uri.parse(url).getPath().substring(1)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST straight to the stand-in (data the test needs beforehand); returns its JSON. */
    static String api(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(AppRun.app().backend.url() + path)
                .header("X-AUTH-TOKEN", token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

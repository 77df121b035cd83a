package london.secondscreen.events;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;

import java.io.IOException;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the events tests share: a signed-in start into a menu entry, lists as shown, another user. */
final class EventsRun {

    private EventsRun() {
    }

    /** Signs the user in, starts the app from its launcher and picks the drawer entry with that title. */
    static MainActivity open(String user, String title) {
        AppRun.signIn(user);
        return AppRun.select(AppRun.main(), title);
    }

    /** The list of the screen of that class in the activity's content frame, once it shows rows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> screen) {
        return AppRun.list(activity, screen);
    }

    static Fragment content(FragmentActivity activity) {
        return AppRun.content(activity);
    }

    /** The texts of a row, in order, each in brackets: "[Silent Disco][Forest Stage]...". */
    static String texts(View view) {
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** Another user follows the event from their own device. */
    static void follow(String user, long eventId) throws IOException {
        String token = JsonParser.parseString(post("api/users/login", new FormBody.Builder()
                .add("username", user).add("password", user + "-pass-1").build(), null))
                .getAsJsonObject().get("token").getAsString();
        post("api/events/followEvent", new FormBody.Builder().add("event_id", String.valueOf(eventId)).build(), token);
    }

    private static String post(String path, FormBody body, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(AppRun.app().backend.url() + path).post(body);
        if (token != null) request.header("X-AUTH-TOKEN", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + path);
            return response.body().string();
        }
    }
}

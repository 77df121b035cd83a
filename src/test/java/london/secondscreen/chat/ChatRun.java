package london.secondscreen.chat;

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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Steps the chat tests share: a signed-in start into a menu entry, lists as shown, another user writing. */
final class ChatRun {

    /** The id of the user the last open() signed in. */
    static long me;

    private ChatRun() {
    }

    /** Signs the user in, starts the app from its launcher and picks the drawer entry with that title. */
    static MainActivity open(String user, String title) {
        me = AppRun.signIn(user).user.getId();
        return AppRun.select(AppRun.main(), title);
    }

    /** The list of the screen of that class in the activity's content frame, once it shows rows. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> screen) {
        return AppRun.list(activity, screen);
    }

    private static Fragment content(FragmentActivity activity) {
        return AppRun.content(activity);
    }

    /** The texts of a view, in order, each in brackets: "[@chloe][1]...". */
    static String texts(View view) {
        if (view instanceof TextView) return "[" + ((TextView) view).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** The text of the message a conversation shows at that position (0 is the newest). */
    static String message(RecyclerView messages, int position) {
        messages.scrollToPosition(position);
        AppRun.waitUntil(() -> messages.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) messages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text)).getText().toString();
    }

    /** Another user writes to someone from their own device. */
    static void send(String from, String to, String text) throws IOException {
        String login = call(new Request.Builder().url(AppRun.app().backend.url() + "api/users/login")
                .post(new FormBody.Builder().add("username", from).add("password", from + "-pass-1").build()));
        String token = JsonParser.parseString(login).getAsJsonObject().get("token").getAsString();
        call(new Request.Builder().url(AppRun.app().backend.url() + "api/messages/v2/" + to).header("X-AUTH-TOKEN", token)
                .post(RequestBody.create(MediaType.get("application/json"), "{\"message\":\"" + text + "\"}")));
    }

    private static String call(Request.Builder request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + response.request().url());
            return response.body().string();
        }
    }
}

/*
 * Covers Facebook sign-in by calling the start screen's Facebook callback directly and answering
 * the app's Graph request from the GraphApi shadow. A Facebook id the server knows signs straight
 * in and opens MainActivity. An unknown id moves on to the name step, prefilled with Facebook's
 * first and last name and given a photo argument. Each step sets GraphApi.me before it calls
 * onSuccess, because the shadow reads that field when it answers.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import java.util.Collections;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.FirstLastNameFragment;
import london.secondscreen.ui.su.SignUpActivity;
import london.secondscreen.ui.su.StartFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Facebook's login screen and Graph API are Facebook's service: the test stands in for what they
 * hand back, the login callback with an access token and the "me" profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookSignInTest.GraphApi.class)
public class FacebookSignInTest {

    @Implements(GraphRequest.class)
    public static class GraphApi {
        /**
         * Read only when the posted callback runs, so it holds whichever profile was set last
         * before that moment.
         */
        static JSONObject me;
        /**
         * The request being shadowed; its callback is the one the app set.
         */
        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // The answer is posted to the main looper, so the app gets it later, as it would from
            // a real call. The response carries no connection, and me serves as both its raw text
            // and its parsed object.
            new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me)));
            // Callers get null in place of a task.
            return null;
        }
    }

    @Test
    public void aKnownFacebookUserSignsInAndAnUnknownOneContinuesAtTheNameStep() throws Exception {
        SignUpActivity flow = Screens.signedOutStart();
        // The callback the start screen registered on its Facebook button, as LoginManager calls it
        // when Facebook's login screen returns.
        java.lang.reflect.Field field = StartFragment.class.getDeclaredField("mFacebookCallback");
        // The field is not accessible from the test, so access is forced.
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        FacebookCallback<LoginResult> facebook = (FacebookCallback<LoginResult>) field.get(Screens.current(flow));

        GraphApi.me = new JSONObject().put("id", "501").put("first_name", "Anna").put("last_name", "Lee").put("email", "anna@example.com");
        // The token names user id 501, and the Graph answer above carries the same id.
        facebook.onSuccess(login("501"));
        AppRun.waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
        // The server maps Facebook id 501 to an existing account, whose user name is checked here.
        assertEquals("anna", Screens.session().getUser().getUserName());

        GraphApi.me = new JSONObject().put("id", "502").put("first_name", "Fay").put("last_name", "Khan").put("email", "fay@example.com");
        // Id 502 matches no account, so sign-in must go on to the sign-up steps.
        facebook.onSuccess(login("502"));
        AppRun.waitUntil(() -> Screens.current(flow) instanceof FirstLastNameFragment);
        Fragment name = Screens.current(flow);
        assertNotNull(Screens.withText(name.requireView(), "Fay"));
        assertNotNull(Screens.withText(name.requireView(), "Khan"));
        // The photo argument is built from the Facebook id 502.
        assertEquals("https://graph.facebook.com/502/picture?type=large", name.requireArguments().getString("photo"));
    }

    /**
     * Builds a LoginResult whose token string and user id follow userId. Only the email permission
     * is granted, and none are declined. The remaining AccessToken arguments are left null.
     */
    private static LoginResult login(String userId) {
        AccessToken token = new AccessToken("fb-token-" + userId, "100000000000001", userId, Collections.singleton("email"),
                null, null, null, null, null, null);
        return new LoginResult(token, Collections.singleton("email"), Collections.emptySet());
    }
}

/*
 * Drives a full Google sign-up. Tapping the button starts Google's sign-in activity, and the test
 * feeds back a successful result holding an account the server does not know. The flow then steps
 * through the name, the user name suggested from Google's data, the birthday, two skipped steps,
 * one more step and the terms. It ends in MainActivity with a session user built from Google's
 * fields and no password.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.FirstLastNameFragment;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Google's account picker is Google's service: the test stands in for the sign-in result it hands
 * back. A person the server does not know goes on through the sign-up steps with Google's data.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignUpTest {

    @Test
    public void anUnknownGoogleUserSignsUpWithTheProvidersData() throws Exception {
        SignUpActivity flow = Screens.signedOutStart();
        Screens.tap(Screens.current(flow), "Continue with Google");
        // This is the sign-in intent the app started; the result below is delivered as the answer
        // to it.
        Intent google = shadowOf(flow).getNextStartedActivity();
        // GoogleSignInAccount.zab is given the account's fields as a JSON string.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-77\",\"tokenId\":\"google-id-token\","
                + "\"email\":\"erin@example.com\",\"displayName\":\"Erin Stone\",\"givenName\":\"Erin\",\"familyName\":\"Stone\","
                + "\"photoUrl\":\"https://photos.example/erin.jpg\",\"expirationTime\":\"4102444800\","
                + "\"obfuscatedIdentifier\":\"g-77\",\"grantedScopes\":[\"email\",\"profile\"]}");
        // The extras use the keys under which the sign-in result is read back, with a success
        // status.
        shadowOf(flow).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        AppRun.waitUntil(() -> Screens.current(flow) instanceof FirstLastNameFragment);

        Fragment name = Screens.current(flow);
        Screens.tap(name.requireView().findViewById(R.id.next_button));
        Fragment userName = Screens.current(flow);
        // The suggested user name appears only after it loads, so the test waits for it before
        // going on.
        AppRun.waitUntil(() -> Screens.withText(userName.requireView(), "erinstone") != null);
        Screens.tap(userName.requireView().findViewById(R.id.next_button));
        // The step changes only after the chosen name is accepted, so the test waits for a new
        // fragment.
        AppRun.waitUntil(() -> Screens.current(flow) != userName);

        Fragment birthday = Screens.current(flow);
        Screens.tap(birthday.requireView().findViewById(R.id.birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 means January; that is why getMonthOfBirth is
        // expected to be 1.
        picker.updateDate(1988, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.frames();
        Screens.tap(birthday.requireView().findViewById(R.id.next_button));
        // The two steps after the birthday are skipped through the skip menu item, one at a time.
        shadowOf(flow).clickMenuItem(R.id.skip);
        Screens.frames();
        shadowOf(flow).clickMenuItem(R.id.skip);
        Screens.frames();
        Screens.tap(Screens.current(flow).requireView().findViewById(R.id.next_button));

        Fragment policy = Screens.current(flow);
        Screens.tap(policy.requireView().findViewById(R.id.chk_terms_and_conditions));
        // This works only because the terms box was ticked on the line above.
        Screens.tap(policy, "Sign up");
        AppRun.waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
        User user = Screens.session().getUser();
        assertEquals("erinstone", user.getUserName());
        assertEquals("Erin", user.getFirstName());
        assertEquals(Integer.valueOf(1), user.getMonthOfBirth());
        // The photo comes from the Google account's photo URL.
        assertEquals("https://photos.example/erin.jpg", user.getPhotoImage());
        // A Google sign-up stores no password in the session.
        assertNull(Screens.session().getPassword());
    }
}

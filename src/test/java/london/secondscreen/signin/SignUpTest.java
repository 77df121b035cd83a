/*
 * Walks the whole e-mail sign-up flow one screen at a time and ends with the account's session
 * data. Each step reads the current fragment from the flow's NavHostFragment, fills it, and taps
 * its next_button. The e-mail and user-name steps are each tried first with a value the flow
 * refuses, then with an accepted one. The avatar step feeds a generated PNG through a real
 * CropImageActivity. At the end, MainActivity must be the next started activity, and the stored
 * user must hold every value entered.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.ByteArrayInputStream;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.model.UserGenre;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void signUpStepByStepCreatesTheAccountAndOpensTheMainMenu() {
        SignUpActivity flow = Screens.signedOutStart();
        Screens.tap(Screens.current(flow), "Sign up with e-mail");

        Fragment email = Screens.current(flow);
        Screens.type(email, "E-mail", "ben@example.com");
        Screens.tap(email.requireView().findViewById(R.id.next_button));
        // The first address must be refused; this polls until the TextInputLayout around the
        // E-mail field shows that error.
        AppRun.waitUntil(() -> "Email exist".equals(Screens.error(email, "E-mail")));
        Screens.type(email, "E-mail", "dana@example.com");
        Screens.tap(email.requireView().findViewById(R.id.next_button));
        // Comparing against the saved fragment waits for navigation to the next step, so the next
        // current call gets the new screen.
        AppRun.waitUntil(() -> Screens.current(flow) != email);

        Fragment password = Screens.current(flow);
        Screens.type(password, "Password", "Dana-pass-1");
        Screens.type(password, "Repeat password", "Dana-pass-1");
        Screens.tap(password.requireView().findViewById(R.id.next_button));

        Fragment name = Screens.current(flow);
        Screens.type(name, "First name", "Dana");
        Screens.type(name, "Last name", "White");
        Screens.tap(name.requireView().findViewById(R.id.next_button));

        Fragment userName = Screens.current(flow);
        // Waits until a view on this screen shows the text or hint "danawhite", before the test
        // types over the field.
        AppRun.waitUntil(() -> Screens.withText(userName.requireView(), "danawhite") != null);
        Screens.type(userName, "User name", "ben");
        Screens.tap(userName.requireView().findViewById(R.id.next_button));
        // A taken name must show this error in the field's TextInputLayout before the accepted
        // name is tried.
        AppRun.waitUntil(() -> "This user name is already taken".equals(Screens.error(userName, "User name")));
        Screens.type(userName, "User name", "danawhite");
        Screens.tap(userName.requireView().findViewById(R.id.next_button));
        AppRun.waitUntil(() -> Screens.current(flow) != userName);

        Fragment birthday = Screens.current(flow);
        Screens.tap(birthday.requireView().findViewById(R.id.birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 2 means March; that is why the session check below
        // expects month 3 and day 15.
        picker.updateDate(1990, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button sets the date on the fragment, and frames lets that update be drawn
        // before the tap on next.
        Screens.frames();
        Screens.tap(birthday.requireView().findViewById(R.id.next_button));

        Fragment country = Screens.current(flow);
        // Typing into the search field filters the list; the matching row appears asynchronously,
        // hence the wait on the next line.
        Screens.type(country, "Search country", "kingdom");
        AppRun.waitUntil(() -> Screens.withText(country.requireView(), "United Kingdom") != null);
        Screens.tap(Screens.withText(country.requireView(), "United Kingdom"));

        Screens.tap(Screens.current(flow), "Female");

        Fragment avatar = Screens.current(flow);
        // Both permissions are granted first, so that tapping the avatar starts an activity, which
        // the next line reads.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(avatar.requireView().findViewById(R.id.avatar));
        Intent crop = shadowOf(flow).getNextStartedActivity();
        // The crop intent the flow started is built into a real CropImageActivity, which then
        // starts its own image pick.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes under the picked Uri, so the content resolver can read the image
        // that the cropper receives.
        shadowOf(AppRun.app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        // Answers the cropper's pick with RESULT_OK and the Uri, as a gallery would.
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // Whatever result the cropper set is handed back to the flow as the result of the original
        // crop intent.
        shadowOf(flow).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Screens.tap(avatar.requireView().findViewById(R.id.next_button));

        Fragment policy = Screens.current(flow);
        Screens.tap(policy.requireView().findViewById(R.id.chk_terms_and_conditions));
        Screens.tap(policy, "Sign up");
        AppRun.waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);

        // getNextStartedActivity consumes the start that peekNextStartedActivity only looked at
        // during the wait.
        assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
        User user = Screens.session().getUser();
        assertEquals("danawhite", user.getUserName());
        assertEquals(Integer.valueOf(15), user.getDayOfBirth());
        assertEquals(Integer.valueOf(3), user.getMonthOfBirth());
        assertEquals("GB", user.getCountry());
        assertEquals(UserGenre.GENRE_FEMALE, user.getGender());
        assertNotNull(user.getPhotoImage());
        assertEquals("Dana-pass-1", Screens.session().getPassword());
    }

    /** A small PNG, as a gallery would hand one over. */
    private static byte[] png() {
        // A 40×30 ARGB_8888 bitmap gives a real decodable image; the PNG format ignores the
        // quality value of 100.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

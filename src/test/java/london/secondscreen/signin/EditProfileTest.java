/*
 * Opens Edit profile from settings, waits for the screen to load the user's extra properties and
 * to finish checking the user name and e-mail, then saves a new city. The save must change the
 * server's copy and the session's copy. The birth month must survive the save.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import london.secondscreen.AppRun;
import london.secondscreen.databinding.FragmentEditProfileBinding;
import london.secondscreen.model.User;
import london.secondscreen.viewmodel.signup.SignupFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void theProfileIsEditedFromSettingsAndKeepsItsBirthMonth() {
        Screens.tap(Screens.settings("anna"), "Edit profile");
        Activity screen = AppRun.next();
        Fragment edit = Screens.content(screen);
        // The birth month is shown as a month name; April is the 4 checked after saving.
        assertNotNull(Screens.withText(edit.requireView(), "April"));
        // The screen loads the user's extra properties as it opens (R.bool.hash_user_extension).
        SignupFragmentViewModel profile = ((FragmentEditProfileBinding) DataBindingUtil.getBinding(edit.requireView())).getViewModel();
        AppRun.waitUntil(() -> "Indie".equals(profile.mUserExt.get("favouriteGenre")));
        // Both fields are checked: the user name's check leaves the e-mail's running.
        AppRun.waitUntil(() -> Boolean.TRUE.equals(profile.mUser.get("userNameOK")));
        AppRun.waitUntil(() -> Boolean.TRUE.equals(profile.mUser.get("emailOK")));

        // Typing happens only after both checks have passed, so Save is not held back by a check
        // still running.
        Screens.type(edit, "City", "Bristol");
        Screens.tap(edit, "Save");
        // The screen finishing is the sign that the save is done.
        AppRun.waitUntil(screen::isFinishing);

        // Signing in again fetches the user from the server, so these are the stored values.
        User saved = AppRun.signIn("anna").user;
        assertEquals("Bristol", saved.getCity());
        assertEquals(Integer.valueOf(4), saved.getMonthOfBirth());
        // The session's user must be updated too, not only the server's.
        assertEquals("Bristol", Screens.session().getUser().getCity());
    }
}

/*
 * Checks that switching off one notification type is saved: the settings screen is opened from the
 * main activity's menu, one type is switched off through a layout click, and a second start of the
 * same intent must load it still off while another type stays on.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsTest {

    @Test
    public void aTypeSwitchedOffStaysOff() {
        MainActivity main = Screens.open("anna", "Notifications");
        shadowOf(main).clickMenuItem(R.id.settings);
        Activity settings = AppRun.next();
        // Waits for the stored settings to load, so the click below starts from a checked box and
        // must turn it off.
        AppRun.waitUntil(() -> ((CheckBox) settings.findViewById(R.id.chk_when_follow_me)).isChecked());

        // The click goes to this layout, not to the checkbox itself, and must still uncheck the
        // follow box.
        settings.findViewById(R.id.relative_layout).performClick();
        AppRun.waitUntil(() -> !((CheckBox) settings.findViewById(R.id.chk_when_follow_me)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.chk_when_comment_my_post)).isChecked());

        // Starting the same intent again builds a new activity, so its boxes can only show what
        // was stored.
        Activity again = AppRun.start(settings.getIntent());
        AppRun.waitUntil(() -> ((CheckBox) again.findViewById(R.id.chk_when_comment_my_post)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.chk_when_follow_me)).isChecked());
    }
}

/*
 * Checks that AppPreferences saves a list of AppMenu objects under a file name and loads it back.
 * It also checks that a missing file or a file that is not valid JSON loads as an empty list and
 * does not throw.
 */
package london.secondscreen.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import london.secondscreen.model.AppMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void savedListLoadsBackAndBadFileGivesEmptyList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppPreferences.isExist(context, "menus"));
        assertTrue(AppPreferences.load(context, "menus", AppMenu.class).isEmpty());

        // The menu comes from Gson so that its fields are set the same way a load sets them.
        AppMenu menu = new com.google.gson.Gson().fromJson("{\"title\":\"Lineup\",\"content\":\"lineup://\"}", AppMenu.class);
        AppPreferences.save(context, Collections.singletonList(menu), "menus");
        List<AppMenu> loaded = AppPreferences.load(context, "menus", AppMenu.class);
        assertEquals(1, loaded.size());
        assertEquals("lineup://", loaded.get(0).content);

        // Overwrites the saved "menus" file with broken JSON; the load below must then give an
        // empty list.
        context.openFileOutput("menus", Context.MODE_PRIVATE).write("{not json".getBytes());
        assertTrue(AppPreferences.load(context, "menus", AppMenu.class).isEmpty());
    }
}

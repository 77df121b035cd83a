// Stand-in for the editor SDK's editor intent wrapper. The SettingsList stays in this process: the intent only
// carries a key to it (nothing is parcelled), so a recreated activity of the same process finds the same list; a
// new process (or an intent without a list) gets a default SettingsList.
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class ImgLyIntent {
    /** Result extra with the Uri of the exported image (the key the editor result writes). */
    public static final String RESULT_IMAGE_URI = EditorSDKResult.LegacySupport.RESULT_IMAGE_URI;
    /** Result extra with the Uri of the source image (the key the editor result writes). */
    public static final String SOURCE_IMAGE_URI = EditorSDKResult.LegacySupport.SOURCE_IMAGE_URI;

    private static final String EXTRA_SETTINGS_LIST_KEY = "ly.img.android.SETTINGS_LIST_KEY";
    private static final String EXTRA_BROADCAST_NAME = "ly.img.android.RESULT_BROADCAST_NAME";
    private static final String EXTRA_BROADCAST_PERMISSION = "ly.img.android.RESULT_BROADCAST_PERMISSION";

    private static final Map<String, SettingsList> SETTINGS_LISTS = new ConcurrentHashMap<>();

    private final Intent intent;

    protected ImgLyIntent(Intent intent) {
        this.intent = intent;
    }

    /** Wraps the intent that starts (or started) an editor activity of the given class. */
    public static ImgLyIntent create(Intent intent, Class<? extends Activity> activityClass) {
        return new ImgLyIntent(intent);
    }

    /** Hands the list to the started activity (kept in this process, keyed by an id in the intent). */
    public void setSettingsList(SettingsList settingsList) {
        String key = intent.getStringExtra(EXTRA_SETTINGS_LIST_KEY);
        if (key == null) {
            key = UUID.randomUUID().toString();
            intent.putExtra(EXTRA_SETTINGS_LIST_KEY, key);
        }
        SETTINGS_LISTS.put(key, settingsList);
    }

    public SettingsList internal_getSettingsList() {
        String key = intent.getStringExtra(EXTRA_SETTINGS_LIST_KEY);
        SettingsList list = key == null ? null : SETTINGS_LISTS.get(key);
        if (list == null) {
            list = new SettingsList();
            setSettingsList(list);
        }
        return list;
    }

    /** Forgets the list handed to this intent (when its activity is finished for good). */
    public void releaseSettingsList() {
        String key = intent.getStringExtra(EXTRA_SETTINGS_LIST_KEY);
        if (key != null) SETTINGS_LISTS.remove(key);
    }

    /** The action of the broadcast to send the result with instead of an activity result, or null. */
    public String getBroadcastName() {
        return intent.getStringExtra(EXTRA_BROADCAST_NAME);
    }

    public String getBroadcastPermissionName() {
        return intent.getStringExtra(EXTRA_BROADCAST_PERMISSION);
    }
}

package london.secondscreen.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.HashSet;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IDomainsApi;
import london.secondscreen.databinding.ActivitySplashBinding;
import london.secondscreen.model.AppSettings;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.services.cache.CacheIntentService;
import london.secondscreen.services.gcm.RegistrationUtils;

/**
 * The launcher. It loads the app settings from the server, keeps the menu in the "menus" file and
 * the other settings in the default preferences, starts the background caching and the push
 * re-registration, and then opens {@link MainActivity} when a user is signed in, otherwise
 * {@link StartActivity}.
 * <p>
 * When the settings cannot be loaded, the menu cached by an earlier start is used. Without one,
 * the user is asked to try again.
 * <p>
 * A launch from a notification carries "content" (e.g. "notifications://"), "pushLabel" and
 * "pushValue"; they are passed on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * File written with {@link AppPreferences}; MainActivity, the cache service and the search and
     * artist screens read the menu from it.
     */
    public static final String MENUS_FILE = "menus";

    /**
     * Default-preference keys of the settings, under the names their readers use.
     */
    public static final String PREF_GOOGLE_CLIENT_ID = "googleClientId";
    public static final String PREF_PRIVACY_POLICY = "privacyPolicy";
    public static final String PREF_STICKERS = "stickers";
    public static final String PREF_LINEUP_START_HOUR = "lineupStartHour";
    public static final String PREF_ADS_ACTIVE = "adsActive";
    public static final String PREF_READ_ONLY = "readOnly";
    public static final String PREF_FACEBOOK_ID = "facebookId";

    /**
     * Extras passed on to MainActivity.
     */
    private static final String[] FORWARDED_EXTRAS = {"content", "pushLabel", "pushValue"};

    @Inject
    IDomainsApi mDomainsApi;
    @Inject
    UserPreferences mUserPreferences;

    private ActivitySplashBinding mBinding;
    private Disposable mSettingsDisposable;
    private AlertDialog mRetryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        loadSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSettingsDisposable != null) {
            mSettingsDisposable.dispose();
            mSettingsDisposable = null;
        }
        if (mRetryDialog != null) {
            mRetryDialog.dismiss();
            mRetryDialog = null;
        }
    }

    private void loadSettings() {
        showProgress(true);
        if (mSettingsDisposable != null) {
            mSettingsDisposable.dispose();
        }
        mSettingsDisposable = mDomainsApi.settings()
                .subscribeOn(Schedulers.io())
                // Written on the io thread, before the next screen reads them.
                .doOnNext(this::saveSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> next(), this::onSettingsFailed);
    }

    /**
     * Keeps the settings where the other screens read them. Values the server leaves out remove
     * the stored ones, so readers fall back to their defaults; a missing menu keeps the cached one.
     */
    void saveSettings(AppSettings settings) {
        if (settings.menuConfig != null) {
            AppPreferences.save(this, settings.menuConfig, MENUS_FILE);
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // putString/putStringSet with null removes the key.
        editor.putString(PREF_GOOGLE_CLIENT_ID, settings.googleClientId);
        editor.putString(PREF_PRIVACY_POLICY, settings.privacyPolicy);
        editor.putString(PREF_FACEBOOK_ID, settings.facebookId);
        editor.putStringSet(PREF_STICKERS, settings.stickers != null ? new HashSet<>(settings.stickers) : null);
        editor.putInt(PREF_LINEUP_START_HOUR, settings.lineupStartHour);
        editor.putBoolean(PREF_ADS_ACTIVE, settings.adsActive);
        editor.putBoolean(PREF_READ_ONLY, settings.readOnly);
        editor.apply();
    }

    private void onSettingsFailed(Throwable e) {
        Log.w(TAG, "Cannot load the app settings", e);
        if (AppPreferences.isExist(this, MENUS_FILE)) {
            // An earlier start left a menu and settings; carry on with those.
            next();
            return;
        }

        showProgress(false);
        if (isFinishing()) {
            return;
        }
        mRetryDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.internet_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (dialog, which) -> loadSettings())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .show();
    }

    /**
     * Starts the background work and opens the next screen; this activity then closes.
     */
    private void next() {
        try {
            CacheIntentService.enqueueWork(this);
        } catch (RuntimeException e) {
            // Caching is an optimisation only.
            Log.w(TAG, "Cannot start caching", e);
        }
        try {
            RegistrationUtils.checkRegistration(this);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot reschedule the push registration", e);
        }

        Intent intent;
        if (mUserPreferences.hasAuthToken()) {
            intent = new Intent(this, MainActivity.class);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Bundle forwarded = new Bundle();
                for (String key : FORWARDED_EXTRAS) {
                    // Copied as they are: "pushValue" is a long or a String.
                    copyExtra(extras, forwarded, key);
                }
                intent.putExtras(forwarded);
            }
        } else {
            intent = new Intent(this, StartActivity.class);
        }
        // The splash leaves the task, so Back from the next screen closes the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private static void copyExtra(Bundle from, Bundle to, String key) {
        Object value = from.get(key);
        if (value instanceof String) {
            to.putString(key, (String) value);
        } else if (value instanceof Long) {
            to.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            to.putInt(key, (Integer) value);
        } else if (value != null) {
            to.putString(key, value.toString());
        }
    }

    private void showProgress(boolean show) {
        if (mBinding != null && mBinding.progressBar != null) {
            mBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

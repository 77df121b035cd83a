/*
 * Shows the settings screen. It has fixed buttons for terms, privacy policy, password change,
 * profile editing and logout, extra buttons listed in string-array resources, and a hidden debug
 * switch. The switch appears only after the version label has been tapped enough times. That count
 * is kept in default SharedPreferences and read back each time the view is created. Toggling the
 * switch stores debugMode, passes it to the injected DomainInterceptor and relaunches the app.
 * Fields are injected in onCreate, so the view setup, click handlers and logout depend on onCreate
 * having run first.
 */
package london.secondscreen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.databinding.FragmentSettingsBinding;
import london.secondscreen.databinding.SettingsButtonBinding;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.signup.EditProfileActivity;
import london.secondscreen.ui.signup.SignUpActivity;

/**
 * Serves as the click listener for the fixed buttons and the version label, dispatching on view id
 * in onClick.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Number of version-label taps that unlocks the debug switch; the stored tap count stops
     * growing once it reaches this value.
     */
    private static final int DEV_VISIBILITY_COUNT = 8;
    /**
     * SharedPreferences key for the tap count, read by onViewCreated and updated by
     * checkDeveloperMode.
     */
    private static final String PREF_PARAM_DEV_COUNT = "dev_count";
    /**
     * Kept as a field so checkDeveloperMode can reveal the switch on the unlocking tap without
     * rebuilding the view.
     */
    private SwitchCompat mDebugSwitch;

    @Inject
    IUsersApi mUsersService;
    @Inject
    UserPreferences mUserPreferences;
    @Inject
    DomainInterceptor mDomainInterceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection follows super.onCreate and runs before onCreateView, so the injected fields
        // are set by the time any view code uses them.
        super.onCreate(savedInstanceState);

        // Inject
        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentSettingsBinding binder = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        return binder.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        mDebugSwitch = view.findViewById(R.id.switch_debug);
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger the restart below.
        mDebugSwitch.setChecked(preferences.getBoolean("debugMode", false));
        mDebugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putBoolean("debugMode", isChecked).apply();
                mDomainInterceptor.setDebugMode(isChecked);

                // To make effect, restart the app.
                Context context = getContext();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // CLEAR_TASK with NEW_TASK finishes every activity in the current task and starts
                // the launch activity fresh, so screens built under the old mode are discarded.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Once the stored count has reached the threshold, the switch stays visible on later
        // visits.
        int developerCount = preferences.getInt(PREF_PARAM_DEV_COUNT, 1);
        if (developerCount >= DEV_VISIBILITY_COUNT) {
            mDebugSwitch.setVisibility(View.VISIBLE);
        } else {
            mDebugSwitch.setVisibility(View.GONE);
        }

        // Config our own buttons
        configButton(view, R.id.btn_terms_and_conditions);
        configButton(view, R.id.btn_privacy_policy);
        configButton(view, R.id.btn_change_password);
        configButton(view, R.id.btn_edit_profile);

        // Logout gets its listener directly instead of through configButton, so its icons are not
        // tinted.
        view.findViewById(R.id.btn_logout).setOnClickListener(this);

        // Config external buttons which were defined within environment
        String titles[] = getResources().getStringArray(R.array.ext_settings_titles);
        // ext_settings_titles and ext_settings_activities are parallel arrays: title i opens the
        // activity class named at index i. An empty array adds nothing.
        if (titles.length > 0) {
            LinearLayout panel = view.findViewById(R.id.settings_container);
            LayoutInflater inflater = LayoutInflater.from(requireContext());

            for (int i = 0; i < titles.length; i++) {
                // supply View object with layout resource
                SettingsButtonBinding buttonBinding = DataBindingUtil.inflate(inflater, R.layout.settings_button, panel, false);

                // get view object reference
                Button button = (Button) buttonBinding.getRoot();
                // The tag holds the array index so the click lambda can find the matching class
                // name.
                button.setTag(i);
                button.setText(titles[i]);
                adjustColor(button.getCompoundDrawablesRelative());
                button.setOnClickListener(view1 -> {
                    try {
                        String classes[] = getResources().getStringArray(R.array.ext_settings_activities);
                        // A missing class, a shorter class array or any failure while starting the
                        // activity is caught below.
                        Class clz = Class.forName(classes[(int) view1.getTag()]);
                        Intent intent = new Intent(requireContext(), clz);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Failures are only logged, so a bad entry leaves its button doing nothing
                        // instead of crashing the screen.
                        Log.w("SettingsFragment", "Cannot open external settings entry", e);
                    }
                });
                // Buttons are inserted from child index 4 on, so titles A and B land at positions
                // 4 and 5, in array order. The container must already hold at least four children,
                // or addView rejects the index.
                panel.addView(button, i + 4);
            }
        }

        TextView versionText = view.findViewById(R.id.version);
        // The version label is filled from the version template with fixed arguments. Tapping it
        // feeds checkDeveloperMode.
        versionText.setText(getString(R.string.version, "3.95", 1133));
        versionText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen on every resume, not only when it is first shown.
        reportScreen("settings");
    }

    /**
     * Sets this fragment as the listener and tints the icons. The id must exist in the given view,
     * because the button is used without a null check.
     */
    public void configButton(View view, int id) {
        Button button = view.findViewById(id);
        button.setOnClickListener(this);
        adjustColor(button.getCompoundDrawablesRelative());
    }

    @Override
    public void onClick(View view) {
        // Ids not listed are ignored. The external buttons have their own lambda and never reach
        // this switch.
        switch (view.getId()) {
            case R.id.btn_logout:
                // Local credentials are cleared before the start screen is launched on a cleared
                // task, so Back cannot return to signed-in screens.
                logout();
                Intent logoutIntent = new Intent(getContext(), StartActivity.class);
                logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(logoutIntent);
                break;
            case R.id.btn_change_password:
                Intent changePass = new Intent(getContext(), SignUpActivity.class);
                changePass.putExtra("title", getString(R.string.title_change_password));
                startActivity(changePass);
                break;
            case R.id.btn_privacy_policy:
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", getString(R.string.title_privacy_policy));
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                // A privacyPolicy value stored in preferences overrides the bundled URL; the terms
                // link below has no such override.
                String url = sharedPreferences.getString("privacyPolicy", getString(R.string.privacy_policy_url));
                intent.putExtra("url", url);
                intent.putExtra("showBackGround", false);
                startActivity(intent);
                break;
            case R.id.btn_terms_and_conditions:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", getString(R.string.title_terms_and_conditions));
                intent.putExtra("url", getString(R.string.terms_and_conditions_url));
                intent.putExtra("showBackGround", false);
                startActivity(intent);
                break;
            case R.id.btn_edit_profile:
                Intent editProfile = new Intent(getContext(), EditProfileActivity.class);
                editProfile.putExtra("title", getString(R.string.title_edit_profile));
                startActivity(editProfile);
                break;
            case R.id.version:
                checkDeveloperMode();
                break;
        }
    }

    private void logout() {
        // The server logout runs on the io scheduler and both result handlers are empty, so the
        // local sign-out below goes ahead whether or not the request succeeds.
        mUsersService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });
        //Logout from facebook
        LoginManager.getInstance().logOut();
        // Google sign-out happens only when a non-empty googleClientId is stored; the options are
        // built with that id to obtain a client for signOut.
        final String googleId = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("googleClientId", null);
        if (!TextUtils.isEmpty(googleId)) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(googleId)
                    .requestEmail()
                    .build();
            GoogleSignIn.getClient(getContext(), gso).signOut();
        }
        // The password and auth token are cleared right away, without waiting for the server
        // response.
        mUserPreferences.clearPassword();
        mUserPreferences.clearAuthToken();
    }

    /**
     * Takes the start, top, end and bottom array from getCompoundDrawablesRelative; sides without
     * an icon are null and skipped.
     */
    public void adjustColor(Drawable drawables[]) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_ATOP recolours the icon's drawn pixels with list_text_color and keeps its
                // transparent areas.
                drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.list_text_color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void checkDeveloperMode() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        int developerCount = preferences.getInt(PREF_PARAM_DEV_COUNT, 0);

        // At or above the threshold, further taps change nothing.
        if (developerCount < DEV_VISIBILITY_COUNT) {
            developerCount++;
            preferences.edit().putInt(PREF_PARAM_DEV_COUNT, developerCount).apply();

            // Taps one to five only store the count. Tap 6 shows remaining 2 and tap 7 shows 1.
            // Tap 8 shows the activated message and reveals the switch.
            if (developerCount > 5) {
                if (developerCount >= DEV_VISIBILITY_COUNT) {
                    Toast.makeText(getContext(), "Developer settings activated", Toast.LENGTH_LONG).show();
                } else {
                    // For example, a count of 6 gives 8 - 6 = 2 remaining.
                    int remaining = (DEV_VISIBILITY_COUNT - developerCount);
                    Toast.makeText(getContext(), "Developer settings activation: " + remaining, Toast.LENGTH_LONG).show();
                }
            }

            if (developerCount >= DEV_VISIBILITY_COUNT) {
                mDebugSwitch.setVisibility(View.VISIBLE);
            }
        }
    }
}

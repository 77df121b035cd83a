/*
 * Validates the password and its repeat entered during sign-up, both kept in the saved state.
 * validate trims both values, checks the first against PASSWORD_PATTERN and the second against the
 * first, and writes errors into two LiveData fields. One shared observer clears both errors
 * whenever either field changes, because a mismatch error belongs to both fields. onCleared
 * removes that observer from both.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import java.util.regex.Pattern;

import london.secondscreen.R;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class PasswordViewModel extends ViewModel {

    /**
     * Requires a digit, a lower case letter, an upper case letter, no whitespace and 8 or more
     * characters. "Abcdefg1" passes, while "abcdefg1" fails for lack of an upper case letter.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{8,}$");

    public final MutableLiveData<String> mPassword;
    public final MutableLiveData<String> mRepeatPassword;
    public final MutableLiveData<String> mPasswordError = new MutableLiveData<>();
    public final MutableLiveData<String> mRepeatPasswordError = new MutableLiveData<>();

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    /**
     * Both fields share this single observer, so editing the repeat also clears a pattern error on
     * the first field.
     */
    private final Observer<String> mPasswordObserver = s -> {
        mPasswordError.setValue(null);
        mRepeatPasswordError.setValue(null);
    };

    public PasswordViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                             UserPreferences userPreferences, SavedStateHandle savedStateHandle) {
        mApplication = application;
        mUserPreferences = userPreferences;
        mPassword = savedStateHandle.getLiveData("password");
        mRepeatPassword = savedStateHandle.getLiveData("repeatPassword");
        mPassword.observeForever(mPasswordObserver);
        mRepeatPassword.observeForever(mPasswordObserver);
    }

    /**
     * Returns the trimmed password, the same form that validate checks.
     */
    public String password() {
        return mPassword.getValue() == null ? null : mPassword.getValue().trim();
    }

    /**
     * validate only sets errors and never clears them, relying on the observer for that. The
     * result reads the error fields, so errors from an earlier call still count until a field
     * changes.
     */
    public boolean validate() {
        String pass1 = mPassword.getValue() == null ? null : mPassword.getValue().trim();
        String pass2 = mRepeatPassword.getValue() == null ? null : mRepeatPassword.getValue().trim();

        if (TextUtils.isEmpty(pass1)) {
            mPasswordError.setValue(mApplication.getString(R.string.password_required));
        } else if (!PASSWORD_PATTERN.matcher(pass1).matches()) {
            mPasswordError.setValue("Your password does not meet required password policy. Password must contain a lower case letter, an upper case letter, a digit, must not contain spaces, must be minimum 8 characters long and must not include user name.");
        }
        if (TextUtils.isEmpty(pass2)) {
            mRepeatPasswordError.setValue(mApplication.getString(R.string.password_required));
        } else if (!TextUtils.equals(pass1, pass2)) {
            String mess = mApplication.getString(R.string.password_must_be_same);
            mPasswordError.setValue(mess);
            mRepeatPasswordError.setValue(mess);
        }

        return mPasswordError.getValue() == null
                && mRepeatPasswordError.getValue() == null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mPassword.removeObserver(mPasswordObserver);
        mRepeatPassword.removeObserver(mPasswordObserver);
    }
}

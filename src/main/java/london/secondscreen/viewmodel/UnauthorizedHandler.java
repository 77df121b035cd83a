/*
 * Serves as an onErrorResumeNext function. On a ServerException with status 401 or 403, it
 * restarts the app at StartActivity, clears the stored auth token and logs out of the Facebook
 * login. In every case it re-emits the same error, so downstream handlers still run.
 */
package london.secondscreen.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.facebook.login.LoginManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import london.secondscreen.api.ServerException;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.StartActivity;

public class UnauthorizedHandler<T> implements Function<Throwable, ObservableSource<T>> {

    private final Context mContext;
    private final UserPreferences mUserPreferences;

    public UnauthorizedHandler(Context context, UserPreferences userPreferences) {
        this.mContext = context;
        this.mUserPreferences = userPreferences;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        if (throwable instanceof ServerException) {
            ServerException serverException = ((ServerException) throwable);
            if (serverException.status == 401 || serverException.status == 403) {
                Intent intent = new Intent(mContext, StartActivity.class);
                // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the
                // existing back stack before StartActivity opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
                mUserPreferences.clearAuthToken();
                LoginManager.getInstance().logOut();
            }
        }

        return Observable.error(throwable);
    }
}

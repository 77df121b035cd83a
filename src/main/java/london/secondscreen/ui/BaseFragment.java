package london.secondscreen.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.NoNetworkException;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IResources;

/**
 * Base of the fragments that use the presenter-style view models ({@link BaseViewModel}). A
 * subclass creates {@link #mViewModel} with new and attaches itself; this class detaches it and
 * drops its subscriptions when the fragment is destroyed.
 * <p>
 * It gives the subclasses the {@code IView} methods ({@link #error(Throwable)},
 * {@link #showMessage(String)}) and the {@link IResources} lookups their view models use.
 */
public class BaseFragment<T extends BaseViewModel> extends Fragment implements IResources {

    private static final String TAG = "BaseFragment";

    protected T mViewModel;

    /**
     * Reports the page to both analytics back ends under this fragment's class name.
     */
    public void reportScreen(String page) {
        Analytics.reportScreen(this, page);
    }

    /**
     * Shows a failure as a toast. No connection gives a fixed message; errors arriving after the
     * fragment left its activity are only logged.
     */
    public void error(Throwable e) {
        if (e == null) {
            return;
        }
        Log.w(TAG, "error", e);

        Context context = getContext();
        if (context == null || !isAdded()) {
            return;
        }

        String message;
        if (isNetworkError(e)) {
            message = context.getString(R.string.internet_connection);
        } else {
            message = e.getLocalizedMessage();
            if (TextUtils.isEmpty(message)) {
                message = e.getClass().getSimpleName();
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean getBoolean(int id) {
        return getResources().getBoolean(id);
    }

    @Override
    public String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending work must not call back into a destroyed fragment.
        if (mViewModel != null) {
            mViewModel.clearSubscriptions();
            mViewModel.detach();
        }
    }

    static boolean isNetworkError(Throwable e) {
        return e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof NoNetworkException;
    }
}

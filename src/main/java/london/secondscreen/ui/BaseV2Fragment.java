package london.secondscreen.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import london.secondscreen.R;

/**
 * Base of the fragments that use the AndroidX view models ({@link ViewModel}): the sign-up steps
 * and the chat screens. A subclass gets {@link #mViewModel} from a ViewModelProvider.
 * <p>
 * error and showMessage exist twice: the plain forms for direct calls, and the
 * {@link LiveDataEvent} forms so that {@code mError.observe(owner, this::error)} and
 * {@code mMessage.observe(owner, this::showMessage)} show each event only once.
 */
public class BaseV2Fragment<T extends ViewModel> extends Fragment {

    private static final String TAG = "BaseV2Fragment";

    protected T mViewModel;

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
        if (BaseFragment.isNetworkError(e)) {
            message = context.getString(R.string.internet_connection);
        } else {
            message = e.getLocalizedMessage();
            if (TextUtils.isEmpty(message)) {
                message = e.getClass().getSimpleName();
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A null event and an event already handled are ignored.
     */
    public void error(LiveDataEvent<Throwable> event) {
        if (event == null) {
            return;
        }
        Throwable e = event.getContentIfNotHandled();
        if (e != null) {
            error(e);
        }
    }

    public void showMessage(String message) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(LiveDataEvent<String> event) {
        if (event == null) {
            return;
        }
        String message = event.getContentIfNotHandled();
        if (message != null) {
            showMessage(message);
        }
    }
}

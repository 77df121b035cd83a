package london.secondscreen.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * A date dialog. The optional argument "date" (long, epoch milliseconds) is the date shown first;
 * without it the dialog opens on today.
 * <p>
 * The picked date goes to exactly one listener: the parent fragment when it implements
 * {@link OnListener} (the picker was shown on a child fragment manager), otherwise the activity
 * when it implements it. The fragment's tag is passed along so one host can tell pickers apart.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String ARG_DATE = "date";

    public DatePickerFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_DATE)) {
            calendar.setTimeInMillis(args.getLong(ARG_DATE));
        }

        return new DatePickerDialog(requireContext(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The month is zero-based, as in {@link Calendar}: 15 March 1990 arrives as (1990, 2, 15).
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        OnListener listener = findListener();
        if (listener != null) {
            listener.onDateSet(getTag(), year, month, dayOfMonth);
        }
    }

    @Nullable
    private OnListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof OnListener) {
            return (OnListener) parent;
        }
        if (getActivity() instanceof OnListener) {
            return (OnListener) getActivity();
        }
        return null;
    }

    public interface OnListener {
        /**
         * @param tag   the tag the picker was shown with
         * @param month zero-based month
         */
        void onDateSet(String tag, int year, int month, int day);
    }
}

/*
 * Dialog that lets the user type an hour, minute and second and hands the parsed numbers to the
 * hosting context. onCreate reads an optional "time" argument in epoch milliseconds, and
 * onCreateDialog seeds the three fields from it, or from the current time when it is absent. Each
 * field is limited by InputFilterMinMax to its range. onAttach requires the context to implement
 * OnListener and onDetach clears it. The fragment's tag is passed back with the values.
 */
package london.secondscreen.megs.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Date;

import london.secondscreen.R;

public class TimePickerFragment extends DialogFragment {
    private Date mDate;
    private OnListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "time" argument mDate stays null, and the fields start at the current time.
        if (getArguments() != null && getArguments().containsKey("time")) {
            mDate = new Date(getArguments().getLong("time"));
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        if (mDate != null) {
            calendar.setTime(mDate);
        }
        // HOUR_OF_DAY gives 0 to 23, matching the hour filter, so 3 PM shows as 15.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_time_picker,
                (ViewGroup) getView(), false);
        TextInputEditText mHourEditText = view.findViewById(R.id.hour);
        TextInputEditText mMinuteEditText = view.findViewById(R.id.minute);
        TextInputEditText mSecondEditText = view.findViewById(R.id.second);

        // The filters are set before setText, and every seeded value lies inside its range, for
        // example a second of 59 passes the 0 to 59 filter.
        mHourEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "23")});
        mMinuteEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});
        mSecondEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});
        mHourEditText.setText(String.valueOf(hour));
        mMinuteEditText.setText(String.valueOf(minute));
        mSecondEditText.setText(String.valueOf(second));

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.time_dialog_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                    // An empty field makes parseInt throw; the exception is swallowed, so OK then
                    // closes the dialog without telling the listener.
                    try {
                        mListener.onTimeSet(getTag(),
                                Integer.parseInt(mHourEditText.getText().toString()),
                                Integer.parseInt(mMinuteEditText.getText().toString()),
                                Integer.parseInt(mSecondEditText.getText().toString())
                        );
                    } catch (Exception ignored) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Pressing Done on the seconds field acts like OK; the button lookup runs only when the
        // action fires, after the dialog is shown.
        mSecondEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Casting here fails as soon as the fragment is attached, instead of later when OK is
            // pressed.
            mListener = (OnListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement our interface, throw exception
            throw new ClassCastException(context.toString() + " must implement OnListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnListener {
        /**
         * tag is the fragment's tag, letting one host tell several pickers apart.
         */
        void onTimeSet(String tag, int hour, int minute, int second);
    }


}

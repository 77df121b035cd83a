package london.secondscreen.megs.timepicker;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Tests the text as it would read after the edit. Returning null keeps the edit;
            // "" rejects it, as does any text that does not parse. Deletions are always kept.
            if (start == end) return null;
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input)) return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    private boolean isInRange(int min, int max, int value) {
        // Bounds may be given in either order and are inclusive: with (0, 23), 23 passes and 24 is
        // rejected.
        return max > min ? value >= min && value <= max : value >= max && value <= min;
    }
}

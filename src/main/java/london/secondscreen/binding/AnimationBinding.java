/*
 * Supplies a data-binding adapter for the clickAnimation attribute. When the value matches the
 * bubble name from string resources, the view gets a touch listener that replays a bounce
 * animation each time a finger is released.
 */
package london.secondscreen.binding;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.BindingAdapter;

import london.secondscreen.R;
import london.secondscreen.ui.ButtonBounceInterpolator;

public class AnimationBinding {

    @BindingAdapter("clickAnimation")
    public static void setClickAnimation(View view, String clickAnimation) {
        // Any other value leaves the view untouched, and a null value throws here because equals
        // is called on it.
        if (clickAnimation.equals(view.getContext().getString(R.string.button_anim_bubble))) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        Animation bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
                        final double amplitude = 0.2; // 0 - infinity. 0 no bounce.
                        final double frequency = 20; // 0 - infinity
                        bounce.setInterpolator(new ButtonBounceInterpolator(amplitude, frequency));
                        view.clearAnimation();
                        view.startAnimation(bounce);
                    }
                    // Returning false leaves the touch unconsumed, so the view's own click
                    // handling still runs.
                    return false;
                }
            });
        }
    }
}

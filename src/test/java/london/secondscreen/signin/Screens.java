package london.secondscreen.signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.time.Duration;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.AppMenu;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.SignUpActivity;
import london.secondscreen.utils.DeviceId;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.vending.licensing.AESObfuscator;

/** What a person does on the sign-in screens: reach them from the launcher, find, type, tap. */
final class Screens {

    private Screens() {
    }

    /** The launcher, signed out, up to the first screen of the sign-in flow. */
    static SignUpActivity signedOutStart() {
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        Activity start = AppRun.next();
        AppRun.waitUntil(start::isFinishing);
        return (SignUpActivity) AppRun.next();
    }

    /** The launcher, signed in as the user, then Settings chosen from the menu. */
    static Fragment settings(String user) {
        AppRun.signIn(user);
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        MainActivity main = (MainActivity) AppRun.next();
        for (AppMenu item : AppPreferences.load(main, "menus", AppMenu.class)) {
            if ("settings://".equals(item.content)) main.handleMenuItemSelected(item);
        }
        frames();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen a one-screen activity shows in its content frame. */
    static Fragment content(Activity activity) {
        frames();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The screen the sign-in flow shows now, once it is drawn. */
    static Fragment current(FragmentActivity activity) {
        frames();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the main looper run a few frames (data binding and animations run on frames). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The app's stored session (UserModule's file and obfuscator). */
    static UserPreferences session() {
        android.app.Application app = AppRun.app();
        return new UserPreferences(app.getSharedPreferences("user_pref2", Context.MODE_PRIVATE),
                new AESObfuscator(new byte[20], app.getPackageName(), DeviceId.getDeviceId(app)));
    }

    /** The view showing the text (or the field with that hint). */
    static View withText(View root, String text) {
        if (root instanceof TextInputLayout && text.contentEquals(String.valueOf(((TextInputLayout) root).getHint()))) {
            return ((TextInputLayout) root).getEditText();
        }
        if (root instanceof TextView && (text.contentEquals(((TextView) root).getText())
                || ((TextView) root).getHint() != null && text.contentEquals(((TextView) root).getHint()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(Fragment screen, String text) {
        View view = withText(screen.requireView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        tap(view);
    }

    /** Taps the view, or the row or button around it that takes the tap. */
    static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        frames();
    }

    /** The error the field with that hint shows, or null. */
    static String error(Fragment screen, String hint) {
        CharSequence error = ((TextInputLayout) withText(screen.requireView(), hint).getParent().getParent()).getError();
        return error == null ? null : error.toString();
    }

    static void type(Fragment screen, String hint, String text) {
        ((TextView) withText(screen.requireView(), hint)).setText(text);
        frames();
    }
}

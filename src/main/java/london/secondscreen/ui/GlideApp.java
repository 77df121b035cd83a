package london.secondscreen.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for image loads with the app's Glide module ({@link MyGlideModule}). It stands in
 * for the class Glide's annotation processor would generate, with only the entry points the app
 * uses.
 * <p>
 * Each method returns the request manager Glide keeps for the given scope, typed as
 * {@link GlideRequests}. That cast holds only while Glide builds its request managers through the
 * app module's factory (the generated {@code com.bumptech.glide.GeneratedAppGlideModuleImpl} with
 * its {@code GeneratedRequestManagerFactory} returning GlideRequests).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Loads tied to the application, or to the activity when the context is one.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Loads paused and cleared with the activity's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Loads paused and cleared with the fragment's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}

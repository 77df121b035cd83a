package london.secondscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.service.media.MediaBrowserService;

import java.util.function.BooleanSupplier;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import london.secondscreen.ui.MainActivity;

import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.ui.audio.service.MusicService;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a person would under Robolectric: from its launcher, then each screen that the
 * previous one starts, waiting for the stand-in's answers on the main looper.
 */
public final class AppRun {

    private AppRun() {
    }

    public static StandInApplication app() {
        return (StandInApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Signs a user of the stand-in's data in through the app's own sign-in view model and keeps the
     * session as the sign-in screen does. Passwords there are "<name>-pass-1".
     */
    public static LoginResponse signIn(String name) {
        ViewModelFactory factory = new ViewModelFactory();
        app().getAppComponent().inject(factory);
        SignUpViewModel viewModel = factory.create(SignUpViewModel.class);
        viewModel.mLogin.setValue(name);
        viewModel.mPassword.setValue(name + "-pass-1");
        viewModel.login();
        waitUntil(() -> viewModel.mLoginResult.getValue() != null);
        LoginResponse response = viewModel.mLoginResult.getValue().getContentIfNotHandled();
        viewModel.saveUser(response.token, response.user, name + "-pass-1");
        return response;
    }

    /** The launcher activity, as the home screen starts it. */
    public static Activity launch() {
        Context context = app();
        // Robolectric creates no content provider at start as Android does: the manifest's
        // providers (the Facebook SDK's and WorkManager's start-up among them) are created here.
        try {
            for (ProviderInfo provider : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // Robolectric binds no service by itself: the app's bound posting service is created and
        // handed to bindService as the system would.
        Intent posting = new Intent(context, PostingService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(posting, posting.getComponent(),
                Robolectric.buildService(PostingService.class, posting).create().get().onBind(posting));
        Intent music = new Intent(MediaBrowserService.SERVICE_INTERFACE).setClass(context, MusicService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
                Robolectric.buildService(MusicService.class, music).create().get().onBind(music));
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Creates and shows the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, shown. */
    public static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started");
        return start(intent);
    }

    /** The main screen, after the launcher with a signed-in user. */
    public static MainActivity main() {
        Activity splash = launch();
        waitUntil(splash::isFinishing);
        return (MainActivity) next();
    }

    /** Picks the drawer entry with that title. */
    public static MainActivity select(MainActivity main, String title) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            if (item.getTitle().toString().equalsIgnoreCase(title)) {
                nav.getMenu().performIdentifierAction(item.getItemId(), 0);
                return main;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The list of the screen of that class in the activity's content frame, once it shows rows. */
    public static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> screen) {
        AppRun.waitUntil(() -> screen.isInstance(content(activity)) && content(activity).getView() != null);
        RecyclerView list = content(activity).getView().findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    public static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The posting service's last start, delivered to the running service that the screens are
     * bound to, as the system does; returns that service.
     */
    public static PostingService deliverPostingStart(Context context) {
        Intent start = shadowOf(app()).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(PostingService.class.getName())).reduce((a, b) -> b).orElseThrow();
        PostingService[] service = new PostingService[1];
        context.bindService(new Intent(context, PostingService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((PostingService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        service[0].onStartCommand(start, 0, 1);
        return service[0];
    }

    /** Runs the main looper until the condition holds (background calls to the stand-in answer). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

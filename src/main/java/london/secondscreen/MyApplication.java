/*
 * Builds the app-wide dependency graph when the process starts and gives lazy, shared access to an
 * analytics tracker. onCreate enables vector resources, looks up the tracker's XML resource id,
 * replaces the VM StrictMode policy on newer Android, and only then builds the Dagger component.
 * Until onCreate has run, getAppComponent returns null. Other classes reach this instance through
 * getApplication(Context) and then call getAppComponent or getDefaultTracker.
 */
package london.secondscreen;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import london.secondscreen.api.response.CreateResponse;
import london.secondscreen.di.AppComponent;
import london.secondscreen.di.DaggerMainAppComponent;
import london.secondscreen.di.module.AppModule;
import london.secondscreen.di.module.NetworkApi;
import london.secondscreen.di.module.UserModule;

public class MyApplication extends MultiDexApplication {

    /**
     * Resource id of the "global_tracker" XML, or 0 when getIdentifier finds no such resource; 0
     * turns tracking off.
     */
    private int mGlobalTracker;

    private Tracker mTracker;

    protected AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        mGlobalTracker = getResources().getIdentifier("global_tracker", "xml", this.getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty builder installs a VM policy with no detections or penalties, replacing any
            // earlier VM policy on API 24 and up.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        initAppComponents();
    }

    /**
     * Protected, so a subclass can override it to supply other modules.
     */
    protected void initAppComponents(){
        mAppComponent = DaggerMainAppComponent.builder()
                .appModule(new AppModule(this))
                .userModule(new UserModule())
                .networkApi(new NetworkApi("https://api.festival-app.example/"))
                .build();
    }

    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    /**
     * Casts the application context, so it throws ClassCastException if the app's Application
     * class is not this one.
     */
    public static MyApplication getApplication(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker; returns null whenever
     * the resource id is 0.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mGlobalTracker != 0) {
            if (mTracker == null) {
                mTracker = GoogleAnalytics.getInstance(this).newTracker(mGlobalTracker);
            }
        }
        return mTracker;
    }

    public void onPushTokenResponse(CreateResponse response) {
    }
}

package london.secondscreen.di.module;

import android.app.Application;

import london.secondscreen.api.NetworkMonitor;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.preferences.UserPreferences;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's network module with every host that the app's client calls (the API, the ads host,
 * the chat's websocket and the image CDN) sent to the backend stand-in at one base URL.
 */
public class StandInNetworkApi extends NetworkApi {

    private final HttpUrl mStandIn;

    /** The app's client once the graph has built it (it is a singleton there). */
    public OkHttpClient client;

    public StandInNetworkApi(String url) {
        super(url);
        mStandIn = HttpUrl.get(url);
    }

    @Override
    OkHttpClient provideOkHttpClient(Application context, NetworkMonitor networkMonitor, UserPreferences userPreferences, DomainInterceptor domainInterceptor) {
        return client = super.provideOkHttpClient(context, networkMonitor, userPreferences, domainInterceptor).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .scheme(mStandIn.scheme()).host(mStandIn.host()).port(mStandIn.port()).build())
                        .build()))
                .build();
    }
}

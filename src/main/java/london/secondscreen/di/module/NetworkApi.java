/*
 * Builds the HTTP stack for the app's remote APIs. A DomainInterceptor and a NetworkMonitor feed
 * one OkHttpClient, which backs one Retrofit aimed at the URL passed to the constructor. Those
 * four bindings are @Singleton, so each API interface from the unscoped provide methods comes from
 * the same Retrofit and shares its client, timeouts and interceptors. Each request passes the
 * connectivity check first, then the domain interceptor, then the auth interceptor.
 */
package london.secondscreen.di.module;

import android.app.Application;
import android.preference.PreferenceManager;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import london.secondscreen.R;
import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.ICategoryApi;
import london.secondscreen.api.ICommentsApi;
import london.secondscreen.api.IDomainsApi;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.api.IGalleryApi;
import london.secondscreen.api.ILikesApi;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.api.IMapsApi;
import london.secondscreen.api.IMusicsApi;
import london.secondscreen.api.INotificationsApi;
import london.secondscreen.api.IPollsApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.ISearchApi;
import london.secondscreen.api.ISitemapApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.NetworkMonitor;
import london.secondscreen.api.NoNetworkException;
import london.secondscreen.api.interceptors.AuthInterceptor;
import london.secondscreen.api.interceptors.DomainInterceptor;
import london.secondscreen.preferences.UserPreferences;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkApi {

    /**
     * Base URL shared by Retrofit and AuthInterceptor, so both work from the same value.
     */
    private final String mUrl;

    public NetworkApi(String url) {
        mUrl = url;
    }

    @Provides @Singleton
    DomainInterceptor domainInterceptor(Application context) {
        // The "debugMode" flag is read from default shared preferences once, when this singleton
        // is first built, and an absent key counts as false. The boolean handed to the interceptor
        // is fixed at that moment.
        return new DomainInterceptor(context.getString(R.string.domain_id), PreferenceManager.getDefaultSharedPreferences(context).getBoolean("debugMode", false));
    }

    @Provides @Singleton
    NetworkMonitor provideNetworkMonitor(Application context) {
        return new NetworkMonitor(context);
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient(Application context, NetworkMonitor networkMonitor, UserPreferences userPreferences, DomainInterceptor domainInterceptor) {
        // All three timeouts are 120 seconds, so a stalled connect, read or write fails only after
        // two minutes.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // When offline, the call fails before any request goes out, throwing
                        // NoNetworkException with the localized connection message. Because this
                        // interceptor is added first, the domain and auth interceptors never run
                        // in that case.
                        if (!networkMonitor.isConnected())
                            throw new NoNetworkException(context.getString(R.string.internet_connection));
                        else {
                            Request request = chain.request();
                            return chain.proceed(request);
                        }
                    }
                });

        // Interceptors run in the order they are added, so this one sees the request after the
        // connectivity check and before AuthInterceptor.
        httpClient.addInterceptor(domainInterceptor);
        httpClient.addInterceptor(new AuthInterceptor(userPreferences, mUrl));

        return httpClient.build();
    }

    @Provides @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Bodies are converted with Gson, and calls may return RxJava 2 types through the call
        // adapter. Retrofit.Builder throws on a malformed base URL, and a base URL with path
        // segments must end in '/'.
        return new Retrofit.Builder()
                .baseUrl(mUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Not scoped, so each injection makes a new proxy through retrofit.create, though every proxy
     * shares the singleton Retrofit and client.
     */
    @Provides
    IUsersApi provideUsersApi(Retrofit retrofit) {
        return retrofit.create(IUsersApi.class);
    }

    @Provides
    IDomainsApi provideDomainsApi(Retrofit retrofit) {
        return retrofit.create(IDomainsApi.class);
    }

    @Provides
    IPostApi providePostApi(Retrofit retrofit) {
        return retrofit.create(IPostApi.class);
    }

    @Provides
    IAdvertisingApi provideAdvertisingApi(Retrofit retrofit) {
        return retrofit.create(IAdvertisingApi.class);
    }

    @Provides
    ICommentsApi provideCommentsApi(Retrofit retrofit) {
        return retrofit.create(ICommentsApi.class);
    }

    @Provides
    ILikesApi provideLikesApi(Retrofit retrofit) {
        return retrofit.create(ILikesApi.class);
    }

    @Provides
    ILineupApi provideLineupApi(Retrofit retrofit) {
        return retrofit.create(ILineupApi.class);
    }

    @Provides
    IEventsApi provideEventsApi(Retrofit retrofit) {
        return retrofit.create(IEventsApi.class);
    }

    @Provides
    IPollsApi providePollsApi(Retrofit retrofit) {
        return retrofit.create(IPollsApi.class);
    }

    @Provides
    ICategoryApi provideCategoryApi(Retrofit retrofit) {
        return retrofit.create(ICategoryApi.class);
    }

    @Provides
    ISitemapApi provideSitemapApi(Retrofit retrofit) {
        return retrofit.create(ISitemapApi.class);
    }

    @Provides
    INotificationsApi provideNotificationsApi(Retrofit retrofit) {
        return retrofit.create(INotificationsApi.class);
    }

    @Provides
    IGalleryApi provideGalleryApi(Retrofit retrofit) {
        return retrofit.create(IGalleryApi.class);
    }

    @Provides
    IMusicsApi provideMusicsApi(Retrofit retrofit) {
        return retrofit.create(IMusicsApi.class);
    }

    @Provides
    IMapsApi provideMapsApi(Retrofit retrofit) {
        return retrofit.create(IMapsApi.class);
    }

    @Provides
    ISearchApi provideSearchApi(Retrofit retrofit) {
        return retrofit.create(ISearchApi.class);
    }

    /**
     * Uses the same client as the other APIs, so downloads are also bounded by the 120-second
     * timeouts and go through the offline check.
     */
    @Provides
    IDownloadApi provideDownloadApi(Retrofit retrofit) {
        return retrofit.create(IDownloadApi.class);
    }
}

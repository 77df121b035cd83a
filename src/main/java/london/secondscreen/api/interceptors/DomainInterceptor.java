/*
 * OkHttp interceptor that stamps every request with the domain id (under two header names), the
 * device language, an app version string and a fixed User-Agent. It optionally adds a debug flag
 * that can be toggled after construction.
 */
package london.secondscreen.api.interceptors;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainInterceptor implements Interceptor {

    private final String mDomainId;
    private boolean mDebugMode;
    private final String mVersion;
    private final String mLang;

    public DomainInterceptor(String domainId) {
        this(domainId, false);
    }

    public DomainInterceptor(String domainId, boolean isDebug) {
        mDomainId = domainId;
        mDebugMode = isDebug;
        // Concatenation yields "Android 3.95.1133".
        mVersion = "Android 3.95." + 1133;
        // The language is read once here, so a later locale change is not reflected in requests.
        mLang = Locale.getDefault().getLanguage();
    }

    public void setDebugMode(boolean val) {
        mDebugMode = val;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // addHeader keeps any existing values, while header() replaces every earlier User-Agent.
        Request.Builder builders = original.newBuilder().addHeader("domain_id", mDomainId).addHeader("domain", mDomainId).addHeader("app-lang", mLang).addHeader("app-version", mVersion)
                .header("User-Agent", "okhttp com.example.app");

        if (mDebugMode) {
            builders.addHeader("debugMode", "true");
        }

        return chain.proceed(builders.build());
    }
}

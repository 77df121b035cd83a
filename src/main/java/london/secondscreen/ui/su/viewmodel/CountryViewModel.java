/*
 * Loads country locales off the main thread and filters them by typed text, publishing the visible
 * list through mLocales. Each filterCountries call is pushed onto a subject, which is throttled
 * and matched against display country names. The result is delivered back on the main thread.
 * mCountries is the full list shared by both paths: loadCountries fills it, and the filter
 * pipeline reads it.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.ViewModel;
import london.secondscreen.utils.Countries;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class CountryViewModel extends ViewModel {
    public final MutableLiveData<String> mFilter = new MutableLiveData<>();
    public final MutableLiveData<List<Locale>> mLocales = new MutableLiveData<>();

    /**
     * This stays null until loadCountries delivers, and while it is null every filter yields an
     * empty list.
     */
    private List<Locale> mCountries;
    private final PublishSubject<String> mFilterBus = PublishSubject.create();

    private final Application mApplication;
    private final UserPreferences mUserPreferences;

    public CountryViewModel(OkHttpClient okHttpClient, Retrofit retrofit, Application application,
                            UserPreferences userPreferences) {
        mApplication = application;
        mUserPreferences = userPreferences;
        // throttleWithTimeout passes a value on only after 100 ms with no newer one. Typing "f",
        // "fr", "fra" quickly therefore filters once, with "fra".
        addSubscription(
                mFilterBus.throttleWithTimeout(100, TimeUnit.MILLISECONDS)
                        .map(filter -> {
                            if (mCountries == null)
                                return new ArrayList<Locale>();
                            // An empty or null filter returns the full list itself, not a filtered
                            // copy.
                            if (TextUtils.isEmpty(filter))
                                return mCountries;

                            // Quoting makes characters such as "." or "(" match literally.
                            // Matching uses find, so "king" hits "United Kingdom" anywhere in the
                            // name, ignoring case.
                            Pattern locPattern = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
                            List<Locale> locales = new ArrayList<>();
                            for (Locale locale : mCountries) {
                                if (locPattern.matcher(locale.getDisplayCountry()).find()) {
                                    locales.add(locale);
                                }
                            }
                            return locales;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(mLocales::setValue, e -> {

                        })
        );
    }

    public void filterCountries(String filter) {
        mFilterBus.onNext(filter);
    }

    public void loadCountries() {
        // The empty item only starts the chain. Locale loading runs on the computation scheduler,
        // and the result is set on the main thread, as setValue requires.
        addSubscription(Observable.just("")
                .map(s -> Countries.displayCountries(Countries.loadCountryLocales()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(locales -> {
                    mCountries = locales;
                    mLocales.setValue(locales);
                }, err -> {

                }));
    }
}

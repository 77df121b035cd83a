/*
 * Loads the user's enabled notification types and toggles single types on the server. Each
 * returned list is mirrored into an observable map keyed by type name. The mIsLoading flag gates
 * both load and toggle, so a call made while a request is in flight is ignored. Both requests
 * replace mTypes wholesale with the server's list on success.
 */
package london.secondscreen.viewmodel.notifications;

import android.app.Application;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import london.secondscreen.api.INotificationsApi;
import london.secondscreen.model.NotificationType;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class NotificationsSettingsFragmentViewModel extends BaseViewModel<NotificationsSettingsFragmentView> {

    /**
     * A key's presence means that type is enabled. toggle relies on this to choose whether to
     * switch a type off or on.
     */
    public ObservableArrayMap<String, NotificationType> mTypes =
            new ObservableArrayMap<>();

    public ObservableField<Boolean> mIsLoading =
            new ObservableField<>(false);

    private final Application          mApplication;
    private final UserPreferences      mUserPreferences;
    private final INotificationsApi    mNotificationsApi;

    public NotificationsSettingsFragmentViewModel(Application app,
                                                  UserPreferences userPreferences,
                                                  INotificationsApi notificationsApi) {
        mApplication = app;
        mUserPreferences = userPreferences;
        mNotificationsApi = notificationsApi;
    }

    public void load() {

        if (mIsLoading.get()) {
            return;
        }

        // Drops earlier subscriptions before starting a fresh load.
        clearSubscriptions();

        final NotificationsSettingsFragmentViewModel model = this;

        // Network work runs on the io scheduler and results are delivered on the main thread.
        // Errors pass through UnauthorizedHandler before reaching the error callback.
        addSubscription(mNotificationsApi
                .loadConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                .doOnSubscribe(disposable -> {
                    mIsLoading.set(true);
                    mView.showProgress(true);
                })
                .doOnTerminate(() -> {
                    // Runs on both completion and error, so the flag and spinner are reset either
                    // way.
                    mIsLoading.set(false);
                    mView.showProgress(false);
                })
                .subscribe(
                        list -> model.set(list),
                        e -> mView.error(e)
                ));
    }

    public void toggle(String type) {

        if (mIsLoading.get()) {
            return;
        }
        // Marks the model busy at once, so a second tap before the request subscribes is ignored.
        mIsLoading.set(true);

        // Sends the opposite of the current state: a type present in mTypes is saved as off, an
        // absent one as on. NotificationType.valueOf needs an exact constant name.
        addSubscription(mNotificationsApi.saveConfig(NotificationType.valueOf(type), !mTypes.containsKey(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mIsLoading.set(true))
                .doOnTerminate(() -> mIsLoading.set(false))
                .subscribe(
                        list -> {
                            set(list);
                            mView.showMessage("Changed successfully");
                        },
                        e -> mView.error(e)
                )
        );
    }

    private void set(List<NotificationType> types) {

        // A null list leaves the current map unchanged rather than clearing it.
        if (types != null) {

            mTypes.clear();

            for (NotificationType type : types) {
                mTypes.put(type.name(), type);
            }
        }
    }
}

/*
 * Holds the dependencies and user actions shared by the user screens: unblock, unfollow, follow,
 * report and block. Every action follows the same sequence on a User. It skips if the user's
 * processing flag is set, sets it, and calls the users API with the user's id on the io scheduler,
 * passing errors through UnauthorizedHandler. Then, on the main thread, it clears the flag and
 * either updates the user's local flags and shows the server's message, or shows the error. Every
 * action except report also broadcasts a local refresh_news_feeds intent to any in-app receiver
 * registered for that action.
 */
package london.secondscreen.viewmodel.users;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IView;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class UsersBaseViewModel<T extends IView> extends BaseViewModel<T>
{
    protected final Application mApplication;
    protected final UserPreferences mUserPreferences;
    protected final IUsersApi mUsersApi;
    protected final IPostApi mPostApi;
    /**
     * Used for app-local broadcasts after follow, unfollow, block and unblock succeed.
     */
    protected final LocalBroadcastManager mLocalBroadcastManager;

    public UsersBaseViewModel(Application application, UserPreferences userPreferences, IUsersApi usersApi, IPostApi postApi, LocalBroadcastManager localBroadcastManager)
    {
        mApplication = application;
        mUserPreferences = userPreferences;
        mUsersApi = usersApi;
        mPostApi = postApi;
        mLocalBroadcastManager = localBroadcastManager;
    }

    /**
     * The processing flag lives on the User. Actions on different users can run at once, but a
     * second action of any kind on the same user is ignored until the first one ends.
     */
    public void unblockUser(final User user)
    {
        if (user.processing.get())
        {
            return;
        }

        // Both consumers below clear the flag again, on success and on failure alike.
        user.processing.set(true);

        addSubscription(mUsersApi.unblockUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>()
                {
                    @Override
                    public void accept(MessageResponse response) throws Exception
                    {
                        user.processing.set(false);
                        // Local state changes only after the server confirms, so a failed call
                        // leaves blocked as it was; unblocking does not restore following.
                        user.setBlocked(false);
                        mView.showMessage(response.message);
                        // The action string must match what receivers register for; only receivers
                        // inside this app are reached through LocalBroadcastManager.
                        mLocalBroadcastManager.sendBroadcast(new Intent("refresh_news_feeds"));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        user.processing.set(false);
                        mView.error(throwable);
                    }
                }));
    }

    /**
     * Same pattern as unblockUser; on success only the following flag is cleared.
     */
    public void unFollowUser(final User user)
    {
        if (user.processing.get())
        {
            return;
        }

        user.processing.set(true);

        addSubscription(mUsersApi.unFollowUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>()
                {
                    @Override
                    public void accept(MessageResponse response) throws Exception
                    {
                        user.processing.set(false);
                        user.setFollowing(false);
                        mView.showMessage(response.message);
                        mLocalBroadcastManager.sendBroadcast(new Intent("refresh_news_feeds"));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        user.processing.set(false);
                        mView.error(throwable);
                    }
                }));
    }

    /**
     * Mirror of unFollowUser that sets following to true on success.
     */
    public void followUser(final User user)
    {
        if (user.processing.get())
        {
            return;
        }

        user.processing.set(true);

        addSubscription(mUsersApi.followUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>()
                {
                    @Override
                    public void accept(MessageResponse response) throws Exception
                    {
                        user.processing.set(false);
                        user.setFollowing(true);
                        mView.showMessage(response.message);
                        mLocalBroadcastManager.sendBroadcast(new Intent("refresh_news_feeds"));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        user.processing.set(false);
                        mView.error(throwable);
                    }
                }));
    }

    /**
     * Sends the free text along with the user id. Success changes no user flags and sends no
     * broadcast; only the server's message is shown.
     */
    public void reportUser(final User user, String text)
    {
        if (user.processing.get())
        {
            return;
        }

        user.processing.set(true);

        addSubscription(mUsersApi.reportUser(user.getId(), text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>()
                {
                    @Override
                    public void accept(MessageResponse response) throws Exception
                    {
                        user.processing.set(false);
                        mView.showMessage(response.message);
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        user.processing.set(false);
                        mView.error(throwable);
                    }
                }));
    }

    /**
     * On success, block also clears following locally, so the user ends up blocked and not
     * followed.
     */
    public void blockUser(final User user)
    {
        if (user.processing.get())
        {
            return;
        }

        user.processing.set(true);

        addSubscription(mUsersApi.blockUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<MessageResponse>()
                {
                    @Override
                    public void accept(MessageResponse response) throws Exception
                    {
                        user.processing.set(false);
                        user.setFollowing(false);
                        user.setBlocked(true);
                        mView.showMessage(response.message);
                        mLocalBroadcastManager.sendBroadcast(new Intent("refresh_news_feeds"));
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Errors leave following and blocked untouched; only the processing flag
                        // is cleared.
                        user.processing.set(false);
                        mView.error(throwable);
                    }
                }));
    }
}

/*
 * Adds profile loading and cover photo upload to the shared user actions of UsersBaseViewModel.
 * loadUser fetches a profile by id, passing a flag read from app resources, and hands it to the
 * view while the progress indicator brackets the request. uploadCoverPhoto sends a local image
 * file as a multipart form and reports the new cover url. It deletes the file whether the upload
 * succeeds or fails.
 */
package london.secondscreen.viewmodel.users;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.UnauthorizedHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserProfileActivityViewModel extends UsersBaseViewModel<UserProfileActivityView>
{

    public UserProfileActivityViewModel(Application application, UserPreferences userPreferences, IUsersApi usersApi, IPostApi postApi, LocalBroadcastManager localBroadcastManager)
    {
        super(application, userPreferences, usersApi, postApi, localBroadcastManager);
    }

    /**
     * No busy guard here: each call subscribes to a new request, and the view receives every
     * result that arrives.
     */
    public void loadUser(String userId)
    {
        addSubscription(mUsersApi.profile(userId, mApplication.getResources().getBoolean(R.bool.hash_user_extension))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doOnTerminate(() -> mView.showProgress(false))
                .subscribe(user -> mView.setUser(user), throwable -> mView.error(throwable)));
    }

    public void uploadCoverPhoto(final User user, String filePath)
    {
        // Shares the per-user processing flag with the follow, block and report actions, so it is
        // skipped while any of them runs for this user. In that case the file is left in place.
        if (user.processing.get())
        {
            return;
        }

        user.processing.set(true);

        final File photoFile = new File(filePath);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("photo", "photo", RequestBody.create(MediaType.parse("image/*"), photoFile));

        mView.showProgress(true);

        addSubscription(mUsersApi.uploadCoverPhoto(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                .subscribe(new Consumer<User>()
                {
                    @Override
                    public void accept(User updatedUser) throws Exception
                    {
                        user.processing.set(false);
                        mView.showProgress(false);
                        // Only the view receives the new cover url; the passed User object is not
                        // updated here.
                        mView.setCoverImage(updatedUser.getCoverImage());
                        photoFile.delete();
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        user.processing.set(false);
                        mView.showProgress(false);
                        mView.error(throwable);
                        // The file is removed on failure too, so a retry needs a fresh file path.
                        photoFile.delete();
                    }
                }));
    }
}

/*
 * Backs the sign-up and sign-in screens: it validates typed credentials, logs in with a password,
 * Facebook or Google, registers new accounts, records newsletter choices and stores the signed-in
 * user. Each network call runs on the io scheduler, reports progress through mLoading and delivers
 * on the main thread to mLoginResult or mError, so one observer of mLoginResult handles every way
 * of getting a token. When a social login fails because the account is unknown, the profile is
 * packed into a Bundle on mContinueResult. Passing that Bundle back to register picks the matching
 * social sign-up endpoint.
 */
package london.secondscreen.ui.su.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.LiveDataEvent;
import london.secondscreen.ui.ViewModel;
import london.secondscreen.utils.DeviceId;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class SignUpViewModel extends ViewModel
{
    private final IUsersApi mUsersApi;
    private final UserPreferences mUserPreferences;
    private final Application mApplication;

    /**
     * Set through postValue from the doOnSubscribe and doOnTerminate hooks of each request, so it
     * turns true when a request starts and false when it completes with success or error.
     */
    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    /**
     * Fed by the error path of every request; mMessage carries user-facing notices such as terms
     * not accepted or account not registered.
     */
    public final MutableLiveData<LiveDataEvent<Throwable>> mError = new MutableLiveData<>();
    public final MutableLiveData<LiveDataEvent<String>> mMessage = new MutableLiveData<>();

    /**
     * Form fields paired with their error text; a null error value means no error, and login()
     * tests exactly that.
     */
    public final MutableLiveData<String> mLogin = new MutableLiveData<>();
    public final MutableLiveData<String> mLoginError = new MutableLiveData<>();
    public final MutableLiveData<String> mPassword = new MutableLiveData<>();
    public final MutableLiveData<String> mPasswordError = new MutableLiveData<>();

    /**
     * Defaults to false, so register and confirmNewsletter refuse to proceed until the box is
     * ticked; a null value is treated the same as false.
     */
    public final MutableLiveData<Boolean> mTermsAndConditions = new MutableLiveData<>(false);

    /**
     * Opt-in flags default to false, and a null value is also read as false when requests are
     * built.
     */
    public final MutableLiveData<Boolean> mReceiveClientEmails = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> mReceiveSecondScreenEmails = new MutableLiveData<>(false);

    /**
     * Shared result channel for password login, all three sign-up endpoints and confirmNewsletter,
     * each of which yields a LoginResponse.
     */
    public final MutableLiveData<LiveDataEvent<LoginResponse>> mLoginResult = new MutableLiveData<>();
    /**
     * Emitted only when a Facebook or Google login reports the account unknown; the Bundle holds
     * the profile fields and the social token that register later reads.
     */
    public final MutableLiveData<LiveDataEvent<Bundle>> mContinueResult = new MutableLiveData<>();

    /**
     * Each observer clears its field's error as soon as the field changes, so a stale message goes
     * away once the user edits. Both are registered with observeForever and must be removed in
     * onCleared.
     */
    private final Observer<String> mPasswordObserver = s -> mPasswordError.setValue(null);

    private final Observer<String> mLoginObserver = s -> mLoginError.setValue(null);


    /**
     * Returns the password with surrounding whitespace removed, or null when the field was never
     * set; a value of only spaces trims to an empty string.
     */
    @SuppressWarnings("all")
    public String password()
    {
        return mPassword.getValue() == null ? null : mPassword.getValue().trim();
    }


    /**
     * Registers the error-clearing observers without a lifecycle owner, so they keep firing for
     * the whole life of this object.
     */
    public SignUpViewModel(OkHttpClient client, Retrofit retrofit, Application application, UserPreferences userPreferences)
    {
        mApplication = application;
        mUserPreferences = userPreferences;
        mUsersApi = retrofit.create(IUsersApi.class);

        mPassword.observeForever(mPasswordObserver);
        mLogin.observeForever(mLoginObserver);
    }


    /**
     * Prefills the login field from the user saved in UserPreferences, which through
     * mLoginObserver also clears any login error; nothing changes when no user is stored.
     */
    public void setUser()
    {
        User user = mUserPreferences.getUser();

        if (user != null)
        {
            mLogin.setValue(user.getUserName());
        }
    }


    /**
     * Validates both fields, then starts the password login. Returns false without a request when
     * validation fails, and true once the request has started; the outcome arrives later on
     * mLoginResult or mError. It calls setValue, so it must run on the main thread.
     */
    @SuppressWarnings("all")
    public boolean login()
    {
        // Trimming means a login made only of spaces counts as empty.
        String login = mLogin.getValue() == null ? null : mLogin.getValue().trim();
        String password = mPassword.getValue() == null ? null : mPassword.getValue().trim();

        if (TextUtils.isEmpty(login))
        {
            mLoginError.setValue(mApplication.getString(R.string.login_required));
        }

        if (TextUtils.isEmpty(password))
        {
            mPasswordError.setValue(mApplication.getString(R.string.password_required));
        }

        // Reads the error fields rather than local flags, so an error set earlier and not yet
        // cleared by an edit also blocks the request. For example, an empty password leaves
        // mPasswordError set until the user types again.
        if (mLoginError.getValue() != null || mPasswordError.getValue() != null)
        {
            return false;
        }

        // The device id travels with the credentials. postValue hands the loading flag to the main
        // thread whatever thread the hook fires on, while results are set after observeOn.
        addSubscription(mUsersApi.login(login, password, DeviceId.getDeviceId(mApplication))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> mLoginResult.setValue(new LiveDataEvent<>(response)),
                        ex -> mError.setValue(new LiveDataEvent<>(ex))));

        return true;
    }


    /**
     * Submits the registration fields in params and refuses with a message when the terms box is
     * unticked. A Bundle holding fb_token or google_token is sent as a URL-encoded form, and any
     * other Bundle goes as multipart so a local photo file can be attached. Only String values and
     * the birthday Date are copied into the request; values of other types are skipped.
     */
    @SuppressWarnings("all")
    public void register(Bundle params)
    {
        if (mTermsAndConditions.getValue() == null || !mTermsAndConditions.getValue())
        {
            mMessage.setValue(new LiveDataEvent<>(mApplication.getString(R.string.terms_and_conditions_not_accepted)));

            return;
        }

        boolean receiveClientEmails = mReceiveClientEmails.getValue() != null && mReceiveClientEmails.getValue();
        boolean receiveSecondScreenEmails = mReceiveSecondScreenEmails.getValue() != null && mReceiveSecondScreenEmails.getValue();

        // Calendar.getInstance uses the device's default time zone, so day, month and year are
        // read in local time.
        Calendar calendar = Calendar.getInstance();

        RequestBody body;
        Uri uri;

        // Social Bundles built by socialLogin or googleLogin carry photo as a remote URL string,
        // which the default branch sends as a plain text field.
        if (params.containsKey("fb_token") || params.containsKey("google_token"))
        {
            FormBody.Builder builder = new FormBody.Builder();

            for (String key : params.keySet())
            {
                switch (key)
                {
                    case "birthday":
                        // Splits the Date into three fields; for example, 15 March 1990 gives
                        // dayOfBirth=15 and yearOfBirth=1990.
                        calendar.setTime((Date) params.getSerializable(key));

                        builder.add("dayOfBirth", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                        // Calendar.MONTH is zero-based and the server's month 1-based, so a
                        // March birthday sends monthOfBirth=3.
                        builder.add("monthOfBirth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                        builder.add("yearOfBirth", String.valueOf(calendar.get(Calendar.YEAR)));

                        break;

                    default:
                        Object value = params.get(key);

                        // Non-String values are left out of the request, including a null photo
                        // from a Google account that has none.
                        if (value instanceof String)
                        {
                            builder.add(key, String.valueOf(value));
                        }
                        break;
                }
            }

            // Added after the loop, so the two opt-in flags and deviceId are sent whatever params
            // holds.
            builder.add("receiveClientEmails", Boolean.toString(receiveClientEmails));
            builder.add("receiveSecondScreenEmails", Boolean.toString(receiveSecondScreenEmails));
            builder.add("deviceId", DeviceId.getDeviceId(mApplication));

            body = builder.build();
        }
        else
        {
            // Multipart is used here so that a photo can travel as a file part.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            for (String key : params.keySet())
            {
                switch (key)
                {
                    // photo must be a Uri string pointing to a local file. It is attached as
                    // photo.png with type image/png only when the path resolves to an existing
                    // file; otherwise no photo is sent.
                    case "photo":
                        if (params.getString(key) != null)
                        {
                            File file;

                            uri = Uri.parse(params.getString(key));

                            if (uri != null && uri.getPath() != null)
                            {
                                file = new File(uri.getPath());
                                if (file.exists())
                                {
                                    String fileName = "photo.png";
                                    MediaType fileType = MediaType.parse("image/png");

                                    builder.addFormDataPart("photo", fileName, RequestBody.create(fileType, file));
                                }
                            }
                        }
                        break;

                    case "birthday":
                        calendar.setTime((Date) params.getSerializable(key));

                        builder.addFormDataPart("dayOfBirth", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                        builder.addFormDataPart("monthOfBirth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                        builder.addFormDataPart("yearOfBirth", String.valueOf(calendar.get(Calendar.YEAR)));
                        break;

                    default:
                        Object value = params.get(key);

                        if (value instanceof String)
                        {
                            builder.addFormDataPart(key, String.valueOf(value));
                        }
                        break;
                }
            }

            builder.addFormDataPart("receiveClientEmails", Boolean.toString(receiveClientEmails));
            builder.addFormDataPart("receiveSecondScreenEmails", Boolean.toString(receiveSecondScreenEmails));
            builder.addFormDataPart("deviceId", DeviceId.getDeviceId(mApplication));

            body = builder.build();
        }

        // google_token is tested first, so a Bundle carrying both tokens goes to signUpGoogle, and
        // a Bundle with neither goes to singUp with the multipart body. Success is reported like a
        // login, on mLoginResult.
        addSubscription((params.containsKey("google_token") ? mUsersApi.signUpGoogle(body)
                : params.containsKey("fb_token") ? mUsersApi.signUpFacebook(body) : mUsersApi.singUp(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> mLoginResult.setValue(new LiveDataEvent<>(response)),
                        ex -> mError.setValue(new LiveDataEvent<>(ex))));
    }


    /**
     * Logs in with a Facebook token. A ServerException whose message is exactly "Invalid email or
     * username" means the account is unregistered: a notice goes to mMessage and the profile JSON
     * in object is repackaged for register. Any other error goes to mError.
     */
    public void socialLogin(String token, String accessToken, JSONObject object)
    {
        addSubscription(mUsersApi.loginFacebook(token, DeviceId.getDeviceId(mApplication), accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> mLoginResult.setValue(new LiveDataEvent<>(response)),
                        ex ->
                        {
                            if (ex instanceof ServerException)
                            {
                                if (ex.getMessage() != null && ex.getMessage().equals("Invalid email or username")) //user is not registered
                                {
                                    mMessage.setValue(new LiveDataEvent<>(mApplication.getString(R.string.you_are_not_registered)));

                                    try
                                    {
                                        Bundle args = new Bundle();
                                        args.putString("firstName", object.getString("first_name"));
                                        args.putString("lastName", object.getString("last_name"));
                                        args.putString("email", object.getString("email"));
                                        // The photo is a picture URL built from the profile id, so
                                        // in register it travels as a text field, not a file.
                                        args.putString("photo", "https://graph.facebook.com/" + object.getString("id") + "/picture?type=large");
                                        args.putString("fb_id", object.getString("id"));
                                        // fb_token makes register choose the form body and the
                                        // signUpFacebook endpoint.
                                        args.putString("fb_token", accessToken);

                                        mContinueResult.setValue(new LiveDataEvent<>(args));
                                    }
                                    catch (JSONException e)
                                    {
                                        // getString throws when a key is missing, so a profile
                                        // without an email ends up here. The not-registered notice
                                        // has already been sent, but no continue event is.
                                        mError.setValue(new LiveDataEvent<>(e));
                                    }
                                }
                                else
                                {
                                    mError.setValue(new LiveDataEvent<>(ex));
                                }
                            }
                            else
                            {
                                mError.setValue(new LiveDataEvent<>(ex));
                            }
                        }));
    }



    /**
     * Same flow as socialLogin, but for Google. An unknown account yields a Bundle read from the
     * signed-in GoogleSignInAccount rather than from JSON, so no parsing error can occur. Any
     * other failure goes to mError.
     */
    public void googleLogin(String token, String accessToken, GoogleSignInAccount account)
    {
        addSubscription(mUsersApi.loginGoogle(token, DeviceId.getDeviceId(mApplication), accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe(response -> mLoginResult.setValue(new LiveDataEvent<>(response)),

                    new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable ex) throws Exception
                    {
                        if (ex instanceof ServerException)
                        {
                            if (ex.getMessage() != null && ex.getMessage().equals("Invalid email or username")) //user is not registered
                            {
                                mMessage.setValue(new LiveDataEvent<>(mApplication.getString(R.string.you_are_not_registered)));

                                Bundle args = new Bundle();
                                args.putString("firstName", account.getGivenName());
                                args.putString("lastName", account.getFamilyName());
                                args.putString("email", account.getEmail());
                                // photo becomes null when the account has no picture, and register
                                // then skips it because null is not a String.
                                args.putString("photo", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
                                args.putString("google_id", account.getId());
                                // google_token makes register use the form body and signUpGoogle.
                                args.putString("google_token", accessToken);

                                mContinueResult.setValue(new LiveDataEvent<>(args));
                            }
                            else
                            {
                                mError.setValue(new LiveDataEvent<>(ex));
                            }
                        }
                        else
                        {
                            mError.setValue(new LiveDataEvent<>(ex));
                        }
                    }
                }));
    }


    /**
     * Saves the newsletter choices for an already authenticated token, after the same terms check
     * as register. The server's response is ignored. On success a LoginResponse is built from the
     * given token and user, the user's flags are updated in place, and it is emitted on
     * mLoginResult so the caller finishes as after any login.
     */
    public void confirmNewsletter(String token, User user)
    {
        if (mTermsAndConditions.getValue() == null || !mTermsAndConditions.getValue())
        {
            mMessage.setValue(new LiveDataEvent<>(mApplication.getString(R.string.terms_and_conditions_not_accepted)));

            return;
        }

        // Captured before the request, so the values sent and the values written back to user
        // match even if the toggles change while the request is running.
        boolean clientEmails = mReceiveClientEmails.getValue() != null && mReceiveClientEmails.getValue();
        boolean secondScreenEmails = mReceiveSecondScreenEmails.getValue() != null && mReceiveSecondScreenEmails.getValue();

        addSubscription(mUsersApi.saveNewsletter(token, clientEmails, secondScreenEmails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .subscribe((r) ->
                {
                    LoginResponse login = new LoginResponse();
                    login.token = token;
                    login.user = user;

                    user.setReceiveClientEmails(clientEmails);
                    user.setReceiveSecondScreenEmails(secondScreenEmails);

                    mLoginResult.setValue(new LiveDataEvent<>(login));
                }, ex -> mError.setValue(new LiveDataEvent<>(ex))));
    }


    /**
     * Persists the session. A null password clears any stored one rather than leaving the previous
     * value in place.
     */
    public void saveUser(String token, User user, String password)
    {
        mUserPreferences.setAuthToken(token);
        mUserPreferences.setUser(user);

        if (password != null)
        {
            mUserPreferences.setPassword(password);
        }
        else
        {
            mUserPreferences.clearPassword();
        }
    }


    /**
     * Removes the observeForever observers added in the constructor; without this, the LiveData
     * fields would keep calling into this object after it is cleared.
     */
    @Override
    protected void onCleared()
    {
        super.onCleared();
        mPassword.removeObserver(mPasswordObserver);
        mLogin.removeObserver(mLoginObserver);
    }
}

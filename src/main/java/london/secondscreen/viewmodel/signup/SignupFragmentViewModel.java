/*
 * Backs a sign-up and profile-edit form whose UI binds to the public observable maps and flags.
 * Typed values go into mUser, which also carries "<field>Error" messages and "<field>OK" flags
 * written here; server-side extra properties sit in mUserExt and are sent back as one JSON text
 * part named "ext". Edits to the email or user name start a delayed availability check on the
 * server. register, socialRegister and save each validate locally, then encode the form and submit
 * it through RxJava on the io scheduler, updating the view on the main thread. socialRegister
 * needs setSocialType and setToken to have been called first.
 */
package london.secondscreen.viewmodel.signup;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.model.UserGenre;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.utils.DeviceId;
import london.secondscreen.utils.Utils;
import london.secondscreen.viewmodel.IResources;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupFragmentViewModel extends SignupBaseViewModel<SignupFragmentView, SignupFragmentListener> {
    /**
     * Holds each form value as a String, Integer, Locale or Uri, keyed by field name, plus the
     * derived "<key>Error" and "<key>OK" entries; the request builders pick entries by value type.
     */
    public ObservableArrayMap<String, Object> mUser = new ObservableArrayMap<>();
    public ObservableArrayMap<String, Object> mUserExt = new ObservableArrayMap<>();
    public ObservableField<Boolean> mTermsAndConditions = new ObservableField<>(false);
    public ObservableField<Boolean> mReceiveClientEmails = new ObservableField<>(false);
    public ObservableField<Boolean> mReceiveSecondScreenEmails = new ObservableField<>(false);
    private SocialType mSocialType;
    private String mToken;
    // Each field's pending check, so a new value cancels only that field's own check.
    private Disposable mEmailCheck;
    private Disposable mUserNameCheck;

    public SignupFragmentViewModel(Application application,
                                   IResources resources,
                                   IUsersApi usersApi,
                                   UserPreferences userPreferences,
                                   SignupFragmentListener listener) {
        super(application, resources, usersApi, userPreferences, listener);
        // Any put or remove on mUser clears that key's error message, so a stale error disappears
        // as soon as the user edits the field. Removing "emailError" fires this callback again for
        // "emailError", which only removes the absent "emailErrorError", so the chain stops there.
        mUser.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, Object>, String, Object>() {
            @Override
            public void onMapChanged(ObservableMap<String, Object> sender, String key) {
                mUser.remove(key + "Error");
                switch (key) {
                    case "email":
                        validateEmail((String) mUser.get(key));
                        break;
                    case "userName":
                        validateUserName((String) mUser.get(key));
                        break;
                }
            }
        });

        // The three checkbox defaults come from boolean resources, so they can differ between
        // builds without code changes.
        mTermsAndConditions.set(mResources.getBoolean(R.bool.terms_and_conditions));
        mReceiveClientEmails.set(mResources.getBoolean(R.bool.receive_client_emails));
        mReceiveSecondScreenEmails.set(mResources.getBoolean(R.bool.receive_second_screen_emails));
    }

    /**
     * Only socialRegister reads the token, sending it under a field name chosen by the social
     * type.
     */
    public void setToken(String token){
        mToken = token;
    }

    /**
     * Must be set before socialRegister, which switches on this value; switching on a null enum
     * throws a NullPointerException.
     */
    public void setSocialType(SocialType socialType){
        mSocialType = socialType;
    }

    /**
     * Does nothing when no view is attached.
     */
    public void selectImage(){
        if(mView != null){
            mView.selectImage();
        }
    }

    /**
     * Runs every check rather than stopping at the first failure, so each bad field gets its own
     * "<field>Error" and the view gets one message listing them all; returns false if any check
     * failed. Password checks run only for plain registration. mView is used without a null check
     * whenever a message is built.
     */
    private boolean validate(boolean checkPassword){
        boolean valid = true;
        String email = (String)mUser.get("email");
        String password = (String)mUser.get("password");
        String repeatPassword = (String)mUser.get("repeatPassword");
        String userName = (String) mUser.get("userName");
        StringBuilder sb = new StringBuilder();

        // isEmpty catches null and "", and the trimmed test also rejects a value made only of
        // spaces.
        if(TextUtils.isEmpty(email) || TextUtils.isEmpty(email.trim())){
            valid = false;
            String msg = mResources.getString(R.string.email_required);
            mUser.put("emailError", msg);
            // The newline goes only between messages, so the combined text has no leading blank
            // line.
            if(sb.length() > 0){
                sb.append("\n");
            }
            sb.append(msg);
        }
        if(checkPassword){
            if(TextUtils.isEmpty(password) || TextUtils.isEmpty(password.trim())){
                valid = false;
                String msg = mResources.getString(R.string.password_required);
                mUser.put("passwordError", msg );
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append(msg);
            }
            if(TextUtils.isEmpty(repeatPassword) || TextUtils.isEmpty(repeatPassword.trim())){
                valid = false;
                String msg = mResources.getString(R.string.password_required);
                mUser.put("repeatPasswordError", msg );
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append(msg);
            }
            // The comparison uses the untrimmed values, so "abc " and "abc" count as different
            // even though register later sends the trimmed password. A mismatch overwrites any
            // "required" error on both fields with the same message. Two null values are equal
            // here.
            if(!TextUtils.equals(password, repeatPassword)){
                valid = false;
                String msg = mResources.getString(R.string.password_must_be_same);
                mUser.put("passwordError", msg );
                mUser.put("repeatPasswordError", msg );
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append(msg);
            }

        }
        if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(userName.trim())){
            valid = false;
            String msg = mResources.getString(R.string.user_name_required);
            mUser.put("userNameError", msg );
            if(sb.length() > 0){
                sb.append("\n");
            }
            sb.append(msg);
        }
        // Extra required fields come from a resource array, and each name is used both as the
        // mUser key and inside the error text. A present non-String value, such as the Integer
        // month or the Locale country, passes; only a missing entry or a blank String fails.
        String[] fields = mResources.getStringArray(R.array.sign_up_validate_fields);
        for(String field: fields){
            Object v = mUser.get(field);
            if(v instanceof String){
                String val = (String) v;
                if(TextUtils.isEmpty(val) || TextUtils.isEmpty(val.trim())){
                    valid = false;
                    String msg = Utils.capitalize(mApplication.getString(R.string.field_required_edit, field));
                    mUser.put(field + "Error", msg);
                    if(sb.length() > 0){
                        sb.append("\n");
                    }
                    sb.append(msg);
                }
            }else if(v == null){
                valid = false;
                String msg = Utils.capitalize(mApplication.getString(R.string.field_required_edit, field));
                mUser.put(field + "Error", msg);
                if(sb.length() > 0){
                    sb.append("\n");
                }
                sb.append(msg);
            }
        }

        if(sb.length() > 0){
            mView.showMessage(sb.toString());
        }
        return valid;
    }

    /**
     * Full registration: validates with passwords, requires the terms checkbox, then sends a
     * multipart form with every mUser entry, the ext JSON, both email preferences and the device
     * id.
     */
    public void register(){
        if(!validate(true)){
            return;
        }
        if(!mTermsAndConditions.get()){
            mView.showMessage(mResources.getString(R.string.terms_and_conditions_not_accepted));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        build(builder, mUser);
        if(!mUserExt.isEmpty()) {
            builder.addFormDataPart("ext", buildExt(mUserExt));
        }
        builder.addFormDataPart("receiveClientEmails", Boolean.toString(mReceiveClientEmails.get()));
        builder.addFormDataPart("receiveSecondScreenEmails", Boolean.toString(mReceiveSecondScreenEmails.get()));
        builder.addFormDataPart("deviceId", DeviceId.getDeviceId(mApplication));
        // The cast and trim are safe here because validate(true) already rejected a null or blank
        // password.
        final String password = ((String)mUser.get("password")).trim();
        // Progress is shown on subscription and hidden on success or error. saveUser runs in
        // doOnNext, so the user is stored before mainScreen is called.
        addSubscription(mUsersApi.singUp(builder.build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mView.showProgress(true))
                        .doOnTerminate(() -> mView.showProgress(false))
                        .doOnNext(saveUser(password))
                        .subscribe(ret -> mListener.mainScreen(),
                                e -> mView.error(e))
        );
    }

    /**
     * Registration through a social token: skips password checks and sends a form-encoded body
     * instead of multipart, so Uri entries such as the photo are not sent.
     */
    public void socialRegister(){
        if(!validate(false)){
            return;
        }
        if(!mTermsAndConditions.get()){
            mView.showMessage(mResources.getString(R.string.terms_and_conditions_not_accepted));
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // The token field name tells the server which provider issued the token.
        switch (mSocialType){
            case GOOGLE:
                builder.add("google_token", mToken);
                break;
            case FACEBOOK:
                builder.add("fb_token", mToken);
                break;
            default:
                builder.add("token", mToken);
                break;
        }
        for(Map.Entry<String, Object> entry: mUser.entrySet()) {
            if(entry.getValue() instanceof Integer) {
                switch (entry.getKey()) {
                    case "monthOfBirth":
                        // The stored month is one less than the value sent: 0 is sent as "1" and
                        // 11 as "12".
                        builder.add(entry.getKey(), Integer.toString(((Integer)entry.getValue()) + 1));
                        break;
                    default:
                        builder.add(entry.getKey(), Integer.toString((Integer) entry.getValue()));
                        break;
                }
            }else if(entry.getValue() instanceof Locale){
                // Only the country code is sent, for example "GB" for Locale.UK.
                builder.add(entry.getKey(), ((Locale)entry.getValue()).getCountry());
            }else if(entry.getValue() instanceof String){
                switch (entry.getKey()) {
                    case "gender":
                        builder.add(entry.getKey(), getGenre((String) entry.getValue()).toString());
                        break;
                    case "userName":
                        // The server field is "username" in lower case, unlike the mUser key.
                        builder.add("username", ((String)entry.getValue()).trim());
                        break;
                    default:
                        builder.add(entry.getKey(), ((String)entry.getValue()).trim());
                        break;
                }
            }
        }
        if(!mUserExt.isEmpty()) {
            builder.add("ext", buildExt(mUserExt));
        }
        builder.add("receiveClientEmails", Boolean.toString(mReceiveClientEmails.get()));
        builder.add("receiveSecondScreenEmails", Boolean.toString(mReceiveSecondScreenEmails.get()));
        builder.add("deviceId", DeviceId.getDeviceId(mApplication));

        // Any social type other than GOOGLE goes to the Facebook endpoint.
        addSubscription((mSocialType.equals(SocialType.GOOGLE)
                ? mUsersApi.signUpGoogle(builder.build())
                : mUsersApi.signUpFacebook(builder.build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doOnTerminate(() -> mView.showProgress(false))
                .doOnNext(saveUser(null))
                .subscribe(ret -> mListener.mainScreen(),
                        e -> mView.error(e))
        );
    }

    /**
     * Profile edit: no password or terms checks and no device id. The returned user is written to
     * preferences before the success message and navigation.
     */
    public void save(){
        if(!validate(false)){
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        build(builder, mUser);
        if(!mUserExt.isEmpty()) {
            builder.addFormDataPart("ext", buildExt(mUserExt));
        }
        builder.addFormDataPart("receiveClientEmails", Boolean.toString(mReceiveClientEmails.get()));
        builder.addFormDataPart("receiveSecondScreenEmails", Boolean.toString(mReceiveSecondScreenEmails.get()));
        addSubscription(
                mUsersApi.saveProfile(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mView.showProgress(true))
                .doOnTerminate(() -> mView.showProgress(false))
                .doOnNext(mUserPreferences::setUser)
                .subscribe(user -> {
                    mView.showMessage(mResources.getString(R.string.changes_have_been_saved_successfully));
                    mListener.mainScreen();
                }, throwable -> {
                    mView.error(throwable);
                })
        );
    }
    /**
     * Encodes mUser as multipart parts using the same rules as socialRegister, plus a file part
     * for the photo. Entries of any other type, such as the Boolean "OK" flags, match no branch
     * and are skipped.
     */
    private void build(MultipartBody.Builder builder, ObservableArrayMap<String, Object> parameters){
        for(Map.Entry<String, Object> entry: parameters.entrySet()) {
            if(entry.getValue() instanceof Integer) {
                switch (entry.getKey()) {
                    case "monthOfBirth":
                        builder.addFormDataPart(entry.getKey(), Integer.toString(((Integer)entry.getValue()) + 1));
                        break;
                    default:
                        builder.addFormDataPart(entry.getKey(), Integer.toString((Integer) entry.getValue()));
                        break;
                }
            }else if(entry.getValue() instanceof Locale){
                builder.addFormDataPart(entry.getKey(), ((Locale)entry.getValue()).getCountry());
            }else if(entry.getValue() instanceof String){
                switch (entry.getKey()) {
                    case "gender":
                        builder.addFormDataPart(entry.getKey(), getGenre((String) entry.getValue()).toString());
                        break;
                    case "userName":
                        builder.addFormDataPart("username", ((String)entry.getValue()).trim());
                        break;
                    default:
                        builder.addFormDataPart(entry.getKey(), ((String)entry.getValue()).trim());
                        break;
                }
            }else if(entry.getValue() instanceof Uri){
                switch (entry.getKey()) {
                    case "userPhoto":
                        // The photo Uri is read as a plain file path and always uploaded as
                        // "photo.png" with type image/png, whatever the file holds. A Uri under
                        // any key other than "userPhoto" is ignored.
                        builder.addFormDataPart("photo", "photo.png", RequestBody.create(MediaType.parse("image/png"), new File(((Uri)entry.getValue()).getPath())));
                        break;
                }
            }
        }
    }

    /**
     * Only String values go into the JSON object, for example {"club":"x"}; a failed put is
     * silently dropped. Callers skip empty maps, so "{}" is never sent.
     */
    private String buildExt(ObservableArrayMap<String, Object> map){
        JSONObject ret = new JSONObject();
        for(Map.Entry<String, Object> entry: map.entrySet()) {
            if(entry.getValue() instanceof String) {
                try{
                    ret.put(entry.getKey(), (String) entry.getValue());
                }catch (JSONException e){
                }
            }
        }
        return ret.toString();
    }

    /**
     * Matches the exact, case-sensitive localized label; anything else becomes GENRE_OTHER.
     */
    private UserGenre getGenre(String s){
        return s.equals(mResources.getString(R.string.gender_male))
                ? UserGenre.GENRE_MALE
                : s.equals(mResources.getString(R.string.gender_female))
                ? UserGenre.GENRE_FEMALE : UserGenre.GENRE_OTHER;
    }

    public void setCountry(Locale country) {
        // Stored as a Locale so the builders can send only its country code.
        mUser.put("country", country);
    }

    public void setGender(String gender) {
        // Kept as the displayed label and converted by getGenre only when a request is built.
        mUser.put("gender", gender);
    }

    public void setDayOfBirth(String dayOfBirth) {
        // Day and year are Strings and are sent trimmed, unlike the Integer month.
        mUser.put("dayOfBirth", dayOfBirth);
    }

    public void setMonthOfBirth(int monthOfBirth) {
        // Stored as an int, so the builders add one before sending.
        mUser.put("monthOfBirth", monthOfBirth);
    }

    public void setYearOfBirth(String yearOfBirth) {
        mUser.put("yearOfBirth", yearOfBirth);
    }

    /**
     * Disposing the previous check and clearing "emailOK" first means an answer for an older value
     * can never mark the current one as available. An empty value starts no check.
     */
    private void validateEmail(String value){
        if(mEmailCheck != null){
            mEmailCheck.dispose();
        }
        mUser.remove("emailOK");
        if(TextUtils.isEmpty(value)){
            return;
        }
        // The request starts 1000 ms after subscription. Together with the dispose above, this
        // means a check is only sent for a value left unchanged for a second.
        addSubscription(mEmailCheck = mUsersApi.checkEmail(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(ret -> {
                            mUser.put("emailOK", true);
                        },
                        throwable -> {
                            // Only a ServerException sets an error message; other failures, such
                            // as network errors, leave the field with neither an OK flag nor an
                            // error.
                            if(throwable instanceof ServerException){
                                mUser.put("emailError", throwable.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * Same debounce as the email check, but against the user-name endpoint; an empty value returns
     * before "userNameOK" is removed.
     */
    private void validateUserName(String value){
        if(mUserNameCheck != null){
            mUserNameCheck.dispose();
        }
        if(TextUtils.isEmpty(value)){
            return;
        }
        mUser.remove("userNameOK");
        addSubscription(mUserNameCheck = mUsersApi.checkUsername(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(ret -> {
                            mUser.put("userNameOK", true);
                        },
                        throwable -> {
                            if(throwable instanceof ServerException){
                                mUser.put("userNameError", throwable.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * Copies the server's properties into mUserExt, replacing values for matching keys and keeping
     * the rest, so they are sent back as "ext" on the next register or save.
     */
    public void loadProperties(){
        addSubscription(mUsersApi.loadMyProperties(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mView.showProgress(true))
                        .doOnTerminate(() -> mView.showProgress(false))
                        .subscribe(props -> {
                                    for(Map.Entry<String, String> entry: props.entrySet()){
                                        mUserExt.put(entry.getKey(), entry.getValue());
                                    }
                                },
                                throwable -> {
                                    mView.error(throwable);
                                }
                        ));
    }

    /**
     * Selects both the token field name and the endpoint in socialRegister.
     */
    public enum SocialType{
        FACEBOOK,
        GOOGLE
    }
}

/*
 * Retrofit interface for the users API: each method maps to one endpoint path constant, and
 * Retrofit builds the HTTP request from the annotations. GET methods send their arguments as query
 * parameters. @FormUrlEncoded POSTs send them as form fields, and @Body methods send a RequestBody
 * the caller has already built. Methods return an RxJava Observable, or a Call for the caller to
 * execute or enqueue itself.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.Map;

import london.secondscreen.api.response.CreateResponse;
import london.secondscreen.api.response.ExistResponse;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.api.response.UserNameResponse;
import london.secondscreen.model.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUsersApi {

    /**
     * Interface fields are implicitly public static final, so these paths are compile-time
     * constants usable in the annotations. AuthInterceptor also reads urlLogin from here to
     * re-login on its own.
     */
    String urlCheckUsername = "/api/users/checkUsername";
    String urlCheckEmail = "/api/users/checkEmail";
    String urlExistEmail = "/api/users/existEmail";
    String urlSuggestUserName = "/api/users/suggest/username";
    String urlLogin = "/api/users/login";
    String urlLoginFacebook = "/api/users/loginFacebook";
    String urlSingUpRegister = "/api/users/singUpRegister";
    String urlSingUpFacebook = "/api/users/singUpFacebook";
    String urlLoginGoogle = "/api/users/loginGoogle";
    String urlSingUpGoogle = "/api/users/singUpGoogle";
    String urlForgotPassword = "/api/users/forgotPassword";
    String urlChangePassword = "/api/users/changePassword";
    String urlSavePushToken = "/api/users/save_push_token";
    String urlLoadProperties = "/api/users/properties";
    String urlSaveProperties = "/api/users/saveProperties";
    String urlLoadMyProperties = "/api/users/properties/me";
    String urlSaveNewsletter = "/api/users/saveNewsletter";
    String urlLogout = "/api/users/logout";
    String urlSearch = "/api/users/search";
    String urlFollowing = "/api/users/following";
    String urlFollowers = "/api/users/followers";
    String urlProfileByUsername = "/api/users/profileByUsername";
    String urlSaveProfile = "/api/users/saveProfile";
    String urlFollowUser = "/api/users/followUser";
    String urlUnFollowUser = "/api/users/unFollowUser";
    String urlBlock = "/api/users/block";
    String urlUnblock = "/api/users/unblock";
    String urlReport = "/api/users/report";
    String urlUploadCoverPhoto = "/api/users/uploadCoverPhoto";
    String urlLeaderboard = "/api/users/leaderboard";


    @GET(IUsersApi.urlCheckUsername)
    Observable<MessageResponse> checkUsername(@Query("username") String username);

    @GET(IUsersApi.urlCheckEmail)
    Observable<MessageResponse> checkEmail(@Query("email") String email);

    @GET(IUsersApi.urlExistEmail)
    Observable<ExistResponse> existEmail(@Query("email") String email);

    /**
     * Both names are optional in the same way: a null one is dropped from the query string rather
     * than sent empty.
     */
    @GET(IUsersApi.urlSuggestUserName)
    Observable<UserNameResponse> suggestUserName(@Query("firstName") String firstName, @Query("lastName") String lastName);

    /**
     * Same path the interceptor posts to when renewing an expired token, with username and
     * password but no deviceId.
     */
    @POST(IUsersApi.urlLogin)
    @FormUrlEncoded
    Observable<LoginResponse> login(@Field("username") String username, @Field("password") String password, @Field("deviceId") String deviceId);

    @POST(IUsersApi.urlLoginFacebook)
    @FormUrlEncoded
    Observable<LoginResponse> loginFacebook(@Field("username") String username, @Field("deviceId") String deviceId, @Field("fb_token") String facebookToken);

    /**
     * The caller chooses the body's content type and encoding; nothing here serialises a model.
     */
    @POST(IUsersApi.urlSingUpRegister)
    Observable<LoginResponse> singUp(@Body RequestBody body);

    @POST(IUsersApi.urlSingUpFacebook)
    Observable<LoginResponse> signUpFacebook(@Body RequestBody body);

    @POST(IUsersApi.urlLoginGoogle)
    @FormUrlEncoded
    Observable<LoginResponse> loginGoogle(@Field("username") String username, @Field("deviceId") String deviceId, @Field("google_token") String googleToken);

    @POST(IUsersApi.urlSingUpGoogle)
    Observable<LoginResponse> signUpGoogle(@Body RequestBody body);

    @POST(IUsersApi.urlForgotPassword)
    @FormUrlEncoded
    Observable<MessageResponse> forgotPassword(@Field("email") String email);

    @POST(IUsersApi.urlChangePassword)
    @FormUrlEncoded
    Observable<MessageResponse> changePassword(@Field("old_password") String currentPassword, @Field("new_password") String newPassword);

    @POST(IUsersApi.urlSavePushToken)
    @FormUrlEncoded
    Call<CreateResponse> savePushToken(@Field("token") String token, @Field("deviceId") String deviceId, @Field("os") String osType, @Field("sandbox") Boolean isSandbox);

    /**
     * The response body is decoded straight into a flat string-to-string map, with no wrapper
     * type.
     */
    @POST(IUsersApi.urlLoadProperties)
    @FormUrlEncoded
    Observable<Map<String, String>> loadProperties(@Field("username") String username);

    @POST(IUsersApi.urlSaveProperties)
    Call<Map<String, String>> saveProperties(@Body RequestBody body);

    /**
     * A primitive boolean is always sent, as "true" or "false".
     */
    @POST(IUsersApi.urlLoadMyProperties)
    @FormUrlEncoded
    Observable<Map<String, String>> loadMyProperties(@Field("private") boolean isPrivate);

    /**
     * The token is passed explicitly as a header here, in addition to any token the auth
     * interceptor adds to every request.
     */
    @POST(IUsersApi.urlSaveNewsletter)
    @FormUrlEncoded
    Observable<MessageResponse> saveNewsletter(@Header("X-AUTH-TOKEN") String token, @Field("receiveClientEmails") boolean receiveClientEmails, @Field("receiveSecondScreenEmails") boolean receiveSecondScreenEmails);

    /**
     * A POST with no body or fields; only the headers added by interceptors identify the user.
     */
    @POST(IUsersApi.urlLogout)
    Observable<MessageResponse> logout();

    /**
     * page and size are boxed, so passing null omits them and leaves paging to the server's
     * defaults.
     */
    @POST(IUsersApi.urlSearch)
    @FormUrlEncoded
    Observable<PageResponse<User>> searchUsers(@Field("page") Integer page, @Field("size") Integer size, @Field("properties") boolean properties, @Field("chat") boolean chat, @Field("search") String search);

    /**
     * Same endpoint as searchUsers but as a Call, and without the properties and chat fields.
     */
    @POST(IUsersApi.urlSearch)
    @FormUrlEncoded
    Call<PageResponse<User>> searchUsersWithCall(@Field("page") Integer page, @Field("size") Integer size, @Field("search") String search);

    @POST(IUsersApi.urlLeaderboard)
    @FormUrlEncoded
    Observable<PageResponse<User>> leaderboardUsers(@Field("page") Integer page, @Field("size") Integer size);

    /**
     * getFollowers below takes the same four fields in the same order and differs only in path.
     */
    @POST(IUsersApi.urlFollowing)
    @FormUrlEncoded
    Observable<PageResponse<User>> getFollowing(@Field("user_id") Long userId, @Field("properties") boolean properties, @Field("page") Integer page, @Field("size") Integer size);

    @POST(IUsersApi.urlFollowers)
    @FormUrlEncoded
    Observable<PageResponse<User>> getFollowers(@Field("user_id") Long userId, @Field("properties") boolean properties, @Field("page") Integer page, @Field("size") Integer size);

    /**
     * Returns the bare User object, not a page or message wrapper.
     */
    @POST(IUsersApi.urlProfileByUsername)
    @FormUrlEncoded
    Observable<User> profile(@Field("username") String username, @Field("properties") boolean properties);

    @POST(IUsersApi.urlSaveProfile)
    Observable<User> saveProfile(@Body RequestBody body);

    /**
     * The only method whose path is a literal rather than one of the constants above.
     */
    @POST("/api/nh/user")
    @FormUrlEncoded
    Observable<ScanUser> scan(@Field("username") String username);

    /**
     * Response shape for scan: the user, a flat properties map, and a nested map of string maps,
     * filled from the response body's matching keys.
     */
    class ScanUser {
        public User user;
        public Map<String, String> properties;
        public Map<String, Map<String, String>> meta;
    }

    @POST(IUsersApi.urlFollowUser)
    @FormUrlEncoded
    Observable<MessageResponse> followUser(@Field("user_id") Long userId);

    @POST(IUsersApi.urlUnFollowUser)
    @FormUrlEncoded
    Observable<MessageResponse> unFollowUser(@Field("user_id") Long userId);

    @POST(IUsersApi.urlBlock)
    @FormUrlEncoded
    Observable<MessageResponse> blockUser(@Field("user_id") Long userId);

    @POST(IUsersApi.urlUnblock)
    @FormUrlEncoded
    Observable<MessageResponse> unblockUser(@Field("user_id") Long userId);

    @POST(IUsersApi.urlReport)
    @FormUrlEncoded
    Observable<MessageResponse> reportUser(@Field("user_id") Long userId, @Field("reason") String reason);

    /**
     * The body is built by the caller, as with saveProfile, and the updated User is returned.
     */
    @POST(IUsersApi.urlUploadCoverPhoto)
    Observable<User> uploadCoverPhoto(@Body RequestBody body);
}

/*
 * OkHttp interceptor that attaches the stored auth token to each request, and turns every response
 * that is neither 2xx nor 101 into an exception. On a 401 or 403 with a saved password and user,
 * it logs in again with that username and password and stores the new token. It then retries the
 * original request once with that token. The error path parses the body as an ErrorResponse and
 * throws ServerException, or a generic IOException if parsing fails.
 */
package london.secondscreen.api.interceptors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.api.response.LoginResponse;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {

    /**
     * Base URL that the login path is resolved against.
     */
    private final String mUrl;
    private final UserPreferences mUserPreferences;

    public AuthInterceptor(UserPreferences userPreferences, String url) {
        mUserPreferences = userPreferences;
        mUrl = url;
    }

    private static final String ERROR_MESSAGE = "Oops. Something went wrong. Please try again later.";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response;
        String authToken = mUserPreferences.getAuthToken();

        // Without a token the request passes through untouched, but failures are still turned into
        // exceptions below.
        if (authToken == null) {//not authorized
            response = chain.proceed(originalRequest);
        } else {
            response = chain.proceed(originalRequest.newBuilder()
                    .addHeader("X-AUTH-TOKEN", authToken)
                    .build());

            // Only these two codes trigger a re-login; the retried response is not checked again,
            // so a second 401 goes straight to the error path.
            if (response.code() == 401 || response.code() == 403) {
                String password = mUserPreferences.getPassword();
                if (password != null) {
                    User u = mUserPreferences.getUser();
                    if (u != null) {
                        // OkHttp sends no further request on this call while the 401/403 answer is
                        // open: it is read into memory, where the error below still finds it.
                        response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), response.body().string())).build();
                        // Reuses the original request's headers, which do not yet include
                        // X-AUTH-TOKEN because it was added only to a copy.
                        String updatedToken = login(chain, originalRequest.headers(), u.getUserName(), password);
                        if (updatedToken != null) {
                            mUserPreferences.setAuthToken(updatedToken);
                            originalRequest = originalRequest.newBuilder()
                                    .addHeader("X-AUTH-TOKEN", updatedToken)
                                    .build();

                            // The buffered error response is closed before the retry replaces it.
                            response.close();
                            response = chain.proceed(originalRequest);
                        }
                    }
                }
            }
        }

        // isSuccessful covers only 200–299, so 101 (protocol switch) is allowed explicitly.
        if (response.isSuccessful() || response.code() == 101) {
            return response;
        } else {
            ErrorResponse errorResponse = null;
            try {
                Gson gson = new GsonBuilder().create();
                // An empty body makes Gson return null, and malformed JSON throws and is ignored;
                // either way the generic IOException follows.
                errorResponse = gson.fromJson(response.body().string(), ErrorResponse.class);
            } catch (Exception ignored) {
            } finally {
                response.close();
            }
            if (errorResponse != null) {
                throw new ServerException(errorResponse.status, errorResponse.error, errorResponse.message);
            } else {
                throw new IOException(ERROR_MESSAGE);
            }
        }
    }

    /**
     * Posts a form login through the same chain and returns the new token, or null if the call
     * fails or the checks below reject it.
     */
    private String login(final Chain chain, final Headers headers, final String username, final String password) throws IOException {
        RequestBody requestBody = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .build();

        Request request = new Request.Builder()
                // Resolved as Retrofit resolves the API paths: the base URL ends in "/" and the path
                // starts with one, so joining the two strings would give "//api/users/login".
                .url(HttpUrl.get(mUrl).resolve(IUsersApi.urlLogin))
                .headers(headers)
                .post(requestBody)
                .build();

        try (Response response = chain.proceed(request)){
            if(response.isSuccessful()){
                String jsonResponse = response.body().string();
                Gson gson = new GsonBuilder().create();
                LoginResponse loginResponse = gson.fromJson(jsonResponse, LoginResponse.class);
                // The token is accepted only when both email-preference flags in the returned user
                // are present.
                if(loginResponse.user.getReceiveClientEmails() != null &&  loginResponse.user.getReceiveSecondScreenEmails() != null) {
                    return loginResponse.token;//extract auth token
                }
            }
            return null;
        }
    }

}

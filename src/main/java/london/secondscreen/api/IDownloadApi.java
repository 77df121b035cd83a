/*
 * Retrofit definition for downloading arbitrary URLs without buffering the whole body.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IDownloadApi {

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);

    @Streaming
    @GET
    Call<ResponseBody> downloadSync(@Url String url);
}

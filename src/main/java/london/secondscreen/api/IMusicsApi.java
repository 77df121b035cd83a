/*
 * Retrofit definition for paged music lists.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Music;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMusicsApi {

    String urlMusics = "/api/musics";

    /**
     * Uses POST with form fields, while musicsCall hits the same path with GET and query
     * parameters.
     */
    @FormUrlEncoded
    @POST(urlMusics)
    Observable<PageResponse<Music>> musics(@Field("page") Integer page, @Field("size") Integer size);

    @GET(urlMusics)
    Call<PageResponse<Music>> musicsCall(@Query("page") Integer page, @Query("size") Integer size);
}

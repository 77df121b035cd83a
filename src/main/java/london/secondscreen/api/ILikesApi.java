/*
 * Retrofit definition that sends a like for a shareable item and returns a LikeResponse.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.LikeResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILikesApi {

    String urlLike = "/api/likes/like";

    @FormUrlEncoded
    @POST(urlLike)
    Observable<LikeResponse> like(@Field("shareable_id") Long shareableId);
}

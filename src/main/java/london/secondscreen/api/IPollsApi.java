/*
 * Retrofit definition for paged polls and for voting on one.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.LikeResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Poll;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPollsApi {

    /**
     * Holds the vote path, which vote() uses.
     */
    String urlLike = "/api/polls/vote";
    String urlPolls = "/api/polls";

    /**
     * The vote is keyed by shareable_id and answered with a LikeResponse.
     */
    @FormUrlEncoded
    @POST(urlLike)
    Observable<LikeResponse> vote(@Field("shareable_id") Long shareableId);

    @FormUrlEncoded
    @POST(urlPolls)
    Observable<PageResponse<Poll>> polls(@Field("page") Integer page, @Field("size") Integer size);
}

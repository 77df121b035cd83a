/*
 * Retrofit definition for posts: creation and update, deletion, feeds and discovery, view counts,
 * likers, reports, shares and live streams. create and update take a RequestBody the caller builds
 * and return a Call. All other calls are form-encoded POSTs returning Observables. Paged lists
 * share the page/size pair.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.CountResponse;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.api.response.ShareResponse;
import london.secondscreen.model.Post;
import london.secondscreen.model.User;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPostApi {

    String urlDeletePost = "/api/posts/delete";
    String urlDetail = "/api/posts/post";
    String urlIncViewCount = "/api/posts/inc_view_count";
    String urlListLikes = "/api/users/listlikes";
    String urlCreate = "/api/posts/create";
    String urlNewsFeed = "/api/posts/posts";
    String urlReport = "/api/posts/report";
    String urlShare = "/api/posts/share";
    String urlStreams = "/api/posts/livestreams";

    /**
     * The caller builds the whole form body, so its encoding and fields are set outside this
     * interface.
     */
    @POST(urlCreate)
    Call<Post> create(@Body RequestBody form);

    /**
     * Same body shape as create, sent to a path that carries the post's id.
     */
    @POST("/api/posts/V2/{postId}")
    Call<Post> update(@Path("postId") long postId, @Body RequestBody form);

    @FormUrlEncoded
    @POST(urlDeletePost)
    Observable<MessageResponse> delete(@Field("post_id") Long postId);

    /**
     * Trending posts can be narrowed to one event; a null event_id is omitted.
     */
    @FormUrlEncoded
    @POST("/api/posts/discover/trending")
    Observable<PageResponse<Post>> discoverTrending(@Field("event_id") Long eventId, @Field("page") Integer page, @Field("size") Integer size);

    @FormUrlEncoded
    @POST("/api/posts/discover/everything")
    Observable<PageResponse<Post>> discoverEverything(@Field("page") Integer page, @Field("size") Integer size);

    /**
     * Returns the resulting count as a CountResponse.
     */
    @FormUrlEncoded
    @POST(urlIncViewCount)
    Observable<CountResponse> incViewCount(@Field("post_id") Long postId);

    /**
     * Lives under the users path and returns the users who liked the given shareable item.
     */
    @FormUrlEncoded
    @POST(urlListLikes)
    Observable<PageResponse<User>> likers(@Field("page") Integer page, @Field("size") Integer size, @Field("shareable_id") Long shareableId);

    @FormUrlEncoded
    @POST(urlDetail)
    Observable<Post> post(@Field("post_id") Long postId);

    /**
     * user_id, event_id and search are optional filters; each one passed as null is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST(urlNewsFeed)
    Observable<PageResponse<Post>> posts(@Field("user_id") Long userId, @Field("event_id") Long eventId, @Field("search") String query, @Field("page") Integer page, @Field("size") Integer size);

    /**
     * The issues field carries the free-text report message.
     */
    @FormUrlEncoded
    @POST(urlReport)
    Observable<MessageResponse> report(@Field("post_id") Long postId, @Field("issues") String message);

    @FormUrlEncoded
    @POST(urlShare)
    Observable<ShareResponse> share(@Field("post_id") Long postId);

    /**
     * Live streams come back as paged posts.
     */
    @FormUrlEncoded
    @POST(urlStreams)
    Observable<PageResponse<Post>> streams(@Field("page") Integer page, @Field("size") Integer size);
}

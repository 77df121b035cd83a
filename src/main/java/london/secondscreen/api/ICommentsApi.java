/*
 * Retrofit definition for listing, creating and deleting comments with form-encoded POSTs.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Comment;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICommentsApi {

    /**
     * Constants are used so they can serve as annotation values, which must be compile-time
     * constants.
     */
    String urlCreate = "/api/comments/createPostComment";
    String urlComments = "/api/comments/comments2";
    String urlDelete = "/api/comments/delete";

    /**
     * The post is identified by "shareable_id" here, but by "post_id" when a comment is created.
     */
    @FormUrlEncoded
    @POST(urlComments)
    Observable<PageResponse<Comment>> comments(@Field("page") Integer page, @Field("size") Integer size, @Field("shareable_id") Long postId);

    @FormUrlEncoded
    @POST(urlCreate)
    Observable<Comment> createComment(@Field("post_id") Long postId, @Field("comment") String message);

    @FormUrlEncoded
    @POST(urlDelete)
    Observable<MessageResponse> delete(@Field("comment_id") Long commentId);
}

/*
 * Retrofit definition for paged category lists, exposed both reactively and as a Call.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Category;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICategoryApi {

    /**
     * A null parentId is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/categories")
    Observable<PageResponse<Category>> categories(@Field("type") String urlName, @Field("parentId") Long parentId, @Field("page") Integer page, @Field("size") Integer size);

    /**
     * Same request as categories, returned as a Call that can be executed synchronously or
     * enqueued.
     */
    @FormUrlEncoded
    @POST("/api/categories")
    Call<PageResponse<Category>> categoriesWithCall(@Field("type") String urlName, @Field("parentId") Long parentId, @Field("page") Integer page, @Field("size") Integer size);
}

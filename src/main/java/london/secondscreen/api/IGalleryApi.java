/*
 * Retrofit definition for browsing galleries as a two-level tree of paged results.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Gallery;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IGalleryApi {

    /**
     * gallery_id is a primitive long, so it is always sent; page and size are omitted when null.
     */
    @GET("/api/galleries2/items")
    Observable<PageResponse<Gallery>> children(@Query("gallery_id") long parentId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * Top-level galleries, with no parent id.
     */
    @GET("/api/galleries2")
    Observable<PageResponse<Gallery>> root(@Query("page") Integer page, @Query("size") Integer size);
}

/*
 * Retrofit definition for paged, typed search.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Search;
import london.secondscreen.model.SearchType;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ISearchApi {

    /**
     * properties is a primitive boolean, so it is always sent as true or false; the other
     * parameters are omitted when null.
     */
    @GET("/api/search")
    Observable<PageResponse<Search>> search(@Query("q") String query, @Query("type") SearchType type, @Query("properties") boolean properties, @Query("page") Integer page, @Query("size") Integer size);
}

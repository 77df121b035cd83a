/*
 * Retrofit definition that fetches the list of map items.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.List;

import london.secondscreen.model.MapItem;

import retrofit2.http.GET;

public interface IMapsApi {

    @GET("/api/maps")
    Observable<List<MapItem>> maps();
}

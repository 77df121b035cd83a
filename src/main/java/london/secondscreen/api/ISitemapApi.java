/*
 * Retrofit definition for fetching the site map, reactively or as a Call.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.MapResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ISitemapApi {

    String urlSiteMap = "/api/siteMap/getSiteMap";

    /**
     * Only this variant sends the google flag; getSiteMapWithCall sends no query at all.
     */
    @GET(urlSiteMap)
    Observable<MapResponse> getSiteMap(@Query("google") boolean google);

    @GET(urlSiteMap)
    Call<MapResponse> getSiteMapWithCall();
}

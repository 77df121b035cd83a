/*
 * Retrofit definition for the artist directory and festival lineups. Artists are paged and
 * searchable. Lineup dates come back as a list of longs, and one of those values can be passed to
 * lineups with a sort order to get that day's stages. Each of the dates and lineups calls also has
 * a Call variant.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.List;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Stage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ILineupApi {

    String urlDates = "/api/v2/lineups/dates";
    String urlLineups = "/api/v2/lineups";

    /**
     * A null search is left out of the query.
     */
    @GET("/api/artists")
    Observable<PageResponse<Artist>> artists(@Query("search") String search, @Query("page") Integer page, @Query("size") Integer size);

    @GET("/api/artists/{artistId}")
    Observable<Artist> artist(@Path("artistId") long artistId);

    @GET(urlDates)
    Observable<List<Long>> dates();

    /**
     * Same request as dates, as a Call for synchronous or enqueued use.
     */
    @GET(urlDates)
    Call<List<Long>> datesWithCall();

    @GET("/api/v2/lineups/{lineupId}")
    Observable<Stage> lineup(@Path("lineupId") long lineupId);

    /**
     * The date parameter is primitive and always sent; a null sortOrder is omitted.
     */
    @GET(urlLineups)
    Observable<List<Stage>> lineups(@Query("date") long date, @Query("sortOrder") String sortOrder);

    @GET(urlLineups)
    Call<List<Stage>> lineupsWithCall(@Query("date") long date, @Query("sortOrder") String sortOrder);
}

/*
 * Retrofit definition for fetching ads for a viewer profile and reporting an action taken on an ad
 * campaign.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.List;

import london.secondscreen.model.AdAction;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.UserGenre;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAdvertisingApi {

    /**
     * Absolute URL, so Retrofit uses it in place of the client's base URL; both calls below hit
     * this one address.
     */
    String URL = "https://ads.festival-app.example/api/ads";

    /**
     * Retrofit leaves out any query parameter whose value is null.
     */
    @GET(URL)
    Observable<List<AdItem>> ads(@Query("country") String country, @Query("age") Integer age, @Query("gender") UserGenre gender, @Query("size") Integer size);

    @FormUrlEncoded
    @POST(URL)
    Observable<AdAction> report(@Field("campaign") long campaign, @Field("actionType") String actionType);
}

/*
 * Retrofit definition that fetches the app settings.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.model.AppSettings;

import retrofit2.http.GET;

public interface IDomainsApi {

    @GET("/api/domains/settings")
    Observable<AppSettings> settings();
}

/*
 * Retrofit definition for paged notifications and for loading and saving per-type notification
 * settings.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.List;

import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Notification;
import london.secondscreen.model.NotificationType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface INotificationsApi {

    String urlList = "/api/notifications/notifications";
    String urlLoadConfig = "/api/notifications/load_config";
    String urlSaveConfig = "/api/notifications/save_config";

    /**
     * The Java parameter "each" is sent as the form field "size".
     */
    @FormUrlEncoded
    @POST(urlList)
    Observable<PageResponse<Notification>> notifications(@Field("page") Integer page, @Field("size") Integer each);

    /**
     * A POST with no body and no form encoding.
     */
    @POST(urlLoadConfig)
    Observable<List<NotificationType>> loadConfig();

    /**
     * Saves one type's on/off value, and the response is the full list of notification types.
     */
    @FormUrlEncoded
    @POST(urlSaveConfig)
    Observable<List<NotificationType>> saveConfig(@Field("type") NotificationType type, @Field("value") Boolean value);
}

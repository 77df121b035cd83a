/*
 * Retrofit definition for paged event lists, a single event, follow and unfollow actions, and an
 * event's paged songs. The list calls are form-encoded POSTs, while the single event is a GET with
 * the id in the path.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Event;
import london.secondscreen.model.Song;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IEventsApi {

    String urlEvents = "/api/events/events";
    String urlFollowEvent = "/api/events/followEvent";
    String urlUnFollowEvent = "/api/events/unFollowEvent";
    String urlSongs = "/api/events/songs";

    /**
     * user_id and type narrow the list; Retrofit omits any of these fields passed as null.
     */
    @FormUrlEncoded
    @POST(urlEvents)
    Observable<PageResponse<Event>> events(@Field("user_id") Long userId, @Field("type") String type, @Field("page") Integer page, @Field("size") Integer size);

    /**
     * eventId is primitive, so the path segment is always filled.
     */
    @GET("/api/events/{eventId}")
    Observable<Event> event(@Path("eventId") long eventId);

    /**
     * followEvent and unFollowEvent take the same single field and return only a MessageResponse.
     */
    @FormUrlEncoded
    @POST(urlFollowEvent)
    Observable<MessageResponse> followEvent(@Field("event_id") Long eventId);

    @FormUrlEncoded
    @POST(urlUnFollowEvent)
    Observable<MessageResponse> unFollowEvent(@Field("event_id") Long eventId);

    /**
     * Songs are paged per event through the same page/size pair used by the other lists.
     */
    @FormUrlEncoded
    @POST(urlSongs)
    Observable<PageResponse<Song>> songs(@Field("event_id") Long eventId, @Field("page") Integer page, @Field("size") Integer size);
}

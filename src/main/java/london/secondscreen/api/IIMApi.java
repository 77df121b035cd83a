/*
 * Retrofit definition for chat messaging: paged chat lists, marking messages read, loading a
 * conversation and sending a message. Reads use query parameters, while sending uses a
 * converter-serialized body.
 */
package london.secondscreen.api;

import io.reactivex.Observable;

import java.util.Set;

import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.IMChat;
import london.secondscreen.model.IMMessage;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IIMApi {

    @GET("/api/messages/v2/chats")
    Observable<PageResponse<IMChat>> chats(@Query("page") Integer page, @Query("size") Integer size);

    /**
     * Retrofit repeats an Iterable field once per element, so ids {4, 9} are sent as ids=4&ids=9.
     */
    @FormUrlEncoded
    @POST("/api/messages/v2/markRead")
    Observable<MessageResponse> markRead(@Field("ids") Set<Long> failedIds);

    /**
     * Paging goes by the lastTime cursor plus size rather than by page number.
     */
    @GET("/api/messages/v2")
    Observable<PageResponse<IMMessage>> messages(@Query("recipient") String recipient, @Query("lastTime") Long lastTime, @Query("size") Integer size);

    /**
     * The recipient goes in the path, and the text goes in a body built from UserMessage.
     */
    @POST("/api/messages/v2/{userName}")
    Observable<IMMessage> send(@Path("userName") String userName, @Body UserMessage message);

    /**
     * Request body for send; the public field gives the serialized key "message".
     */
    class UserMessage {

        public String message;

        public UserMessage(String message) {
            this.message = message;
        }
    }
}

/*
 * Retrofit definition that uploads task results in one request.
 */
package london.secondscreen.api;

import java.util.List;

import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.model.TaskResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ITasksApi {

    /**
     * The whole list is serialized by the converter as the request body.
     */
    @POST("/api/tasks")
    Call<MessageResponse> save(@Body List<TaskResult> list);
}

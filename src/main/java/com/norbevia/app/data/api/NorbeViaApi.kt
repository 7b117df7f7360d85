/*
 * Declares the backend's HTTP endpoints for Retrofit, each method mapping to one request whose
 * response body is parsed into the named DTO or domain type. Calls return RxJava Observables, so
 * no request is sent until something subscribes, and a failed request reaches subscribers as an
 * error on that stream. Operation classes in the data layer call these methods, build request DTOs
 * from domain requests and map responses back to domain models. Endpoints typed Observable<Unit>
 * give back nothing the app reads.
 */
package com.norbevia.app.data.api

import com.norbevia.app.data.api.dto.model.AddMessageDTO
import com.norbevia.app.data.api.dto.model.AssignTaskDTO
import com.norbevia.app.data.api.dto.model.ClientTaskDTO
import com.norbevia.app.data.api.dto.model.ConfigurationDTO
import com.norbevia.app.data.api.dto.model.FavoriteWorkoutDTO
import com.norbevia.app.data.api.dto.model.GifsDTO
import com.norbevia.app.data.api.dto.model.MessageDTO
import com.norbevia.app.data.api.dto.model.MessagePageDTO
import com.norbevia.app.data.api.dto.model.ConnectAppDTO
import com.norbevia.app.data.api.dto.model.ConnectedAppDTO
import com.norbevia.app.data.api.dto.model.MacrosFirstCodeDTO
import com.norbevia.app.data.api.dto.model.PermissionsDTO
import com.norbevia.app.data.api.dto.model.SavePerformanceDTO
import com.norbevia.app.data.api.dto.model.StreakShareDTO
import com.norbevia.app.data.api.dto.model.StreaksDTO
import com.norbevia.app.data.api.dto.model.TerraWidgetDTO
import com.norbevia.app.data.api.dto.model.TaskListDTO
import com.norbevia.app.data.api.dto.model.TimezoneDTO
import com.norbevia.app.data.api.dto.model.UpdateTasksDTO
import com.norbevia.app.data.api.dto.model.UploadDTO
import com.norbevia.app.data.api.dto.model.UserProfileDTO
import com.norbevia.app.data.api.dto.model.WorkoutDateDTO
import com.norbevia.app.data.api.dto.model.AccountDTO
import com.norbevia.app.data.api.dto.model.AvatarDTO
import com.norbevia.app.data.api.dto.model.UpdateProfileDTO
import com.norbevia.app.domain.structure.model.TerraSessionResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import com.norbevia.app.data.api.dto.model.AlbumDTO
import com.norbevia.app.data.api.dto.model.ClientDTO
import com.norbevia.app.data.api.dto.model.FormDTO
import com.norbevia.app.data.api.dto.model.SaveFormDTO
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityPostsList
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.request.AddPostRequest

/**
 * The backend's REST API; paths are relative to the API base URL setting.
 */
interface NorbeViaApi {
    /**
     * Read by GetProfileOperation and mapped to UserProfile; the same DTO also comes back from
     * updateProfile and changeAvatar.
     */
    @GET("profile")
    fun getProfile(): Observable<UserProfileDTO>

    @GET("configuration")
    fun getConfiguration(): Observable<ConfigurationDTO>

    @GET("timezones")
    fun getTimezones(): Observable<List<TimezoneDTO>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so a client's own list sends
     * only date, plus organization_id when known, while a coach's request adds client_id.
     */
    @GET("tasks")
    fun getTaskList(
        @Query("date") date: String,
        @Query("client_id") clientId: String?,
        @Query("organization_id") organizationId: Int?
    ): Observable<TaskListDTO>

    /**
     * Sends every changed task in one body, each keyed by its answer_id.
     */
    @PUT("tasks")
    fun updateTasks(@Body body: UpdateTasksDTO): Observable<Unit>

    /**
     * user_id is a string here, unlike the Int user_id of getWorkout and getPostComments.
     */
    @GET("streaks")
    fun getStreaks(@Query("user_id") userId: String, @Query("organization_id") organizationId: Int?): Observable<StreaksDTO>

    @GET("streaks/share")
    fun getStreakShare(@Query("user_id") userId: String, @Query("organization_id") organizationId: Int?): Observable<StreakShareDTO>

    @GET("permissions")
    fun getPermissions(): Observable<PermissionsDTO>

    /**
     * type is sent as a lowercase enum name, and a null date is left out of the query.
     */
    @GET("clients/{userId}/available_tasks")
    fun getAvailableTasks(
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("date") date: String?,
        @Query("organization_id") organizationId: Int?
    ): Observable<List<ClientTaskDTO>>

    /**
     * The member id goes in the path; the task id, due date and type go in the body.
     */
    @POST("clients/{memberId}/assigned_tasks")
    fun assignTask(@Path("memberId") memberId: Int, @Body body: AssignTaskDTO): Observable<Unit>

    /**
     * Sends folder as a plain request-body part and the file as a prebuilt part that carries its
     * own name and content type; the response gives the stored file's URL.
     */
    @Multipart
    @POST("uploads")
    fun upload(@Part("folder") folder: RequestBody, @Part file: MultipartBody.Part): Observable<UploadDTO>

    /**
     * Returns one workout in the same shape as those inside the day's task list, so the same
     * mapper turns either into a model.
     */
    @GET("workouts/{id}")
    fun getWorkout(
        @Path("id") id: String,
        @Query("user_id") userId: Int,
        @Query("date") date: String,
        @Query("organization_id") organizationId: Int?
    ): Observable<TaskListDTO.WorkoutListDTO>

    @POST("workouts/performances")
    fun savePerformance(@Body body: SavePerformanceDTO): Observable<Unit>

    /**
     * Both workout updates put the id in the path; the favorite flag and the new date travel in
     * the body.
     */
    @PUT("workouts/{id}/favorite")
    fun favoriteWorkout(@Path("id") id: String?, @Body body: FavoriteWorkoutDTO): Observable<Unit>

    @PUT("workouts/{id}/date")
    fun updateWorkoutDate(@Path("id") id: String?, @Body body: WorkoutDateDTO): Observable<Unit>
    @GET("forms/{id}")
    fun getForm(@Path("id") id: Int): Observable<FormDTO>

    @POST("forms/{id}/answers")
    fun saveForm(@Path("id") id: Int, @Body body: SaveFormDTO): Observable<Unit>

    @GET("impersonated_client")
    fun getImpersonatedClient(): Observable<ClientDTO>

    @GET("albums")
    fun getAlbums(): Observable<List<AlbumDTO>>
    /**
     * Pages are numbered by page with per_page items each, and the response's last_page flag says
     * whether more exist. A null conversation_id is left out, which is how a client asks for its
     * own thread.
     */
    @GET("messages")
    fun getMessages(
        @Query("conversation_id") conversationId: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Observable<MessagePageDTO>

    /**
     * The server answers with the created messages as a list, which AddMessageOperation maps to
     * items.
     */
    @POST("messages")
    fun addMessage(@Query("conversation_id") conversationId: String?, @Body body: AddMessageDTO): Observable<List<MessageDTO>>

    /**
     * position is the cursor that the previous page returned in next; query may be blank.
     */
    @GET("gifs")
    fun getGifs(@Query("query") query: String, @Query("position") position: String): Observable<GifsDTO>
    @PUT("profile")
    fun updateProfile(@Body body: UpdateProfileDTO): Observable<UserProfileDTO>

    @PUT("profile/avatar")
    fun changeAvatar(@Body body: AvatarDTO): Observable<UserProfileDTO>

    /**
     * logout and restartSession take no body and return nothing the app reads.
     */
    @POST("logout")
    fun logout(): Observable<Unit>

    @POST("session")
    fun restartSession(): Observable<Unit>

    /**
     * client_app is sent as true or false, taken from GetAvailableAccountsRequest.isClientApp.
     */
    @GET("accounts")
    fun getAccounts(@Query("client_app") clientApp: Boolean): Observable<List<AccountDTO>>

    /**
     * Marks the chosen account as current; SaveAccountOperation sends it with a null name.
     */
    @PUT("accounts/current")
    fun saveAccount(@Body body: AccountDTO): Observable<Unit>
    @GET("connected_apps")
    fun getConnectedApps(): Observable<List<ConnectedAppDTO>>

    @POST("connected_apps")
    fun connectApp(@Body body: ConnectAppDTO): Observable<Unit>

    /**
     * The connection code is posted on its own path rather than through connectApp.
     */
    @POST("connected_apps/macrosfirst")
    fun connectMacrosFirst(@Body body: MacrosFirstCodeDTO): Observable<Unit>

    /**
     * app is the identifier string that getConnectedApps returned in ConnectedAppDTO.app.
     */
    @DELETE("connected_apps/{app}")
    fun disconnectApp(@Path("app") app: String): Observable<Unit>

    /**
     * A POST whose response is decoded straight into the domain session type, with no DTO between.
     */
    @POST("terra/widget_sessions")
    fun getTerraSession(@Body body: TerraWidgetDTO): Observable<TerraSessionResponse>
    /**
     * The community endpoints are decoded straight into domain models, with no DTO or mapper
     * between.
     */
    @GET("communities")
    fun getCommunities(): Observable<List<Community>>

    /**
     * configuration_id and page are non-null Ints, so both are always sent.
     */
    @GET("communities/{id}/posts")
    fun getCommunityPosts(@Path("id") communityId: Int, @Query("configuration_id") configurationId: Int, @Query("page") page: Int): Observable<CommunityPostsList>

    @GET("communities/{id}/users")
    fun getCommunityUsers(@Path("id") communityId: Int): Observable<CommunityUsersList>

    @GET("posts/{id}/comments")
    fun getPostComments(@Path("id") postId: Int, @Query("user_id") userId: Int): Observable<CommunityPostsList>

    /**
     * addPost and updatePost take the same body; AddPostOperation picks between them by whether
     * the request has an id.
     */
    @POST("posts")
    fun addPost(@Body body: AddPostRequest): Observable<Unit>

    @PUT("posts/{id}")
    fun updatePost(@Path("id") id: Int, @Body body: AddPostRequest): Observable<Unit>

    /**
     * Liking is a POST and unliking a DELETE on the same path.
     */
    @POST("posts/{id}/like")
    fun like(@Path("id") postId: Int): Observable<Unit>

    @DELETE("posts/{id}/like")
    fun unlike(@Path("id") postId: Int): Observable<Unit>
}

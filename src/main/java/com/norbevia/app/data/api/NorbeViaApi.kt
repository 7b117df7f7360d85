package com.norbevia.app.data.api

import com.norbevia.app.data.api.dto.model.AssignTaskDTO
import com.norbevia.app.data.api.dto.model.ClientTaskDTO
import com.norbevia.app.data.api.dto.model.ConfigurationDTO
import com.norbevia.app.data.api.dto.model.PermissionsDTO
import com.norbevia.app.data.api.dto.model.StreakShareDTO
import com.norbevia.app.data.api.dto.model.StreaksDTO
import com.norbevia.app.data.api.dto.model.TaskListDTO
import com.norbevia.app.data.api.dto.model.TimezoneDTO
import com.norbevia.app.data.api.dto.model.UpdateTasksDTO
import com.norbevia.app.data.api.dto.model.UploadDTO
import com.norbevia.app.data.api.dto.model.UserProfileDTO
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.DELETE
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityPostsList
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.request.AddPostRequest

/**
 * The backend's REST API; paths are relative to the API base URL setting.
 */
interface NorbeViaApi {
    @GET("profile")
    fun getProfile(): Observable<UserProfileDTO>

    @GET("configuration")
    fun getConfiguration(): Observable<ConfigurationDTO>

    @GET("timezones")
    fun getTimezones(): Observable<List<TimezoneDTO>>

    @GET("tasks")
    fun getTaskList(
        @Query("date") date: String,
        @Query("client_id") clientId: String?,
        @Query("organization_id") organizationId: Int?
    ): Observable<TaskListDTO>

    @PUT("tasks")
    fun updateTasks(@Body body: UpdateTasksDTO): Observable<Unit>

    @GET("streaks")
    fun getStreaks(@Query("user_id") userId: String, @Query("organization_id") organizationId: Int?): Observable<StreaksDTO>

    @GET("streaks/share")
    fun getStreakShare(@Query("user_id") userId: String, @Query("organization_id") organizationId: Int?): Observable<StreakShareDTO>

    @GET("permissions")
    fun getPermissions(): Observable<PermissionsDTO>

    @GET("clients/{userId}/available_tasks")
    fun getAvailableTasks(
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("date") date: String?,
        @Query("organization_id") organizationId: Int?
    ): Observable<List<ClientTaskDTO>>

    @POST("clients/{memberId}/assigned_tasks")
    fun assignTask(@Path("memberId") memberId: Int, @Body body: AssignTaskDTO): Observable<Unit>

    @Multipart
    @POST("uploads")
    fun upload(@Part("folder") folder: RequestBody, @Part file: MultipartBody.Part): Observable<UploadDTO>

    @GET("communities")
    fun getCommunities(): Observable<List<Community>>

    @GET("communities/{id}/posts")
    fun getCommunityPosts(@Path("id") communityId: Int, @Query("configuration_id") configurationId: Int, @Query("page") page: Int): Observable<CommunityPostsList>

    @GET("communities/{id}/users")
    fun getCommunityUsers(@Path("id") communityId: Int): Observable<CommunityUsersList>

    @GET("posts/{id}/comments")
    fun getPostComments(@Path("id") postId: Int, @Query("user_id") userId: Int): Observable<CommunityPostsList>

    @POST("posts")
    fun addPost(@Body body: AddPostRequest): Observable<Unit>

    @PUT("posts/{id}")
    fun updatePost(@Path("id") id: Int, @Body body: AddPostRequest): Observable<Unit>

    @POST("posts/{id}/like")
    fun like(@Path("id") postId: Int): Observable<Unit>

    @DELETE("posts/{id}/like")
    fun unlike(@Path("id") postId: Int): Observable<Unit>
}

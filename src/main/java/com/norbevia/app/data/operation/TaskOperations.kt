/*
 * Operations for the day's tasks, task status updates, streaks, permissions and coach task
 * assignment, plus a download of a remote image into the cache. The API-backed ones turn dates and
 * enums into query strings and map DTOs to domain models. DownloadImageOperation uses the OkHttp
 * client directly instead of NorbeViaApi.
 */
package com.norbevia.app.data.operation

import android.content.Context
import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.mapper.toModel
import com.norbevia.app.data.api.dto.model.AssignTaskDTO
import com.norbevia.app.data.api.dto.model.UpdateTasksDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.structure.model.ClientTask
import com.norbevia.app.domain.structure.model.ClientTaskList
import com.norbevia.app.domain.structure.model.PermissionList
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.AssignTaskRequest
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import com.norbevia.app.domain.structure.request.GetTaskListRequest
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import com.norbevia.app.domain.structure.request.UpdateTaskRequest
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Locale

class GetTaskListOperation(private val api: NorbeViaApi) : Operation<GetTaskListRequest, TaskList> {
    /**
     * A coach's request adds the client's id; a client's request sends none, and Retrofit leaves
     * that parameter out. The requested day is passed on to the mapper so every item records it.
     */
    override fun invoke(input: GetTaskListRequest): Observable<TaskList> = api.getTaskList(
            input.date.toDateString(),
            (input as? GetTaskListRequest.Coach)?.clientId,
            input.organizationId
    ).map { it.toModel(input.date) }
}

class UpdateTaskOperation(private val api: NorbeViaApi) : Operation<UpdateTaskRequest, Unit> {
    /**
     * Each status goes as its lowercase enum name, so DONE is sent as "done", which taskStatus
     * reads back as DONE.
     */
    override fun invoke(input: UpdateTaskRequest): Observable<Unit> = api.updateTasks(UpdateTasksDTO(
            input.items.map { UpdateTasksDTO.ItemDTO(it.answerId, it.status.name.lowercase(Locale.ROOT)) }))
}

class GetStreaksOperation(private val api: NorbeViaApi) : Operation<GetStreaksRequest, Streaks> {
    /**
     * A null streak result is passed on unchanged.
     */
    override fun invoke(input: GetStreaksRequest): Observable<Streaks> =
            api.getStreaks(input.userID, input.organizationId).map { Streaks(it.result) }
}

/**
 * Where the server keeps the picture of the member's streak.
 */
class GetMemberStreaksImageOperation(private val api: NorbeViaApi) : Operation<ShareMemberStreakRequest, URL> {
    /**
     * The server's string becomes a URL; a malformed one fails the stream with
     * MalformedURLException.
     */
    override fun invoke(input: ShareMemberStreakRequest): Observable<URL> =
            api.getStreakShare(input.userID, input.organizationId).map { URL(it.url) }
}

/**
 * Saves the image at the URL in the app's cache.
 */
class DownloadImageOperation(private val context: Context, private val client: OkHttpClient) : Operation<URL, DownloadedImage> {
    /**
     * fromCallable runs the blocking download on whichever scheduler subscribes, and any exception
     * thrown inside reaches subscribers as an error.
     */
    override fun invoke(input: URL): Observable<DownloadedImage> = Observable.fromCallable {
        // use closes the response and its body even when the status check throws; any status
        // outside 200 to 299 fails with the code and URL in the message.
        client.newCall(Request.Builder().url(input).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $input")
            // The file is named after the URL's last path segment, so a path ending in
            // "/streak.png" is saved as streak.png, and another URL with the same last segment
            // overwrites it.
            val file = File(context.cacheDir, input.path.substringAfterLast('/'))
            // The body is streamed into the file, replacing any earlier contents.
            file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
            DownloadedImage(file.path)
        }
    }
}

class GetPermissionsOperation(private val api: NorbeViaApi) : Operation<Unit, PermissionList> {
    /**
     * The permission strings are passed into PermissionList as given.
     */
    override fun invoke(input: Unit): Observable<PermissionList> = api.getPermissions().map { PermissionList(it.permissions) }
}

class GetAvailableTasksOperation(private val api: NorbeViaApi) : Operation<GetClientTasksRequest, ClientTaskList> {
    /**
     * type goes as its lowercase enum name, and a null date is left out of the query.
     */
    override fun invoke(input: GetClientTasksRequest): Observable<ClientTaskList> = api.getAvailableTasks(
            input.userId, input.type.name.lowercase(Locale.ROOT), input.date?.toDateString(), input.organizationId
    ).map { list -> ClientTaskList(list.map { ClientTask(it.id, it.title) }) }
}

class AssignTaskOperation(private val api: NorbeViaApi) : Operation<AssignTaskRequest, Unit> {
    /**
     * The member id, task id, due date and type are passed through unchanged.
     */
    override fun invoke(input: AssignTaskRequest): Observable<Unit> =
            api.assignTask(input.memberId, AssignTaskDTO(input.id, input.dueDate, input.type))
}

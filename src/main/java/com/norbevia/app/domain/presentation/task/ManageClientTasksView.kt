/*
 * Screen contract for managing a client's tasks. Reloads carry a full GetClientTasksRequest, while
 * day clicks, search text and task assignments come in as streams. showTasks, showSuccessMessage
 * and close are the answers.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ClientTask
import com.norbevia.app.domain.structure.model.ClientTaskList
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import io.reactivex.Observable

interface ManageClientTasksView : View {
    val reloadTrigger: Observable<GetClientTasksRequest>
    val dayClickTrigger: Observable<CalendarDay>
    val searchValueTrigger: Observable<String>
    val assignTask: Observable<ClientTask>
    val request: GetClientTasksRequest?

    fun showTasks(list: ClientTaskList)
    fun showSuccessMessage(type: TasksType)
    fun close()
}

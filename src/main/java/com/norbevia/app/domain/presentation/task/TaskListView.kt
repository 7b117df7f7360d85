/*
 * Task list screen contract, also extending TaskReminderView. The view says whose list and which
 * organization, and emits clicks, reloads, day picks, share requests and status-dialog results.
 * The presenter answers with a flat list of Item rows, streaks, permissions and configuration, and
 * with navigation to lessons, forms, workouts and task management.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Client
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.PermissionList
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetResourceRequest
import io.reactivex.Observable

interface TaskListView : View, TaskReminderView {
    val isClientUser: Boolean
    val taskListData: TaskListData
    val organizationId: Int?
    val client: Client?
    val itemClickTrigger: Observable<Item.Entry<TaskList.Item>>
    val reloadTrigger: Observable<Unit>
    val dayClickTrigger: Observable<CalendarDay>
    val getStreaksShareMemberImage: Observable<Unit>
    val statusDialogResultTrigger: Observable<StatusResult>
    val manageTaskTrigger: Observable<TasksType>

    /**
     * The count arrives already as text.
     */
    fun notifyIncompleteTask(count: String)
    fun openLesson(request: GetResourceRequest)
    /**
     * Takes a Task entry only; the dialog's answer hands it back inside StatusResult.
     */
    fun openStatusDialog(entry: Item.Entry<TaskList.Item.Task>)
    fun openForm(id: Int)
    fun openWorkout(data: WorkoutView.WorkoutData)
    fun displayStreaks(streaks: Streaks)
    fun displayShareContent(content: ContentToShare)
    fun manageClientTask(request: GetClientTasksRequest)
    fun displayPermissions(permissions: PermissionList)
    fun displayConfiguration(configuration: Configuration)
    fun displayCoachOptions()
    fun displayItems(items: List<Item>)
    fun getTextContent(id: String): String

    /**
     * The answer of the status dialog: status true is done.
     */
    data class StatusResult(val status: Boolean, val item: Item.Entry<TaskList.Item.Task>)

    sealed class Item {
        /**
         * Covariant in its item, so an Entry of a Task is also an Entry of TaskList.Item and can
         * sit in the grouped rows' lists.
         */
        data class Entry<out T : TaskList.Item>(val origin: T, val status: Status) : Item()
        data class Streak(val count: Int) : Item()
        /**
         * A single object, so every empty row is the same instance.
         */
        object Empty : Item()
        /**
         * Groups several entries in one row; FormEntry and ActionEntry each wrap a single one.
         */
        data class WorkoutEntry(val items: List<Entry<TaskList.Item>>) : Item()
        data class Label(val text: String) : Item()
        data class LessonsEntry(val items: List<Entry<TaskList.Item>>) : Item()
        data class FormEntry(val entry: Entry<TaskList.Item>) : Item()
        data class ActionEntry(val entry: Entry<TaskList.Item>) : Item()
    }

    enum class Status {
        DONE, UNDONE, TODO, LOCKED, NONE, UNKNOWN
    }
}

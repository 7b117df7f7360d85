/*
 * Wires a task-assignment screen: each reload request fetches the available tasks, the fetched
 * list is filtered by the latest search text and shown, and choosing a task assigns it to the
 * member in view.request, then closes the view. getTasks is a field, so as a BehaviorSubject it
 * replays the last reload request to a newly subscribed view, which fetches again. All other
 * subjects are created per subscription, and every subscription is disposed with the view.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.combineLatest
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ClientTask
import com.norbevia.app.domain.structure.model.ClientTaskList
import com.norbevia.app.domain.structure.request.AssignTaskRequest
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class ManageClientTasksPresenter(
        val getAvailableTasksOperation: Operation<GetClientTasksRequest, ClientTaskList>,
        val assignTaskOperation: Operation<AssignTaskRequest, Unit>
) : Presenter<ManageClientTasksView>() {

    private val getTasks = BehaviorSubject.create<GetClientTasksRequest>()

    override fun onSubscribed(view: ManageClientTasksView) {
        // Holds the filtered list that is shown on screen.
        val itemsSubject = BehaviorSubject.create<ClientTaskList>()
        val availableTasks = BehaviorSubject.create<ClientTaskList>()
        // Holds the last clicked day, which overrides request.date as the due date.
        val startDate = BehaviorSubject.create<CalendarDay?>()

        // Each request starts its own fetch, and that fetch lives until the view is disposed
        // rather than until the next request.
        getTasks.map {
            getAvailableTasksOperation(it).runWith(view, true, false, true).subscribe(availableTasks::onNext).disposedBy(view)
        }.subscribe().disposedBy(view)

        itemsSubject.subscribe(view::showTasks).disposedBy(view)
        view.reloadTrigger.subscribe(getTasks::onNext).disposedBy(view)
        view.dayClickTrigger.subscribe(startDate::onNext).disposedBy(view)

        combineLatest(availableTasks.map { it.items }, view.searchValueTrigger,
                ::applySearch).subscribe(itemsSubject::onNext).disposedBy(view)

        // Does nothing while view.request is null. The due date is the last clicked day, else
        // request.date, which must then be non-null.
        view.assignTask.map {
            view.request?.let { request ->
                assignTaskOperation(AssignTaskRequest(
                        id = it.id,
                        memberId = request.memberId,
                        dueDate = (startDate.value ?: request.date!!).toDateString(),
                        type = request.type.name.toLowerCase(Locale.ROOT))
                ).runWith(view, true, true, true).subscribe {
                    view.showSuccessMessage(request.type)
                    view.close()
                }
            }
        }.subscribe().disposedBy(view)
    }

    /**
     * Trims and lowercases the search, so "  Walk " matches the title "Morning Walk"; a blank
     * search keeps every task.
     */
    private fun applySearch(tasks: List<ClientTask>, search: String):ClientTaskList {
        val query = search.trim().toLowerCase()
        return if (query.isEmpty()) ClientTaskList(tasks)
        else ClientTaskList(tasks.filter { task ->
            task.title.toLowerCase().contains(query)
        })
    }

}

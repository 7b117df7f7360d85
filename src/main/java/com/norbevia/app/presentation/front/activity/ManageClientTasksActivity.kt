/*
 * Lets a coach pick a day and search, and see the tasks the presenter returns. Tapping a task
 * assigns it. User actions are pushed into subjects that the presenter observes through the view
 * triggers. The presenter calls back showTasks, showSuccessMessage and close. The order in
 * onCreated matters: the presenter must subscribe before the first day and reload events are
 * emitted.
 */
package com.norbevia.app.presentation.front.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityManageClientTasksBinding
import com.norbevia.app.databinding.ClientTasksListItemBinding
import com.norbevia.app.domain.presentation.task.ManageClientTasksPresenter
import com.norbevia.app.domain.presentation.task.ManageClientTasksView
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ClientTask
import com.norbevia.app.domain.structure.model.ClientTaskList
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder
import com.norbevia.app.presentation.front.view.showDays
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * A coach assigns one of the available tasks to a client, on a day.
 */
class ManageClientTasksActivity : BaseActivity<ActivityManageClientTasksBinding>(), ManageClientTasksView {
    private val presenter by inject<ManageClientTasksPresenter>()
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.activity_manage_client_tasks
    /**
     * Nullable. When the intent carries no request, the screen starts on today and no initial
     * reload is sent.
     */
    override val request by lazy { parametersSerializer.read(intent, GetClientTasksRequest::class) }

    /**
     * PublishSubjects keep no value, so anything emitted before the presenter subscribes is lost.
     */
    private val reloads = PublishSubject.create<GetClientTasksRequest>()
    private val days = PublishSubject.create<CalendarDay>()
    private val assigns = PublishSubject.create<ClientTask>()
    /**
     * The list the adapter reads; showTasks replaces it as a whole.
     */
    private var tasks: List<ClientTask> = emptyList()

    override val reloadTrigger: Observable<GetClientTasksRequest> = reloads
    override val dayClickTrigger: Observable<CalendarDay> = days
    /**
     * Lazy because binding only exists after creation. textChanges also emits the current text as
     * soon as it is subscribed.
     */
    override val searchValueTrigger: Observable<String> by lazy { binding.search.textChanges().map { it.toString() } }
    override val assignTask: Observable<ClientTask> = assigns

    override fun onCreated() {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount() = tasks.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    BaseViewHolder(ClientTasksListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                (holder.binder as ClientTasksListItemBinding).title.apply {
                    text = tasks[position].title
                    // The position captured at bind time picks the task, which is fine here
                    // because the whole list is rebound on every change.
                    setOnClickListener { assigns.onNext(tasks[position]) }
                }
            }
        }
        // A request without a date, or no request at all, falls back to CalendarDay.current().
        val day = request?.date ?: CalendarDay.current()
        binding.days.showDays(day, days::onNext)
        // Must come before the onNext calls below; otherwise the initial day and reload would
        // reach no subscriber.
        presenter.subscribe(this)
        days.onNext(day)
        // Sends the starting request only when one was passed in.
        request?.let(reloads::onNext)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun showTasks(list: ClientTaskList) {
        tasks = list.items
        // Rebinds every row, which also refreshes the click listeners' positions.
        binding.recycler.adapter!!.notifyDataSetChanged()
    }

    /**
     * The task type is ignored, so the same toast appears for every type.
     */
    override fun showSuccessMessage(type: TasksType) {
        Toast.makeText(this, getString(R.string.task_assigned), Toast.LENGTH_SHORT).show()
    }

    override fun close() = finish()
}

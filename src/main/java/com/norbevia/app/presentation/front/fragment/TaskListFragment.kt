/*
 * Shows one day's task list and passes the user's actions to TaskListPresenter, which answers
 * through the TaskListView methods here. Each kind of action goes into its own Rx subject, and the
 * presenter observes that subject as a trigger: row clicks, reloads, day picks, share clicks,
 * status-dialog answers and manage-task taps. onCreated wires the recycler, the day strip and the
 * assign button, then subscribes the presenter. onResume pushes a reload, and onDestroying
 * unsubscribes. Results come back through the display and open methods, which fill the adapter or
 * start other screens with parameters written by ParametersSerializer.
 */
package com.norbevia.app.presentation.front.fragment

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.applySkeleton
import com.norbevia.app.R
import com.norbevia.app.databinding.DialogStatusBinding
import com.norbevia.app.databinding.FragmentTasklistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.task.TaskListData
import com.norbevia.app.domain.presentation.task.TaskListPresenter
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.task.TaskReminderView
import com.norbevia.app.domain.presentation.task.TasksType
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
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.activity.ManageClientTasksActivity
import com.norbevia.app.presentation.front.activity.ResourceDisplayActivity
import com.norbevia.app.presentation.front.activity.WorkoutActivity
import com.norbevia.app.presentation.front.adapter.TaskListAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.base.BaseFragment
import com.norbevia.app.presentation.front.view.showDays
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.notification.TaskReminderReceiver
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.io.File
import java.text.DateFormat
import com.norbevia.app.domain.structure.model.FormRequest
import com.norbevia.app.presentation.front.activity.FormActivity

/**
 * The day's tasks of the signed-in client, or of the client a coach opened.
 */
class TaskListFragment : BaseFragment<FragmentTasklistBinding>(), TaskListView {
    private val presenter by inject<TaskListPresenter>()
    private val parametersSerializer by inject<ParametersSerializer>()

    override val fragmentLayout = R.layout.fragment_tasklist
    /**
     * A getter, so the client flag is read from the application on every access rather than fixed
     * when the fragment is built.
     */
    override val isClientUser get() = NorbeViaApplication.instance.isClient()
    /**
     * Read once, on first access. The !! throws if extra gives null, so the fragment must be
     * created with TaskListData.
     */
    override val taskListData by lazy { extra<TaskListData>()!! }
    /**
     * Client and organization id have no !!, so when they are absent the properties are null and
     * that null reaches whoever reads them.
     */
    override val client by lazy { extra<Client>() }
    override val organizationId by lazy { extra<Int>() }

    /**
     * PublishSubjects pass on only the events emitted after a subscriber joins, so anything pushed
     * before presenter.subscribe in onCreated reaches no one.
     */
    private val itemClicks = PublishSubject.create<TaskListView.Item.Entry<TaskList.Item>>()
    private val reloads = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so the presenter receives
     * today's date as soon as it subscribes, and each later pick replaces it.
     */
    private val days = BehaviorSubject.createDefault(CalendarDay.current())
    private val shareClicks = PublishSubject.create<Unit>()
    private val statusResults = PublishSubject.create<TaskListView.StatusResult>()
    private val manageTasks = PublishSubject.create<TasksType>()

    override val itemClickTrigger: Observable<TaskListView.Item.Entry<TaskList.Item>> = itemClicks
    override val reloadTrigger: Observable<Unit> = reloads
    override val dayClickTrigger: Observable<CalendarDay> = days
    override val getStreaksShareMemberImage: Observable<Unit> = shareClicks
    override val statusDialogResultTrigger: Observable<TaskListView.StatusResult> = statusResults
    override val manageTaskTrigger: Observable<TasksType> = manageTasks

    /**
     * Built with the fragment. A row tap goes straight into itemClicks, and the adapter's share
     * callback emits one Unit into shareClicks.
     */
    private val adapter = TaskListAdapter(itemClicks::onNext) { shareClicks.onNext(Unit) }

    override fun onCreated() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        // days.value cannot be null here because the subject was created with a default. Each day
        // picked in the strip is pushed back into days.
        binding.days.showDays(days.value!!, days::onNext)
        binding.assignTask.setOnClickListener { manageTasks.onNext(TasksType.TASK) }
        // Subscribed last, after the recycler, adapter and listeners exist, so the presenter's
        // first callbacks find the views ready.
        presenter.subscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Emitted on every resume, including the first, so the list is fetched again whenever the
        // screen comes back into view.
        reloads.onNext(Unit)
    }

    override fun onDestroying() {
        // Pairs with presenter.subscribe in onCreated.
        presenter.unsubscribe(this)
    }

    /**
     * Covers the recycler with three placeholder rows shaped like item_task_entry and hands the
     * skeleton to the host activity, which the cast expects to be a BaseActivity.
     */
    override fun presentSkeleton() {
        (requireActivity() as BaseActivity<*>).presentSkeleton(binding.recycler.applySkeleton(R.layout.item_task_entry, 3))
    }

    override fun displayItems(items: List<TaskListView.Item>) {
        // Each list that arrives ends the loading state that presentSkeleton started.
        hideSkeleton()
        adapter.setItems(items)
    }

    /**
     * With the as? cast, the count is shown only when the host is MainActivity. In any other host
     * the call does nothing.
     */
    override fun notifyIncompleteTask(count: String) {
        (activity as? MainActivity)?.showIncompleteTasks(count)
    }

    /**
     * Each answer dismisses the dialog and then emits one StatusResult carrying the same entry:
     * true for done, false for undone. Closing the dialog any other way emits nothing.
     */
    override fun openStatusDialog(entry: TaskListView.Item.Entry<TaskList.Item.Task>) {
        val dialogBinding = DialogStatusBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).show()
        dialogBinding.title.text = entry.origin.text
        dialogBinding.done.setOnClickListener {
            dialog.dismiss()
            statusResults.onNext(TaskListView.StatusResult(true, entry))
        }
        dialogBinding.undone.setOnClickListener {
            dialog.dismiss()
            statusResults.onNext(TaskListView.StatusResult(false, entry))
        }
    }

    /**
     * The title fills lesson_title with the lesson id, and the day is formatted in the device
     * locale's default date style.
     */
    override fun openLesson(request: GetResourceRequest) = startActivity(ResourceDisplayActivity.intent(requireContext(),
            getString(R.string.lesson_title, request.lessonId), DateFormat.getDateInstance().format(request.day)))

    /**
     * The form id is wrapped in a FormRequest and written into the intent for FormActivity to
     * read.
     */
    override fun openForm(id: Int) =
            startActivity(parametersSerializer.write(Intent(requireContext(), FormActivity::class.java), listOf(FormRequest(id))))

    /**
     * NavBarItemType.TASKS is written into the intent along with the workout data.
     */
    override fun openWorkout(data: WorkoutView.WorkoutData) = startActivity(
            parametersSerializer.write(Intent(requireContext(), WorkoutActivity::class.java), listOf(data, NavBarItemType.TASKS)))

    override fun displayStreaks(streaks: Streaks) {
        // A null result counts as zero. The plural form is chosen by count and the number is
        // filled in, so 1 picks the singular form and 5 the plural. The adapter gets the same
        // count.
        val count = streaks.result ?: 0
        binding.streakLabel.text = resources.getQuantityString(R.plurals.streak_days, count, count)
        binding.streakLabel.isVisible = true
        adapter.setStreak(count)
    }

    override fun displayShareContent(content: ContentToShare) {
        // The authority is the package name plus .files. It must match a FileProvider declared by
        // the app, and the file must lie inside that provider's configured paths, or getUriForFile
        // throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".files", File(content.path))
        // The read-URI flag lets the app picked in the chooser open the PNG through the content
        // URI.
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, getString(R.string.share_streak)))
    }

    override fun manageClientTask(request: GetClientTasksRequest) {
        // The request is serialized into the intent for ManageClientTasksActivity to read.
        startActivity(parametersSerializer.write(Intent(requireContext(), ManageClientTasksActivity::class.java), listOf(request)))
    }

    override fun displayPermissions(permissions: PermissionList) {
        // The button is enabled only when the permission list contains assign_tasks and disabled
        // otherwise, so a later list can switch it off again.
        binding.assignTask.isEnabled = "assign_tasks" in permissions.items
    }

    /**
     * Nothing on the day's list depends on the configuration.
     */
    override fun displayConfiguration(configuration: Configuration) {}

    override fun displayCoachOptions() {
        // This fragment only ever shows the coach options; nothing here hides them again.
        binding.coachOptions.isVisible = true
    }

    override fun scheduleTaskReminder(request: TaskReminderView.Request) {
        // Only the number of items is passed to the reminder, not the items themselves.
        TaskReminderReceiver.schedule(requireContext(), request.items.size)
    }

    /**
     * Looks up a string resource by its name at runtime. An unknown name gives identifier 0, and
     * getString then throws Resources.NotFoundException.
     */
    override fun getTextContent(id: String): String =
            getString(resources.getIdentifier(id, "string", requireContext().packageName))
}

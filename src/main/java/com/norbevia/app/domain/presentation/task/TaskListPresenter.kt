/*
 * Drives a one-day task list screen: it loads the day's items through an operation, gives each
 * item a display status, groups the items into rows and hands them to the view. A BehaviorSubject
 * holding the shown day and its list is the shared state. Day and reload triggers write to it, the
 * status dialog edits it optimistically, and one subscriber turns each emission into rows. For
 * client users a fully completed day first fetches the streak and draws it above the rows. Click
 * triggers route lessons, tasks, forms and workouts to their screens, and a separate request
 * schedules reminders for undone work.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.extension.threadWith
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.ContentToShare
import com.norbevia.app.domain.structure.model.ContentType
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.PermissionList
import com.norbevia.app.domain.structure.model.Streaks
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.domain.structure.request.GetResourceRequest
import com.norbevia.app.domain.structure.request.GetStreaksRequest
import com.norbevia.app.domain.structure.request.GetTaskListRequest
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import com.norbevia.app.domain.structure.request.UpdateTaskRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.Observables

/**
 * Each collaborator is an Operation from a request type to a result that is invoked for a stream;
 * the presenter only composes these streams and forwards results to the view.
 */
class TaskListPresenter(
        private val getTaskListOperation: Operation<GetTaskListRequest, TaskList>,
        private val updateTaskOperation: Operation<UpdateTaskRequest, Unit>,
        private val getStreaksOperation: Operation<GetStreaksRequest, Streaks>,
        private val fetchAndPersistStreaksImage: Operation<ShareMemberStreakRequest, DownloadedImage>,
        private val getConfigurationOperation: Operation<Unit, Configuration>,
        private val permissionOperation: Operation<Unit, PermissionList>
) : Presenter<TaskListView>() {

    /**
     * All streams are created here and tied to the view with disposedBy, so they live exactly as
     * long as the subscription to this view.
     */
    override fun onSubscribed(view: TaskListView) {
        // Holds the last loaded day with its list; written by the day loader and by updateStatus,
        // read by click handlers, manageTaskTrigger and the status update.
        val tasksSubject = BehaviorSubject.create<Pair<CalendarDay, TaskList>>()
        // Receives the entries of a day whose tasks and workouts are all DONE; consumed only when
        // the view is a client user.
        val streakTaskSubject = BehaviorSubject.create<List<TaskListView.Item.Entry<TaskList.Item>>>()
        // Stays empty until the first list arrives, so the lesson and task click handlers ignore
        // clicks until then.
        val isFutureDaySubject = BehaviorSubject.create<Boolean>()

        onCoachSubscribe(view, tasksSubject)

        // Every complete-day emission fetches the streak again, and the list is drawn only after
        // that fetch returns, unless a newer list (another day, a rollback) came first.
        if (view.isClientUser) {
            // A fully completed day is shown together with the current streak
            val streakTasksSubscription = streakTaskSubject
                    .flatMap { actions ->
                        getStreaksOperation
                                .invoke(GetStreaksRequest(view.taskListData.userID, view.organizationId))
                                .runWith(view, showLoad = true, cancelOnTerminate = true)
                                .takeUntil(tasksSubject.skip(1))
                                .map { displayTasks(view, actions, it.result) }
                                .handleWith(view)
                    }
                    .subscribe()

            streakTasksSubscription.disposedBy(view)
        }

        // Renders each list put into tasksSubject, including optimistic status edits, which
        // therefore redraw the rows and cancel any pending streak draw.
        val getItemsSubscription = tasksSubject
                .subscribe {
                    val actions = it.second
                    val day = it.first

                    // Counts only Task and Workout items whose status is UNKNOWN; for example 2
                    // UNKNOWN tasks and 1 UNDONE workout give "2".
                    if (day.isToday) {
                        val undoneTasks = actions.filterUndoneTasks()
                        view.notifyIncompleteTask(undoneTasks.size.toString())
                    }

                    // Recorded before rendering so clicks on the new rows already see the flag for
                    // the right day.
                    isFutureDaySubject.onNext(day.isFutureDate)

                    val items = actions.items.map { action ->
                        TaskListView.Item.Entry(origin = action, status = action.getStatus(day))
                    }

                    // Forms and lessons never count toward completing a day.
                    val tasksAndWorkouts = items.filter { taskOrWorkout ->
                        taskOrWorkout.origin is TaskList.Item.Task || taskOrWorkout.origin is TaskList.Item.Workout
                    }

                    val doneTasksAndWorkouts = tasksAndWorkouts.filter { taskOrWorkout ->
                        taskOrWorkout.origin.status == TaskStatus.DONE
                    }

                    // With 2 tasks and 1 workout all DONE the day is complete; a list of only
                    // lessons or forms leaves tasksAndWorkouts empty, so the isNotEmpty check
                    // sends it to the plain branch.
                    if (doneTasksAndWorkouts.isNotEmpty() && doneTasksAndWorkouts.size == tasksAndWorkouts.size) {
                        streakTaskSubject.onNext(items)

                        // The streak pipeline exists only for clients, so coaches must be drawn
                        // here or their completed days would never render.
                        if (!view.isClientUser) {
                            displayTasks(view, items)
                        }
                    } else {
                        displayTasks(view, items)
                    }
                }

        getItemsSubscription.disposedBy(view)

        subscribeToGetTasks(view)

        // Each click stream narrows the entry to the origin type it handles
        val lessonsTrigger = view.itemClickTrigger
                .filter { it.origin is TaskList.Item.Lesson }
                .flatMap {
                    if (it.origin is TaskList.Item.Lesson) {
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Lesson>)
                    } else {
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Lesson>>()
                    }
                }
                .map { GetResourceRequest(lessonId = it.origin.lessonId, day = it.origin.day.toDate()) }
                .subscribe {
                    // Lessons open only once a day is loaded and that day is not in the future.
                    val isFutureDay = isFutureDaySubject.value
                    if (isFutureDay != null && !isFutureDay) {
                        view.openLesson(it)
                    }
                }

        lessonsTrigger.disposedBy(view)

        val onTaskClicked = view.itemClickTrigger
                .filter { it.origin is TaskList.Item.Task }
                .flatMap {
                    if (it.origin is TaskList.Item.Task) {
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Task>)
                    } else {
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Task>>()
                    }
                }
                .subscribe {
                    val isFutureDay = isFutureDaySubject.value
                    if (isFutureDay != null && !isFutureDay) {
                        view.openStatusDialog(it)
                    }
                }

        onTaskClicked.disposedBy(view)

        val onFormClicked = view.itemClickTrigger
                .filter { it.origin is TaskList.Item.Form }
                .flatMap {
                    if (it.origin is TaskList.Item.Form) {
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Form>)
                    } else {
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Form>>()
                    }
                }
                .subscribe {
                    // Unlike lessons and tasks, forms open without checking the future-day flag.
                    view.openForm(it.origin.id)
                }

        onFormClicked.disposedBy(view)

        val workoutClicked = view.itemClickTrigger
                .filter { it.origin is TaskList.Item.Workout }
                .flatMap {
                    if (it.origin is TaskList.Item.Workout) {
                        Observable.just(it as TaskListView.Item.Entry<TaskList.Item.Workout>)
                    } else {
                        Observable.empty<TaskListView.Item.Entry<TaskList.Item.Workout>>()
                    }
                }
                .map {
                    WorkoutView.WorkoutData(
                            userId = view.taskListData?.userID ?: "",
                            workout = it.origin
                    )
                }
                .subscribe(view::openWorkout)

        workoutClicked.disposedBy(view)

        // combineLatest waits until both triggers have emitted once; after that each reload
        // re-requests the last clicked day and each day click uses the latest reload.
        val getTasks = Observables.combineLatest(
                view.reloadTrigger,
                view.dayClickTrigger
        ) { _, day -> day }
                .switchMap { triggeredDay ->
                    view.hideSkeleton()
                    view.presentSkeleton()

                    // Clients request their own list; coaches request the list of the client held
                    // by the view.
                    val request = if (view.isClientUser) {
                        GetTaskListRequest.Client(
                                date = triggeredDay,
                                organizationId = view.organizationId
                        )
                    } else {
                        GetTaskListRequest.Coach(
                                clientId = view.client!!.id,
                                date = triggeredDay,
                                organizationId = view.organizationId
                        )
                    }

                    getTaskListOperation
                            .invoke(request)
                            .map {
                                // The day travels with the list because the renderer derives
                                // statuses, the today count and the future-day flag from it.
                                Pair(triggeredDay, it)
                            }
                            .runWith(view, showLoad = true, showError = false, cancelOnTerminate = true)
                            .doOnError {
                                // A failed load still publishes an empty list for the requested
                                // day, so the screen shows the Empty row and the future-day flag
                                // follows the selected day.
                                tasksSubject.onNext(Pair(triggeredDay, TaskList(emptyList())))
                                view.hideSkeleton()
                            }
                            .handleWith(view)
                }
                .subscribe { tasksSubject.onNext(it) }

        getTasks.disposedBy(view)

        if (view.isClientUser) {
            // Fetched once when the view subscribes; a null or zero streak leaves the view
            // unchanged.
            val getStreaks = getStreaksOperation
                    .invoke(GetStreaksRequest(view.taskListData.userID, view.organizationId))
                    .runWith(view, showLoad = true, cancelOnTerminate = true)
                    .doOnNext { streaks ->
                        streaks.result?.let {
                            if (it > 0) {
                                view.displayStreaks(streaks)
                            }
                        }
                    }
                    .handleWith(view)
                    .subscribe()

            getStreaks.disposedBy(view)
        }

        // Each share request turns loading on before the fetch and off on the next result or on
        // error; an image without a path shares nothing.
        val sharedStreakImageSubscription = view.getStreaksShareMemberImage
                .flatMap {
                    view.setLoading(true)

                    fetchAndPersistStreaksImage
                            .invoke(ShareMemberStreakRequest(view.taskListData.userID, view.organizationId))
                            .runWith(view, showLoad = true, cancelOnTerminate = true)
                            .doOnNext { persistedImage ->
                                view.setLoading(false)

                                persistedImage.path?.let { path ->
                                    view.displayShareContent(
                                            ContentToShare(path = path, type = ContentType.IMAGE)
                                    )
                                }
                            }
                            .doOnError { view.setLoading(false) }
                }
                .subscribe()

        sharedStreakImageSubscription.disposedBy(view)

        val updateStatusSubscription = view.statusDialogResultTrigger
                .flatMap { result ->
                    val status = if (result.status) TaskStatus.DONE else TaskStatus.UNDONE

                    // The list is changed before the server call, so the row redraws at once with
                    // the new status.
                    tasksSubject.updateStatus(result.item, status)

                    val task = result.item.origin

                    // The update is addressed by the task's answerId, not by its item id.
                    var request: UpdateTaskRequest = UpdateTaskRequest.Client(listOf(
                            UpdateTaskRequest.Item(task.answerId, status)))

                    updateTaskOperation
                            .invoke(request)
                            .map {
                                // After a successful update the latest list, which already carries
                                // the optimistic status, is checked for a completed day so a
                                // client sees the new streak.
                                val value = tasksSubject.value
                                if (value != null) {
                                    val (day, actions) = value
                                    if (view.isClientUser) {
                                        getStreaks(view, actions.items)
                                    }
                                }
                            }
                            .threadWith(view)
                            .doOnError {
                                // On error updateStatus runs again with the status the entry held
                                // before the dialog.
                                tasksSubject.updateStatus(result.item, task.status)
                            }
                            .handleWith(view)
                }
                .subscribe()

        updateStatusSubscription.disposedBy(view)

    }

    /**
     * Called for every view, client or coach; the manage trigger reads the client from the view
     * and the date of the loaded list, which is null before any list arrives.
     */
    private fun onCoachSubscribe(view: TaskListView, tasksSubject: BehaviorSubject<Pair<CalendarDay, TaskList>>) {
        val onManageClient = view.manageTaskTrigger
                .map {
                    val value = tasksSubject.value
                    val date = value?.first

                    view.manageClientTask(GetClientTasksRequest(
                            type = it,
                            date = date,
                            userId = view.client!!.id,
                            memberId = view.client!!.memberId,
                            organizationId = view.organizationId
                    ))
                }
                .subscribe()

        onManageClient.disposedBy(view)

        // Permissions are requested once per subscription, with errors not shown by runWith.
        val permissionSubscription = permissionOperation
                .invoke(Unit)
                .runWith(view, showLoad = true, showError = false, cancelOnTerminate = true)
                .map { view.displayPermissions(it) }
                .subscribe()

        permissionSubscription.disposedBy(view)
    }

    /**
     * Requests the list for the date held in today, independent of the selected day, and schedules
     * a reminder only when it has undone tasks or workouts.
     */
    private fun subscribeToGetTasks(view: TaskListView) {
        val today = CalendarDay { }

        val request = if (view.isClientUser) {
            GetTaskListRequest.Client(
                    date = today,
                    organizationId = view.organizationId
            )
        } else {
            GetTaskListRequest.Coach(
                    clientId = view.client!!.id,
                    date = today,
                    organizationId = view.organizationId
            )
        }

        val reminderSubscription = getTaskListOperation
                .invoke(request)
                .runWith(view, showLoad = true, cancelOnTerminate = true)
                .map { it.filterUndoneTasks() }
                .filter { it.isNotEmpty() }
                .map { TaskReminderView.Request(it) }
                .subscribe { view.scheduleTaskReminder(it) }

        reminderSubscription.disposedBy(view)

        // Clients get their configuration loaded; coaches get coach options instead.
        if (view.isClientUser) {
            val configuration = getConfigurationOperation
                    .invoke(Unit)
                    .map { view.displayConfiguration(it) }
                    .handleWith(view)
                    .subscribe()

            configuration.disposedBy(view)
        } else {
            view.displayCoachOptions()
        }
    }

    /**
     * Fetches and shows the streak when every Task and Workout in the list is DONE; forms and
     * lessons are ignored, and only a positive streak is displayed.
     */
    private fun getStreaks(view: TaskListView, actions: List<TaskList.Item>) {
        val actionItems = actions.filter { it is TaskList.Item.Task || it is TaskList.Item.Workout }
        val doneItems = actionItems.filter { it.status == TaskStatus.DONE }

        if (doneItems.size == actionItems.size) {
            val streakSubscription = getStreaksOperation
                    .invoke(GetStreaksRequest(view.taskListData.userID, view.organizationId))
                    .runWith(view, showLoad = true, cancelOnTerminate = true)
                    .doOnNext { streaks ->
                        streaks.result?.let {
                            if (it > 0) {
                                view.displayStreaks(streaks)
                            }
                        }
                    }
                    .handleWith(view)
                    .subscribe()

            streakSubscription.disposedBy(view)
        }
    }

    private fun TaskList.Item.getStatus(day: CalendarDay) = when (status) {
        TaskStatus.DONE -> TaskListView.Status.DONE
        TaskStatus.UNDONE -> TaskListView.Status.UNDONE
        TaskStatus.UNKNOWN -> when {
            day == CalendarDay.current() -> TaskListView.Status.TODO
            day > CalendarDay.current() -> TaskListView.Status.LOCKED
            this is TaskList.Item.Lesson -> TaskListView.Status.NONE
            else -> TaskListView.Status.UNKNOWN
        }
    }

    /**
     * Returns UNKNOWN Tasks first and then UNKNOWN Workouts, not in the list's own order; UNDONE
     * items are not counted as undone here.
     */
    private fun TaskList.filterUndoneTasks(): List<TaskList.Item> {
        val actions = arrayListOf<TaskList.Item>()

        val tasks = items.filterIsInstance<TaskList.Item.Task>().filter { it.status == TaskStatus.UNKNOWN }
        actions.addAll(tasks)

        val workouts = items.filterIsInstance<TaskList.Item.Workout>().filter { it.status == TaskStatus.UNKNOWN }
        actions.addAll(workouts)

        return actions
    }

    /**
     * When streaks is given a Streak row goes first; otherwise the rows start with the item
     * groups.
     */
    private fun displayTasks(
            view: TaskListView,
            actions: List<TaskListView.Item.Entry<TaskList.Item>>,
            streaks: Int? = null
    ) {
        val data = arrayListOf<TaskListView.Item>()

        val formItems = actions.filter { it.origin is TaskList.Item.Form }
        val taskItems = actions.filter { it.origin is TaskList.Item.Task }
        val workoutItems = actions.filter { it.origin is TaskList.Item.Workout }
        val lessonsItems = actions.filter { it.origin is TaskList.Item.Lesson }

        if (streaks != null) {
            data.add(TaskListView.Item.Streak(streaks))
        }

        data.setupTasks(actions, workoutItems, lessonsItems, view, taskItems, formItems)

        view.displayItems(data)
    }

    /**
     * Appends rows in a fixed order: Empty when there are no entries, one workout group, a lessons
     * label with one lessons group, then a count label, each form and each task.
     */
    private fun MutableList<TaskListView.Item>.setupTasks(
            actions: List<TaskListView.Item.Entry<TaskList.Item>>,
            workoutItems: List<TaskListView.Item.Entry<TaskList.Item>>,
            lessonsItems: List<TaskListView.Item.Entry<TaskList.Item>>,
            view: TaskListView,
            taskItems: List<TaskListView.Item.Entry<TaskList.Item>>,
            formItems: List<TaskListView.Item.Entry<TaskList.Item>>
    ) {
        if (actions.isEmpty()) {
            add(TaskListView.Item.Empty)
        }

        if (workoutItems.isNotEmpty()) {
            add(TaskListView.Item.WorkoutEntry(workoutItems))
        }

        if (lessonsItems.isNotEmpty()) {
            val labelTitle = view.getTextContent("today_lessons")
            add(TaskListView.Item.Label(labelTitle))
            add(TaskListView.Item.LessonsEntry(lessonsItems))
        }

        if (taskItems.isNotEmpty() || formItems.isNotEmpty()) {
            // The label counts tasks and forms together; with 3 tasks of which 1 is DONE and 2
            // forms both DONE it is formatted with 3 and 5.
            val doneCount = taskItems.filter { it.origin.status == TaskStatus.DONE }.count()
            val formsDoneCount = formItems.filter { it.origin.status == TaskStatus.DONE }.count()

            val completedCount = doneCount + formsDoneCount
            val actionsCount = taskItems.size + formItems.size

            val finishedTasks = String.format(
                    view.getTextContent("task_actions_count"), completedCount, actionsCount)
            add(TaskListView.Item.Label(finishedTasks))

            if (formItems.isNotEmpty()) {
                formItems.forEach { this@setupTasks.add(TaskListView.Item.FormEntry(it)) }
            }

            taskItems.forEach { this@setupTasks.add(TaskListView.Item.ActionEntry(it)) }
        }
    }

    /**
     * Replaces each item equal to the entry's origin with a copy carrying the new status and
     * re-emits the day with the copied list; nothing happens while the subject is empty.
     */
    private fun BehaviorSubject<Pair<CalendarDay, TaskList>>.updateStatus(item: TaskListView.Item.Entry<TaskList.Item.Task>, status: TaskStatus) {

        val value = this.value
        if (value != null) {

            val (day, taskList) = value

            val items = taskList.items.map {
                if (it == item.origin) {
                    return@map it.withStatus(status)
                } else {
                    return@map it
                }
            }

            this.onNext(Pair(day, taskList.copy(items = items)))
        }
    }

}

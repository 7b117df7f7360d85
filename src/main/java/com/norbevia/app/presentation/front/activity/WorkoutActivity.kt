/*
 * Shows one workout's exercise list and optional HTML description, with skeleton rows while it
 * loads, and hands a chosen exercise group on to ExerciseGroupActivity. Its parameters are read
 * lazily from the launching intent through a ParametersSerializer resolved from Koin; if one is
 * missing, the read throws NoSuchElementException. onCreated attaches the list adapter, subscribes
 * the presenter and registers a local receiver for "openGroup" broadcasts. onDestroying undoes the
 * receiver registration and the presenter subscription. Start-button clicks reach the presenter as
 * the startTrigger stream.
 */
package com.norbevia.app.presentation.front.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.text.Html
import android.view.View
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityWorkoutlistBinding
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.workout.ExerciseGroupView
import com.norbevia.app.domain.presentation.workout.WorkoutPresenter
import com.norbevia.app.domain.presentation.workout.WorkoutUpdateRequest
import com.norbevia.app.domain.presentation.workout.WorkoutView
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.WorkoutListItem
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.WorkoutHistoryRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.WorkoutListAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.util.extension.getAttributeColor
import com.norbevia.app.presentation.util.extension.withExtras
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import org.koin.android.ext.android.inject
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition

class WorkoutActivity: BaseActivity<ActivityWorkoutlistBinding>(), WorkoutView {
    private val presenter by inject<WorkoutPresenter>()

    /**
     * Lazy, so the intent is only read on first access, and it is read once.
     */
    override val workoutData: WorkoutView.WorkoutData by lazy {
        intent.read<WorkoutView.WorkoutData>()
    }
    override val workoutHistoryData: WorkoutHistoryRequest by lazy {
        intent.read<WorkoutHistoryRequest>()
    }
    private val adapter by lazy { WorkoutListAdapter() }

    /**
     * Built lazily from the binding, so it must not be accessed before the binding exists.
     */
    override val startTrigger: Observable<Unit> by lazy {
        binding.startWorkout.clicks()
    }

    /**
     * Decides in openGroups whether the workout id and favorite flag come from workoutHistoryData
     * or from workoutData.
     */
    override val origin: NavBarItemType by lazy {
        intent.read<NavBarItemType>()
    }

    /**
     * Expects the "group" extra of the broadcast to be a GroupedWorkout, and opens it as if it had
     * been picked here.
     */
    private val openGroupReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            openGroups(intent.getSerializableExtra("group") as ExerciseGroupView.GroupedWorkout)
        }
    }

    /**
     * Resolved from the application's Koin registry on every call, not cached.
     */
    private fun parametersSerializer(): ParametersSerializer =
        NorbeViaApplication.instance.koin.instanceRegistry.resolve(
            InstanceRequest("", ParametersSerializer::class, null, emptyParameterDefinition())
        )

    // Reads a required parameter of type T from the intent extras
    private inline fun <reified T : Any> Intent.read(): T =
        parametersSerializer().read(this, T::class) ?: throw NoSuchElementException()

    /**
     * The adapter is attached before the presenter subscribes, so any items it pushes have a list
     * to land in.
     */
    override fun onCreated() {
        binding.recycler.layoutManager = LinearLayoutManager(this@WorkoutActivity)
        binding.recycler.adapter = adapter
        binding.startWorkout.backgroundTintList =
            ColorStateList.valueOf(getAttributeColor(this, R.attr.colorPrimary))

        presenter.subscribe(this)

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(openGroupReceiver, IntentFilter("openGroup"))
    }

    /**
     * A null favorite flag becomes false. For example, with origin RESOURCES, workoutId 7 and
     * favorite null, the request is (7, false).
     */
    override fun openGroups(group: ExerciseGroupView.GroupedWorkout) {
        val favorite = if (origin == NavBarItemType.RESOURCES) {
            WorkoutView.WorkoutFavoriteRequest(
                workoutHistoryData.workoutId,
                workoutHistoryData.favorite ?: false
            )
        } else {
            WorkoutView.WorkoutFavoriteRequest(
                workoutData.workout.workoutId,
                workoutData.workout.favorite ?: false
            )
        }

        // The group and the favorite request are written into one intent together.
        startActivity(
            parametersSerializer().write(
                Intent(this@WorkoutActivity, ExerciseGroupActivity::class.java),
                listOf(
                    group,
                    FavoriteWorkoutRequest(favorite.workoutId, favorite.favorite ?: false)
                )
            )
        )
        // Closes this screen so that going back from the group screen skips it.
        finish()
    }

    override fun moveWorkoutToday(
        workoutData: TaskList.Item.Workout,
        userId: String,
        groupedWorkout: ExerciseGroupView.GroupedWorkout
    ) {
        // The dialog gets an update request made of the user id and this workout's id, plus the
        // group that is being moved.
        MoveWorkoutFragment().withExtras(WorkoutUpdateRequest(userId,workoutData.workoutId),groupedWorkout)
            .show(supportFragmentManager, "dialog")
    }

    /**
     * Shows three placeholder rows with a corner radius of 30 while content loads.
     */
    override fun presentSkeleton() {
        val skeletonConfig = SkeletonConfig.default(this)
        skeletonConfig.maskCornerRadius = 30f

        presentSkeleton(
            binding.recycler.applySkeleton(
                R.layout.item_workout_list_skeleton,
                3,
                skeletonConfig
            )
        )
    }

    /**
     * Undoes both registrations from onCreated.
     */
    override fun onDestroying() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openGroupReceiver)
        presenter.unsubscribe(this)
    }

    override val activityLayout: Int
        get() = R.layout.activity_workoutlist

    override fun displayWorkout(title: String) {
        binding.toolbarView.configure(
            ToolbarType.Compact,
            title,
            { finish() }
        )
    }

    /**
     * A blank or null description hides the expandable text entirely.
     */
    override fun displayExercises(exercises: List<WorkoutListItem>, description: String?) {
        hideSkeleton()

        adapter.setItems(exercises)

        if (!description.isNullOrBlank()) {
            binding.expandTextView.visibility = View.VISIBLE
            binding.expandTextView.text = Html.fromHtml(description)

            // Posting waits until the text has been laid out. Before that, lineCount is still 0
            // and "more" would never show. For example, with a limit of 3 and a 5-line
            // description, "more" becomes visible.
            binding.expandableText.post {
                binding.more.isVisible =
                    binding.expandableText.lineCount > resources.getInteger(R.integer.expandable_extended_limit)
            }

            // The "more" link reuses the expand/collapse toggle, so both controls stay in the same
            // state.
            binding.more.setOnClickListener { binding.expandCollapse.performClick() }
        } else {
            binding.expandTextView.visibility = View.GONE
        }
    }
}

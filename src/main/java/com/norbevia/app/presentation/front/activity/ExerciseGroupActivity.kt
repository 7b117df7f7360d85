/*
 * Pages through the workout group passed in the intent, one circuit at a time, in the
 * exercise-group view role. The presenter reads the next, previous, save, favourite, tap and
 * scroll triggers and calls back setItems, openExerciseDetail, scrollToItem and the dialogs. Typed
 * performances go into one map, keyed by exercise id and handed to the adapter, so they outlive
 * paging between circuits. The button triggers are lazy because they need the binding.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityExercisegrouplistBinding
import com.norbevia.app.domain.presentation.workout.ExerciseGroupPresenter
import com.norbevia.app.domain.presentation.workout.ExerciseGroupView
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.SavePerformanceRequest
import com.norbevia.app.presentation.front.adapter.ExerciseListAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * A group of the workout, one circuit (the exercises sharing a circuit label) at a time; the
 * performances typed are saved together.
 */
class ExerciseGroupActivity : BaseActivity<ActivityExercisegrouplistBinding>(), ExerciseGroupView {
    private val presenter by inject<ExerciseGroupPresenter>()
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.activity_exercisegrouplist

    private val group by lazy { parametersSerializer.read(intent, ExerciseGroupView.GroupedWorkout::class)!! }
    private val favorite by lazy { parametersSerializer.read(intent, FavoriteWorkoutRequest::class)!! }
    /**
     * groupBy keeps the order in which labels first appear. Labels A, B, A give the circuits [ex1,
     * ex3] and [ex2]. A null label forms its own circuit.
     */
    private val circuits by lazy { group.group.exercises.groupBy { it.circuitLabel }.values.toList() }
    /**
     * Index into circuits; setItems moves it by a relative step.
     */
    private var circuit = 0
    /**
     * The same map is handed to the adapter, and Save sends all of it, not just the circuit on
     * screen.
     */
    private val performances = mutableMapOf<Int, String>()

    private val exerciseClicks = PublishSubject.create<TaskList.Item.Workout.Exercise>()
    private val scrolls = PublishSubject.create<String>()
    /**
     * Built at construction, before the binding exists; it needs only the map and the subjects. A
     * typed performance goes straight into the map.
     */
    private val adapter = ExerciseListAdapter(performances, exerciseClicks::onNext,
            { exercise, performance -> updateExercisePerformance(exercise.id.toString(), performance) },
            { scrolls.onNext(it.toString()) })

    override val nextTrigger: Observable<Unit> by lazy { binding.next.clicks() }
    override val prevTrigger: Observable<Unit> by lazy { binding.previous.clicks() }
    override val onClickTrigger: Observable<TaskList.Item.Workout.Exercise> = exerciseClicks
    override val onSaveProgress: Observable<SavePerformanceRequest> by lazy {
        // toMap copies the map at the moment of the click, so later typing does not change a
        // request already sent.
        binding.save.clicks().map { SavePerformanceRequest(group.userId, performances.toMap()) }
    }
    override val onSmoothScrollItem: Observable<String> = scrolls
    override val onFavoriteWorkout: Observable<Unit> by lazy { binding.favorite.clicks() }

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, group.group.title.orEmpty()) { finish() }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        changeFavoriteState(favorite.favorite)
        // A step of 0 shows the first circuit and sets the buttons' enabled state.
        setItems(0)
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun getGroupedWorkout() = group

    override fun getFavoriteWorkoutRequest() = favorite

    override fun setItems(order: Int) {
        // Clamped to 0..lastIndex, so at circuit 2 of 3, a step of +1 stays at 2. With no
        // exercises, lastIndex is -1 and the index ends at 0. Both buttons are then disabled and
        // the list is empty.
        circuit = (circuit + order).coerceAtMost(circuits.lastIndex).coerceAtLeast(0)
        binding.previous.isEnabled = circuit > 0
        binding.next.isEnabled = circuit < circuits.lastIndex
        adapter.setItems(circuits.getOrNull(circuit).orEmpty())
    }

    override fun openExerciseDetail(exercise: TaskList.Item.Workout.Exercise) {
        startActivity(parametersSerializer.write(Intent(this, ExerciseDetailActivity::class.java), listOf(exercise)))
    }

    override fun updateExercisePerformance(exerciseID: String, performance: String) {
        // toInt throws on an id that is not a number.
        performances[exerciseID.toInt()] = performance
    }

    override fun scrollToItem(position: String) {
        // The position arrives as text and is parsed back to an int here.
        binding.recycler.smoothScrollToPosition(position.toInt())
    }

    override fun successDialog() {
        AlertDialog.Builder(this).setMessage(R.string.performance_saved).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun changeFavoriteState(newState: Boolean) {
        binding.favorite.setText(if (newState) R.string.favorite_on else R.string.favorite_off)
    }
}

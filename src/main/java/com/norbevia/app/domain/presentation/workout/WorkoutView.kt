/*
 * The contract between the workout screen and WorkoutPresenter. The screen supplies the workout
 * data, the history request, the tab it was opened from and the start taps. The presenter calls
 * back to show the workout, open a group or offer moving the workout to today.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.WorkoutListItem
import com.norbevia.app.domain.structure.request.WorkoutHistoryRequest
import io.reactivex.Observable
import java.io.Serializable

interface WorkoutView : View {
    val workoutData: WorkoutData
    val workoutHistoryData: WorkoutHistoryRequest
    /**
     * Emits once per start tap; the presenter then opens the first group or offers a move to
     * today.
     */
    val startTrigger: Observable<Unit>
    /**
     * RESOURCES when the workout is opened from the history, and then fetched for
     * workoutHistoryData; otherwise it is workoutData's.
     */
    val origin: NavBarItemType

    fun openGroups(group: ExerciseGroupView.GroupedWorkout)
    fun moveWorkoutToday(workoutData: TaskList.Item.Workout, userId: String, groupedWorkout: ExerciseGroupView.GroupedWorkout)
    fun displayWorkout(title: String)
    fun displayExercises(exercises: List<WorkoutListItem>, description: String?)

    data class WorkoutData(val userId: String, val workout: TaskList.Item.Workout) : Serializable

    data class WorkoutFavoriteRequest(val workoutId: String?, val favorite: Boolean?)
}

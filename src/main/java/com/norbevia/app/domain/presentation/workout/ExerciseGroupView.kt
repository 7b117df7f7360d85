/*
 * Declares what the exercise group presenter needs from its screen: event streams it subscribes
 * to, and callbacks it invokes in response.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.SavePerformanceRequest

import io.reactivex.Observable

import java.io.Serializable

interface ExerciseGroupView : View {
    val nextTrigger: Observable<Unit>
    val prevTrigger: Observable<Unit>
    val onClickTrigger: Observable<TaskList.Item.Workout.Exercise>
    val onSaveProgress: Observable<SavePerformanceRequest>
    val onSmoothScrollItem: Observable<String>
    val onFavoriteWorkout: Observable<Unit>

    fun getGroupedWorkout(): GroupedWorkout
    /**
     * The presenter passes 1 for a next tap and -1 for a previous tap.
     */
    fun setItems(order: Int)
    fun openExerciseDetail(exercise: TaskList.Item.Workout.Exercise)
    fun updateExercisePerformance(exerciseID: String, performance: String)
    /**
     * The position is passed as a String, exactly as onSmoothScrollItem emits it.
     */
    fun scrollToItem(position: String)
    /**
     * The presenter reads this once at subscription for the starting favorite flag and on each
     * toggle for the workout id.
     */
    fun getFavoriteWorkoutRequest(): FavoriteWorkoutRequest
    fun successDialog()
    fun changeFavoriteState(newState:Boolean)

    /**
     * Serializable; userId defaults to an empty string when only a group is given.
     */
    data class GroupedWorkout(
        val userId :String ="",
        val group: TaskList.Item.Workout.Group
    ) : Serializable
}

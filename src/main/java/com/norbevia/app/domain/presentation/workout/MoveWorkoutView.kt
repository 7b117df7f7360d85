/*
 * The move-workout view's contract: two user triggers, the update request and grouped workout it
 * holds, and callbacks to open the workout and dismiss.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.View

import io.reactivex.Observable

interface MoveWorkoutView : View {
    val moveWorkoutTrigger: Observable<Unit>
    val refuseToMoveTrigger: Observable<Unit>
    val request: WorkoutUpdateRequest
    val groupedWorkout: ExerciseGroupView.GroupedWorkout

    fun openWorkout()
    fun dismiss()
}

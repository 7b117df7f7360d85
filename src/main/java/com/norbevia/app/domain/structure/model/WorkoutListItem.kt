package com.norbevia.app.domain.structure.model

import com.norbevia.app.domain.presentation.workout.ExerciseGroupView

/**
 * A row of the workout screen: a group, then its exercises.
 */
sealed class WorkoutListItem {
    data class Group(val group: ExerciseGroupView.GroupedWorkout) : WorkoutListItem()

    data class Exercise(val exercise: TaskList.Item.Workout.Exercise) : WorkoutListItem()
}

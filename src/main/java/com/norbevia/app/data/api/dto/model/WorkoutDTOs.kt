/*
 * Bodies for saving exercise performances, marking a workout as favorite and moving it to another
 * date.
 */
package com.norbevia.app.data.api.dto.model

data class SavePerformanceDTO(
    val user_id: String,
    val exercises: List<ExerciseDTO>
) {
    /**
     * One performance string per exercise id.
     */
    data class ExerciseDTO(
        val id: Int,
        val performance: String
    )
}

data class FavoriteWorkoutDTO(
    val favorite: Boolean
)

data class WorkoutDateDTO(
    val user_id: String,
    val date: String
)

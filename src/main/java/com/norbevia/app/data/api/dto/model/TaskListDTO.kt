/*
 * Plain data holders for a task list made of four sections: lessons, workouts, task items and
 * forms. Each workout nests blocks, each block nests exercises, and each exercise carries its own
 * list of PerformanceHistoryDTO entries.
 */
package com.norbevia.app.data.api.dto.model

/**
 * All four lists are declared non-nullable, so an empty section is meant to be an empty list
 * rather than null.
 */
data class TaskListDTO(
    val lessons: List<LessonDTO>,
    val workouts: List<WorkoutListDTO>,
    val tasks: List<ItemDTO>,
    val forms: List<FormDTO>
) {

    data class LessonDTO(
        val id: String,
        val status: String,
        val title: String,
        val reading_minutes: Int
    )

    /**
     * complete and favorite are nullable Booleans, so null is a third state distinct from false.
     */
    data class WorkoutListDTO(
        val id: Int,
        val title: String,
        val description: String?,
        val complete: Boolean?,
        val favorite: Boolean?,
        val client_program_workout_blocks: List<BlockDTO>
    ) {
        data class BlockDTO(
            val id: Int,
            val title: String?,
            val description: String?,
            val client_program_workout_exercises: List<ExerciseDTO>
        )

        /**
         * Sets, reps and performance are held as text, not numbers. Besides title, circuit_label
         * is the only required text field.
         */
        data class ExerciseDTO(
            val id: Int,
            val title: String,
            val description: String?,
            val details: String?,
            val video_link: String?,
            val updated_at: String?,
            val sets: String?,
            val performance: String?,
            val reps: String?,
            val group_link: String?,
            val circuit_label: String,
            val last_exercise: List<PerformanceHistoryDTO>
        )
    }

    /**
     * Unlike its sibling classes, this one uses camelCase names and is keyed by answerId rather
     * than id.
     */
    data class ItemDTO(
        val answerId: String,
        val imperative: String?,
        val title: String?,
        val text: String,
        val iconUrl: String?,
        val status: String,
        val order: Int?
    )

    /**
     * complete is a nullable String here, unlike the Boolean flags on workouts.
     */
    data class FormDTO(
        val id: Int,
        val title: String,
        val event_date: String,
        val complete: String?
    )
}

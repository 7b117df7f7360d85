/*
 * Converts the server's day task list and its workouts into TaskList models for a given
 * CalendarDay, turning status strings into TaskStatus values along the way.
 */
package com.norbevia.app.data.api.dto.mapper

import com.norbevia.app.data.api.dto.model.TaskListDTO
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.TaskStatus

/**
 * The day's list: tasks by their order (unordered ones last), then workouts, lessons and forms.
 */
fun TaskListDTO.toModel(day: CalendarDay) = TaskList(
    tasks.sortedBy { it.order ?: Int.MAX_VALUE }.map {
        // sortedBy is stable, so tasks with equal order keep the server's order; orders 2, null, 1
        // come out as 1, 2, null.
        TaskList.Item.Task(it.answerId, it.title, it.text, it.imperative, it.iconUrl, taskStatus(it.status))
    } + workouts.map { it.toModel(day) } + lessons.map {
        TaskList.Item.Lesson(it.id, it.title, it.reading_minutes, day, taskStatus(it.status))
    } + forms.map {
        // Forms carry completion as a string: only exactly "true" counts as DONE, and anything
        // else, null included, gives UNKNOWN.
        TaskList.Item.Form(it.id, it.title, it.event_date, if (it.complete == "true") TaskStatus.DONE else TaskStatus.UNKNOWN)
    }
)

/**
 * A workout of the day, its blocks as groups.
 */
fun TaskListDTO.WorkoutListDTO.toModel(day: CalendarDay) = TaskList.Item.Workout(
    id.toString(), title, description, favorite,
    client_program_workout_blocks.map { block ->
        TaskList.Item.Workout.Group(block.id, block.title, block.description,
            block.client_program_workout_exercises.map {
                TaskList.Item.Workout.Exercise(it.id, it.title, it.description, it.details,
                    it.video_link, it.sets, it.reps, it.performance, it.circuit_label)
            })
    },
    day,
    if (complete == true) TaskStatus.DONE else TaskStatus.UNKNOWN
)

/**
 * Matching is exact and case-sensitive: "done" gives DONE, "undone" UNDONE, and any other text,
 * such as "Done", UNKNOWN.
 */
fun taskStatus(status: String) = when (status) {
    "done" -> TaskStatus.DONE
    "undone" -> TaskStatus.UNDONE
    else -> TaskStatus.UNKNOWN
}

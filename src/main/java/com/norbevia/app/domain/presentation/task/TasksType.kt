package com.norbevia.app.domain.presentation.task

/**
 * The kinds of tasks a coach assigns to a client.
 */
enum class TasksType {
    TASK, FORM, LESSON
}

package com.norbevia.app.domain.presentation.task

/**
 * Whose task list is shown.
 */
data class TaskListData(val userID: String)

/*
 * Asks the screen to schedule reminders for the task items in a Request.
 */
package com.norbevia.app.domain.presentation.task

import com.norbevia.app.domain.structure.model.TaskList

interface TaskReminderView {
    fun scheduleTaskReminder(request: Request)

    class Request(val items: List<TaskList.Item>)
}

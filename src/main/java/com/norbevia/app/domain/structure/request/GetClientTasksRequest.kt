/*
 * Immutable value object bundling the parameters for fetching a client's tasks: task type, an
 * optional calendar day, user and member ids, and an optional organization.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.structure.model.CalendarDay

data class GetClientTasksRequest(val type: TasksType,
                                 val date: CalendarDay?,
                                 val userId: String,
                                 val memberId: Int,
                                 val organizationId: Int?)

/*
 * Asks for one day's tasks, either for the signed-in client or, through clientId, for one of a
 * coach's clients.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.CalendarDay

sealed class GetTaskListRequest {
    abstract val date: CalendarDay
    /**
     * May be null, for a request made without an organization.
     */
    abstract val organizationId: Int?

    data class Client(override val date: CalendarDay, override val organizationId: Int?) : GetTaskListRequest()

    data class Coach(val clientId: String, override val date: CalendarDay, override val organizationId: Int?) : GetTaskListRequest()
}

/*
 * Holds the parameters for a workout-history query. As a plain class it compares by identity, and
 * organizationId and favorite may be null.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.CalendarDay

class WorkoutHistoryRequest(val userId: Int,
                            val workoutId: String,
                            val day: CalendarDay,
                            val organizationId: Int?,
                            val favorite: Boolean?)

/*
 * Wraps the WorkoutUpdateRequest that names whose workout to move to today.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.presentation.workout.WorkoutUpdateRequest

data class WorkoutDateRequest(val request: WorkoutUpdateRequest)

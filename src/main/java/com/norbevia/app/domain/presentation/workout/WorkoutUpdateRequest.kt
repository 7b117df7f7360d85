package com.norbevia.app.domain.presentation.workout

import java.io.Serializable

/**
 * Whose workout is to be moved to today.
 */
data class WorkoutUpdateRequest(val userId: String, val workoutId: String?) : Serializable

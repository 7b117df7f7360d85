/*
 * Sets a workout's favorite flag; the workout is named by an optional id.
 */
package com.norbevia.app.domain.structure.request

import java.io.Serializable

data class FavoriteWorkoutRequest(val workout_id: String?, val favorite: Boolean) : Serializable

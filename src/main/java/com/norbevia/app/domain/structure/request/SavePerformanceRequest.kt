package com.norbevia.app.domain.structure.request

/**
 * What the client did in each exercise, by the exercise's id.
 */
data class SavePerformanceRequest(val userId: String, val performances: Map<Int, String>)

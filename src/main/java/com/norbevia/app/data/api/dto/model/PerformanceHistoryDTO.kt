package com.norbevia.app.data.api.dto.model

/**
 * One earlier performance of an exercise.
 */
data class PerformanceHistoryDTO(
    val performance: String?,
    val date: String?
)

package com.norbevia.app.domain.structure.model

/**
 * One page of a listing; page 0 is the newest, and the last page has isLast.
 */
data class Page<T>(val content: T, val pageNumber: Int, val isLast: Boolean)

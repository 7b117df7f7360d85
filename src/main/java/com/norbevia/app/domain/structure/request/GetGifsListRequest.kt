package com.norbevia.app.domain.structure.request

/**
 * GIFs found for query (trending ones for a blank query), from position on.
 */
data class GetGifsListRequest(val query: String, val position: String)

package com.norbevia.app.domain.structure.model

/**
 * One load of GIFs: trending ones, or those found for searchQuery; nextPosition continues the listing.
 */
data class GifsList(
        val items: List<GifInfo>,
        val nextPosition: String,
        val type: GifInfo.QueryType = GifInfo.QueryType.TRENDING,
        val searchQuery: String? = null
)

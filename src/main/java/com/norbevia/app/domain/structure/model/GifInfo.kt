/*
 * A GIF's address and size, and whether GIFs come from trending or search.
 */
package com.norbevia.app.domain.structure.model

data class GifInfo(val url: String, val width: Int, val height: Int) {
    enum class QueryType { TRENDING, SEARCH }
}

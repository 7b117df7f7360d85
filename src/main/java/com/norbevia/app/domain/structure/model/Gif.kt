package com.norbevia.app.domain.structure.model

/**
 * A row of the GIF grid: the header above the grid, or up to three GIFs side by side.
 */
sealed class Gif {
    class GifHeader : Gif()

    data class GifItem(val gifsInfo: List<GifInfo>) : Gif()
}

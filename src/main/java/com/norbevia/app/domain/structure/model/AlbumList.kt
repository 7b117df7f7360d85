package com.norbevia.app.domain.structure.model

/**
 * The progress photo albums; a photo is the address of its picture.
 */
data class AlbumList(val items: List<Album>) {
    data class Album(val id: Int, val title: String, val photos: List<String>)
}

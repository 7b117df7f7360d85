package com.norbevia.app.domain.structure.model

/**
 * A file the server holds (a photo, a video, a GIF) and, for a recording, its length.
 */
data class PostResource(val url: String, val duration: Long? = null)

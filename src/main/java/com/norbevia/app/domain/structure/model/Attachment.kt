package com.norbevia.app.domain.structure.model

/**
 * A file of a message to open: its name (empty for images and videos) and where it is.
 */
data class Attachment(val name: String, val url: String)

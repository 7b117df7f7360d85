package com.norbevia.app.domain.logic.image

/**
 * An image saved on the device; path is null when nothing could be saved.
 */
data class DownloadedImage(val path: String?)

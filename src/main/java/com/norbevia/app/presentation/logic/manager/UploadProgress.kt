package com.norbevia.app.presentation.logic.manager

import com.norbevia.app.domain.structure.model.Post

/**
 * The bytes sent so far of the upload started from a post's composer.
 */
data class UploadProgress(val post: Post, var current: Long, var total: Long)

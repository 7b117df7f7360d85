/*
 * A file path to share and its type; only images exist so far.
 */
package com.norbevia.app.domain.structure.model

data class ContentToShare(val path: String, val type: ContentType)

enum class ContentType {
    IMAGE
}

/*
 * A thread's messages, each with the sender's name and avatar, a date, whether the sender is a
 * coach or the user, and one kind of content.
 */
package com.norbevia.app.domain.structure.model

import java.util.Date

/**
 * Messages of a thread, oldest first.
 */
data class MessageList(val items: List<Item>) {

    data class Item(
            val id: String,
            val name: String,
            val date: Date,
            val avatarUrl: String?,
            val content: Content,
            val isCoach: Boolean,
            val isOwn: Boolean
    )

    /**
     * Every message has exactly one of these six kinds, so a when over Content must cover all six.
     */
    sealed class Content {
        data class Attachment(val name: String, val url: String) : Content()
        data class Image(val url: String, val previewUrl: String) : Content()
        data class Video(val url: String) : Content()
        data class Audio(val url: String, val duration: Int) : Content()
        data class GIF(val url: String) : Content()
        data class Text(val text: String) : Content()
    }
}

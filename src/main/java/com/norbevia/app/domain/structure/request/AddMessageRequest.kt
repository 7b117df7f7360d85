package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.PostResource

/**
 * A message to send to a thread, with the messages of the thread's page it goes to.
 */
sealed class AddMessageRequest {
    abstract val request: GetMessageListRequest

    data class Text(override val request: GetMessageListRequest, val content: MessageList, val text: String) : AddMessageRequest()

    data class File(override val request: GetMessageListRequest, val content: MessageList, val file: PostResource) : AddMessageRequest()

    data class GIF(override val request: GetMessageListRequest, val content: MessageList, val gif: GifInfo) : AddMessageRequest()
}

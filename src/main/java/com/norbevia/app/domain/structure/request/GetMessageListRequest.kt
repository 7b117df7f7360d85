package com.norbevia.app.domain.structure.request

/**
 * A message thread: the signed-in client's thread with the coach, or a coach's conversation.
 */
sealed class GetMessageListRequest {
    object Client : GetMessageListRequest()

    data class Coach(val name: String?, val userImage: String?, val conversationId: String) : GetMessageListRequest()
}

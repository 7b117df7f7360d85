/*
 * Message pages, single messages, outgoing message bodies and GIF results. MessageDTO.toItem turns
 * a server message into the list item the chat shows, deciding its content kind, its time and
 * whose side it is on.
 */
package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.TimeZones
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import java.text.SimpleDateFormat
import java.util.Locale

data class MessagePageDTO(
    val messages: List<MessageDTO>,
    val last_page: Boolean
)

/**
 * A message as the server sends it, over the API and the socket alike.
 */
data class MessageDTO(
    val id: Int,
    val mobile_body: String?,
    val has_image: Boolean,
    val has_video: Boolean,
    val has_audio: Boolean,
    val image_url: String?,
    val gif_url: String?,
    val duration: Double?,
    val first_name: String,
    val last_name: String,
    val avatar_url: String?,
    val created_at: String,
    val participant_type: String
) {

    /**
     * The item the socket's new_message gives for the same message (MessageListPresenter.messageToItem),
     * so a sent message and its echo are equal.
     */
    fun toItem(thread: GetMessageListRequest): MessageList.Item {
        // A GIF counts as media too; the media flag only changes the item id.
        val media = has_image || has_video || has_audio || !gif_url.isNullOrBlank()
        // Order matters: a message flagged as both image and video shows as an image. Image, video
        // and audio all read their URL from image_url, which must be non-null for those kinds, as
        // mobile_body must be for text.
        val content = when {
            has_image -> MessageList.Content.Image(image_url!!, image_url)
            has_video -> MessageList.Content.Video(image_url!!)
            // The duration is truncated, so 12.7 gives 12; a missing one gives 0.
            has_audio -> MessageList.Content.Audio(image_url!!, (duration ?: 0.0).toInt())
            !gif_url.isNullOrBlank() -> MessageList.Content.GIF(gif_url)
            else -> MessageList.Content.Text(mobile_body!!)
        }
        // The pattern is 23 characters long, so only the first 23 of created_at are parsed,
        // anything after the milliseconds is ignored, and the time is read as UTC; a shorter
        // string throws.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply { timeZone = TimeZones.UTC }
                .parse(created_at.substring(0, 23))!!
        val isCoach = participant_type == "COACH"
        // Own means sent by the viewer's side: in a client thread any message whose
        // participant_type is not exactly "COACH", in a coach thread a coach message.
        val isOwn = if (thread is GetMessageListRequest.Client) !isCoach else isCoach
        // Media items get a "-content" suffix, so message 17 has id "17-content" as an image and
        // "17-" as text.
        return MessageList.Item("$id-${if (media) "content" else ""}", "$first_name $last_name", date, avatar_url, content, isCoach, isOwn)
    }
}

/**
 * The fields left null mark which kind of message is sent; AddMessageOperation sets only the ones
 * for its kind.
 */
data class AddMessageDTO(
    val body: String? = null,
    val file_url: String? = null,
    val duration: Long? = null,
    val gif_url: String? = null
)

/**
 * next is the cursor passed back as position for the following page.
 */
data class GifsDTO(
    val results: List<GifDTO>,
    val next: String
) {
    data class GifDTO(
        val url: String,
        val width: Int,
        val height: Int
    )
}

// Part of the stand-in backend (see StubServer.kt): the client's message thread with the coach,
// new messages broadcast on the ActionCable socket, and the GIF search.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

/** As the real search's default page: it fills the GIF grid, so a scroll can ask for the next. */
private const val GIFS_PAGE = 20

/** Asking for the thread as the client marks the coach's messages read. */
internal val StubServer.messageRoutes: List<Route>
    get() = listOf(
        Regex("GET messages") to { session, _ ->
            val fromClient = thread(session) == null
            val all = messages()
            if (fromClient) all.filter { it["from"].asString == "coach" }.forEach { it.addProperty("read", true) }
            val perPage = session.parameters["per_page"]!!.single().toInt()
            val end = all.size - session.parameters["page"]!!.single().toInt() * perPage
            val start = maxOf(0, end - perPage)
            JsonObject().apply {
                add("messages", JsonArray().apply { all.subList(start, maxOf(start, end)).forEach { add(wire(it)) } })
                addProperty("last_page", start == 0)
            }
        },
        Regex("POST messages") to { session, _ -> addMessage(session) },
        Regex("GET gifs") to { session, _ -> gifs(session) },
        Regex("GET gifs/(\\d+).gif") to { _, match -> gifImage(match.groupValues[1].toInt()) }
    )

private fun StubServer.messages() = own("messages").asJsonArray.map { it.asJsonObject }

/** The conversation a coach names; null for the client's own thread. Another conversation is not held. */
private fun StubServer.thread(session: NanoHTTPD.IHTTPSession): String? = session.parameters["conversation_id"]?.single()?.also {
    if (it != own("conversation_id").asString) throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no conversation $it")
}

/** A message from the client, or from the coach when a conversation is named; it goes to both sides' channels. */
private fun StubServer.addMessage(session: NanoHTTPD.IHTTPSession): JsonArray {
    val fromCoach = thread(session) != null
    val request = body(session)
    val message = JsonObject().apply {
        addProperty("id", (messages().maxOfOrNull { it["id"].asInt } ?: 0) + 1)
        addProperty("from", if (fromCoach) "coach" else "client")
        listOf("body", "file_url", "duration", "gif_url").forEach { key -> request[key]?.let { add(key, it) } }
        addProperty("created_at", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")))
    }
    own("messages").asJsonArray.add(message)
    val unread = messages().count { it["from"].asString == "coach" && it["read"]?.asBoolean != true }
    broadcast("MessageThreadChannel", setOf("CLIENT", own("conversation_id").asString), JsonObject().apply {
        addProperty("action", "new_message")
        add("message", wire(message))
        addProperty("badgetCount", unread)
    })
    return JsonArray().apply { add(wire(message)) }
}

/** A message as the app reads it: sender's names and avatar, and what its file is, told by the file's extension. */
private fun StubServer.wire(message: JsonObject) = JsonObject().apply {
    val coach = message["from"].asString == "coach"
    val sender = own(if (coach) "coach" else "profile").asJsonObject
    val file = message["file_url"]?.asString
    val kind = when (file?.substringAfterLast('.')?.lowercase()) {
        null -> null
        "png", "jpg", "jpeg", "gif", "webp" -> "has_image"
        "mp4", "mov", "3gp" -> "has_video"
        "m4a", "mp3", "aac", "wav" -> "has_audio"
        else -> "file"
    }
    addProperty("id", message["id"].asInt)
    addProperty("mobile_body", message["body"]?.asString ?: file.takeIf { kind == "file" } ?: "")
    listOf("has_image", "has_video", "has_audio").forEach { addProperty(it, kind == it) }
    addProperty("image_url", file ?: "")
    add("gif_url", message["gif_url"])
    message["duration"]?.let { add("duration", it) }
    listOf("first_name", "last_name").forEach { add(it, sender[it]) }
    addProperty("avatar_url", sender["avatar_url"].takeUnless { it.isJsonNull }?.asString ?: "")
    add("created_at", message["created_at"])
    addProperty("participant_type", if (coach) "COACH" else "CLIENT")
}

/**
 * Trending GIFs (all, in order) or those whose title holds the query, a page at a time. The position
 * names its listing and offset, so a position from another listing starts this one from its start.
 */
private fun StubServer.gifs(session: NanoHTTPD.IHTTPSession): JsonObject {
    val query = session.parameters["query"]?.single().orEmpty()
    val position = session.parameters["position"]?.single().orEmpty()
    val found = record("gifs").asJsonArray.map { it.asJsonObject }.filter { it["title"].asString.contains(query, ignoreCase = true) }
    val start = position.takeIf { it.substringBeforeLast(':') == query }?.substringAfterLast(':')?.toIntOrNull() ?: 0
    val end = minOf(found.size, start + GIFS_PAGE)
    return JsonObject().apply {
        add("results", JsonArray().apply {
            found.subList(start, end).forEach { gif ->
                add(JsonObject().apply {
                    addProperty("url", "http://${session.headers["host"]}/api/gifs/${gif["id"].asInt}.gif")
                    add("width", gif["width"])
                    add("height", gif["height"])
                })
            }
        })
        addProperty("next", if (end < found.size) "$query:$end" else "")
    }
}

/** A GIF of the stored size, one colour. */
private fun StubServer.gifImage(id: Int): NanoHTTPD.Response {
    val gif = record("gifs").asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == id }
        ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no gif $id")
    val image = BufferedImage(gif["width"].asInt, gif["height"].asInt, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(id * 40 % 256, 120, 180)
        fillRect(0, 0, image.width, image.height)
    }
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "gif", it) }.toByteArray()
    return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/gif", bytes.inputStream(), bytes.size.toLong())
}

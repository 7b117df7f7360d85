// Part of the stand-in backend (see StubServer.kt): communities, their users, posts and comments (a
// post's communityPostId names the post or comment it answers) and likes, as the profile sees them.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import java.time.Instant

/** Top-level posts per feed page, each followed by its latest comments, FEED_COMMENTS of them. */
private const val PAGE_SIZE = 3
private const val FEED_COMMENTS = 2

internal val StubServer.communityRoutes: List<Route>
    get() = listOf(
        Regex("GET communities") to { _, _ -> record("communities") },
        Regex("GET communities/(\\d+)/users") to { _, match ->
            JsonObject().apply { add("items", list("community_users") { it["communityId"].asString == match.groupValues[1] }) }
        },
        Regex("GET communities/(\\d+)/posts") to { session, match ->
            val page = session.parameters["page"]!!.single().toInt()
            val posts = list("posts") { it["communityId"].asString == match.groupValues[1] && it["communityPostId"].isNull() }
                .map { it.asJsonObject }.sortedByDescending { it["id"].asInt }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            items(posts.flatMap { post -> listOf(post) + children(post).takeLast(FEED_COMMENTS) }.map { shown(it, 0, pinned(it)) })
        },
        Regex("GET posts/(\\d+)/comments") to { _, match -> items(listOf(shown(post(match.groupValues[1]), 2, false))) },
        Regex("POST posts") to { session, _ ->
            record("posts").asJsonArray.add(stored(body(session)).apply {
                addProperty("id", (record("posts").asJsonArray.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("createdAt", Instant.now().toString())
            })
            JsonObject()
        },
        Regex("PUT posts/(\\d+)") to { session, match ->
            stored(body(session)).entrySet().forEach { (key, value) -> post(match.groupValues[1]).add(key, value) }
            JsonObject()
        },
        Regex("(POST|DELETE) posts/(\\d+)/like") to { _, match ->
            val post = post(match.groupValues[2])
            val likes = (post["likes"] ?: JsonArray().also { post.add("likes", it) }).asJsonArray
            likes.remove(viewer())
            if (match.groupValues[1] == "POST") likes.add(viewer())
            JsonObject()
        }
    )

private fun JsonElement?.isNull() = this == null || isJsonNull

private fun StubServer.viewer() = record("profile").asJsonObject["id"]

private fun StubServer.list(name: String, keep: (JsonObject) -> Boolean) =
    JsonArray().apply { record(name).asJsonArray.filter { keep(it.asJsonObject) }.forEach(::add) }

private fun items(list: List<JsonElement>) = JsonObject().apply { add("items", JsonArray().apply { list.forEach(::add) }) }

private fun StubServer.post(id: String) = list("posts") { it["id"].asString == id }.firstOrNull()?.asJsonObject
    ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no post $id")

private fun StubServer.children(post: JsonObject) = list("posts") { it["communityPostId"]?.takeUnless { p -> p.isJsonNull } == post["id"] }.map { it.asJsonObject }

/** A comment is pinned with the post it belongs to. */
private fun StubServer.pinned(post: JsonObject): Boolean =
    post["communityPostId"].isNull() && post["pinned"]?.asBoolean == true || !post["communityPostId"].isNull() && pinned(post(post["communityPostId"].asString))

/** A post as the app sends it, kept with its coaches among the mentioned. */
private fun stored(request: JsonObject) = request.deepCopy().apply {
    add("description", remove("content"))
    add("resources", JsonArray().apply { request["resources"].asJsonArray.forEach { add(JsonObject().apply { add("url", it) }) } })
    get("mentionedUserIds").asJsonArray.addAll(remove("coachIds").asJsonArray)
}

/** A post as the profile sees it, with its comments down to the given depth. */
private fun StubServer.shown(post: JsonObject, depth: Int, pinned: Boolean): JsonObject = post.deepCopy().apply {
    val users = record("community_users").asJsonArray.map { it.asJsonObject }
    val user = { id: JsonElement -> users.find { it["id"] == id } }
    val likes = remove("likes")?.asJsonArray ?: JsonArray()
    val children = children(post)
    addProperty("commentsCount", children.size)
    if (depth > 0) add("comments", JsonArray().apply { children.forEach { add(shown(it, depth - 1, pinned)) } })
    add("user", user(post["userId"]))
    add("mentions", JsonArray().apply { remove("mentionedUserIds")?.asJsonArray?.mapNotNull(user)?.forEach(::add) })
    addProperty("liked", likes.contains(viewer()))
    addProperty("likesCount", likes.size())
    add("usersThatLiked", JsonArray().apply {
        likes.mapNotNull(user).forEach { add(JsonObject().apply { add("username", it["name"]); addProperty("avatarUrl", it["avatarUrl"]?.takeUnless { a -> a.isJsonNull }?.asString.orEmpty()) }) }
    })
    addProperty("pinned", pinned)
    addProperty("own", post["userId"] == viewer())
}

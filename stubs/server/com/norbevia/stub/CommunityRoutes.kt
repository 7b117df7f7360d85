// Part of the stand-in backend (see StubServer.kt): the communities, their users, posts, comments
// (a post's "community_post_id" names the post or comment it answers) and likes.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Top-level posts per feed page. */
private const val PAGE_SIZE = 3

/** A post in the feed is followed by its latest comments, this many. */
private const val FEED_COMMENTS = 2

internal val StubServer.communityRoutes: List<Route>
    get() = listOf(
        Regex("GET communities") to { _, _ -> record("communities") },
        Regex("GET communities/(\\d+)/users") to { _, match ->
            JsonArray().apply { users().filter { it["community_id"].asInt == match.groupValues[1].toInt() }.forEach(::add) }
        },
        Regex("GET communities/(\\d+)/posts") to { session, match -> feedPage(match.groupValues[1].toInt(), session.parameters["page"]!!.single().toInt()) },
        Regex("GET posts/(\\d+)/comments") to { _, match ->
            val post = post(match.groupValues[1].toInt())
            JsonObject().apply { add("items", JsonArray().apply { add(postJson(post, post.flag("pinned"), 2)) }) }
        },
        Regex("POST posts") to { session, _ ->
            val request = body(session)
            posts().add(request.toPost().apply {
                addProperty("id", (posts().maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("created_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
                addProperty("pinned", false)
                add("likes", JsonArray())
            })
            JsonObject()
        },
        Regex("PUT posts/(\\d+)") to { session, match ->
            val post = post(match.groupValues[1].toInt())
            body(session).toPost().entrySet().forEach { (key, value) -> post.add(key, value) }
            JsonObject()
        },
        Regex("(POST|DELETE) posts/(\\d+)/like") to { _, match ->
            val likes = post(match.groupValues[2].toInt())["likes"].asJsonArray
            val viewer = record("profile").asJsonObject["id"]
            likes.remove(viewer)
            if (match.groupValues[1] == "POST") likes.add(viewer)
            JsonObject()
        }
    )

private fun StubServer.posts() = record("posts").asJsonArray

private fun StubServer.users() = record("community_users").asJsonArray.map { it.asJsonObject }

private fun StubServer.post(id: Int) = posts().map { it.asJsonObject }.find { it["id"].asInt == id }
    ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no post $id")

private fun StubServer.children(id: Int) = posts().map { it.asJsonObject }.filter { it["community_post_id"]?.takeIf { p -> !p.isJsonNull }?.asInt == id }

private fun JsonObject.flag(name: String) = get(name)?.asBoolean ?: false

/** What the app sends for a post, as the server keeps it: coaches count among the mentioned. */
private fun JsonObject.toPost() = JsonObject().apply {
    listOf("user_id", "community_id", "community_post_id", "resources", "is_community_wide").forEach { add(it, this@toPost[it] ?: JsonNull.INSTANCE) }
    add("description", this@toPost["content"])
    add("mentioned_user_ids", this@toPost["mentioned_user_ids"].asJsonArray.deepCopy().apply { addAll(this@toPost["coach_ids"].asJsonArray) })
}

/** The community's top-level posts, newest first (pinned ones among them), each followed by its latest comments. */
private fun StubServer.feedPage(communityId: Int, page: Int): JsonObject {
    val posts = posts().map { it.asJsonObject }
        .filter { it["community_id"].asInt == communityId && it["community_post_id"].let { p -> p == null || p.isJsonNull } }
        .sortedByDescending { it["id"].asInt }
    return JsonObject().apply {
        add("items", JsonArray().apply {
            posts.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { post ->
                add(postJson(post, post.flag("pinned"), 0))
                children(post["id"].asInt).takeLast(FEED_COMMENTS).forEach { add(postJson(it, post.flag("pinned"), 0)) }
            }
        })
    }
}

/** A post as the viewer (the profile) sees it, with its comments down to the given depth. */
private fun StubServer.postJson(post: JsonObject, pinned: Boolean, depth: Int): JsonObject = JsonObject().apply {
    val viewer = record("profile").asJsonObject["id"].asInt
    val user = { id: JsonElement -> users().find { it["id"].asInt == id.asInt } }
    listOf("id", "user_id", "community_id", "community_post_id", "description", "created_at", "resources").forEach { add(it, post[it]) }
    val children = children(post["id"].asInt)
    addProperty("comments_count", children.size)
    if (depth > 0) add("comments", JsonArray().apply { children.forEach { add(postJson(it, pinned, depth - 1)) } })
    add("user", user(post["user_id"]))
    add("mentions", JsonArray().apply { post["mentioned_user_ids"].asJsonArray.mapNotNull(user).forEach(::add) })
    val likes = post["likes"].asJsonArray
    addProperty("liked", likes.any { it.asInt == viewer })
    add("users_that_liked", JsonArray().apply { likes.mapNotNull(user).forEach(::add) })
    addProperty("pinned", pinned)
    addProperty("own", post["user_id"].asInt == viewer)
}

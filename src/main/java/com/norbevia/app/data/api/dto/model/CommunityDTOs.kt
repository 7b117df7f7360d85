package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Mention
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserThatLiked
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class CommunityDTO(val id: Int, val name: String) {
    fun toModel() = Community(id, name)
}

data class CommunityUserDTO(val id: Int, val name: String, val avatar_url: String?, val is_coach: Boolean) {
    fun toModel() = CommunityUser(id, name, is_coach)
}

data class PostsDTO(val items: List<PostDTO>)

/**
 * created_at is an instant, "yyyy-MM-ddTHH:mm:ssZ" in UTC.
 */
data class PostDTO(
    val id: Int,
    val user_id: Int,
    val community_id: Int,
    val community_post_id: Int?,
    val user: CommunityUserDTO?,
    val created_at: String,
    val description: String?,
    val mentions: List<CommunityUserDTO>?,
    val resources: List<String>?,
    val comments: List<PostDTO>?,
    val liked: Boolean,
    val users_that_liked: List<CommunityUserDTO>?,
    val comments_count: Int,
    val pinned: Boolean,
    val own: Boolean
) {
    fun toModel(): Post = Post(
        id, user_id, community_id, community_post_id, user?.let { Post.User(it.name, it.avatar_url) },
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(created_at)!!,
        description, mentions?.map { Mention(it.id, it.name) }, resources?.map { PostResource(it) }, comments?.map { it.toModel() },
        liked, users_that_liked?.size ?: 0, users_that_liked?.map { UserThatLiked(it.name, it.avatar_url.orEmpty()) },
        comments_count, pinned, own
    )
}

data class AddPostDTO(
    val user_id: Int,
    val community_id: Int,
    val community_post_id: Int?,
    val content: String,
    val resources: List<String>,
    val mentioned_user_ids: List<Int>,
    val is_community_wide: Boolean,
    val coach_ids: List<Int>
)

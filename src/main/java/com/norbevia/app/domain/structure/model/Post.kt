package com.norbevia.app.domain.structure.model

import java.util.Date

/**
 * A community post, or a comment: communityPostId names what a comment answers (a post, or for a
 * reply a comment). The viewer's like and the loaded replies change on the screen.
 */
data class Post(
    val id: Int,
    val userId: Int,
    val communityId: Int,
    val communityPostId: Int?,
    val user: User?,
    val createdAt: Date,
    val description: String?,
    val mentions: List<Mention>?,
    val resources: List<PostResource>?,
    var comments: List<Post>?,
    var liked: Boolean,
    var likesCount: Int,
    val usersThatLiked: List<UserThatLiked>?,
    val commentsCount: Int,
    val pinned: Boolean,
    val own: Boolean,
    val summary: List<Post>? = null
) {
    data class User(val name: String?, val avatarUrl: String?)

    fun isPinned() = pinned

    fun isPost() = communityPostId == null

    fun hasRepliesOnComments() = !isPost() && !comments.isNullOrEmpty()

    fun hasRepliedComments() = !isPost() && commentsCount > 0
}

package com.norbevia.app.domain.structure.request

data class GetCommunityPostsRequest(val communityId: Int, val configurationId: Int, val page: Int)

data class GetPostCommentsRequest(val postId: Int, val userId: Int)

data class GetCommunityUsersRequest(val communityId: Int)

/**
 * A new post (id null) or an edit; a comment names what it answers in communityPostId.
 */
data class AddPostRequest(
    val id: Int?,
    val userId: Int,
    val communityId: Int,
    val content: String,
    val resources: List<String>,
    val mentionedUserIds: List<Int>,
    val isCommunityWide: Boolean,
    val coachIds: List<Int>,
    val communityPostId: Int? = null
)

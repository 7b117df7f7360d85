/*
 * Community models: the community, its posts, its users flagged as coach or not, mentions, and the
 * users who liked a post.
 */
package com.norbevia.app.domain.structure.model

data class Community(val id: Int, val name: String)

data class CommunityPostsList(val items: List<Post>?)

data class CommunityUser(val id: Int, val name: String, val isCoach: Boolean)

data class CommunityUsersList(val items: List<CommunityUser>) {
    val users get() = items
    /**
     * Keeps only items with isCoach set; users returns them all.
     */
    val coaches get() = items.filter { it.isCoach }
}

data class Mention(val id: Int, val name: String)

data class UserThatLiked(val username: String, val avatarUrl: String)

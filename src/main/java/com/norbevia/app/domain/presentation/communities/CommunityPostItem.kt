package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource

/**
 * A row of the community feed or of a post's comments, keyed on the post it shows.
 */
sealed class CommunityPostItem {
    abstract val post: Post
}

data class PostItem(override val post: Post) : CommunityPostItem()

data class PostCommentItem(override val post: Post, val isReply: Boolean = false) : CommunityPostItem()

data class PostFooter(override val post: Post) : CommunityPostItem()

data class LabelSection(override val post: Post) : CommunityPostItem()

data class ExpansibleSection(override val post: Post) : CommunityPostItem()

data class ViewMoreItem(override val post: Post) : CommunityPostItem()

data class HideRepliesItem(override val post: Post) : CommunityPostItem()

data class PostRequest(val communityId: Int, val resetPages: Boolean, val fetchMore: Boolean)

enum class PostMode { NONE, EDIT, REPLY }

data class UserMention(val id: Int, val name: String)

/**
 * What the composer sends: the post it comments on (the comment replied to, or the one edited).
 */
data class PostCommentDTO(
    val comment: Post,
    val content: String,
    val postResource: PostResource?,
    val status: PostMode,
    val parent: Post?
)

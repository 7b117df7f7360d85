package com.norbevia.app.domain.presentation.mentions

import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostMode
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Mention
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.AddPostRequest

/**
 * A text names a user as `@[uid=N]`; the screens show it as the user's name, and `@everyone`
 * mentions the whole community.
 */
class MentionsHandler {

    /** The markup of each known mention as its coloured name; markup of no known mention stays. */
    fun handleMentions(text: String?, mentions: List<Mention>?): String =
        MARKUP.replace(text.orEmpty()) { match ->
            mentions?.find { it.id == match.groupValues[1].toInt() }
                ?.let { "<font color=\"$COLOR\">@${it.name}</font>" } ?: match.value
        }

    /** Each mentioned name back to its markup. */
    fun processMentions(mentions: List<UserMention>, text: String): String =
        mentions.distinct().fold(text) { content, mention -> content.replace("@${mention.name}", "@[uid=${mention.id}]") }

    /** The users the text mentions, leaving out the coaches named in coachIds. */
    fun extractMentionIds(text: String, coachIds: List<Int>?): List<Int> =
        mentionedIds(text).filterNot { coachIds.orEmpty().contains(it) }

    /** The coaches (of coachIds) the text mentions. */
    fun extractCoachMentionIds(text: String, coachIds: List<Int>?): List<Int> =
        mentionedIds(text).filter { coachIds.orEmpty().contains(it) }

    fun hasCommunityMention(text: String): Boolean = text.contains(COMMUNITY_MENTION)

    fun buildPostRequest(
        message: PostCommentDTO,
        profile: UserProfile,
        resources: List<PostResource>,
        mentions: List<UserMention>,
        coaches: List<CommunityUser>
    ): AddPostRequest {
        val content = processMentions(mentions, message.content)
        val coachIds = coaches.map { it.id }
        val edit = message.status == PostMode.EDIT
        return AddPostRequest(
            if (edit) message.comment.id else null,
            profile.id.toInt(),
            communityId = message.comment.communityId,
            content = content,
            resources = resources.map { it.url },
            mentionedUserIds = extractMentionIds(content, coachIds),
            isCommunityWide = hasCommunityMention(content),
            coachIds = extractCoachMentionIds(content, coachIds),
            communityPostId = if (edit) message.comment.communityPostId else message.comment.id
        )
    }

    private fun mentionedIds(text: String) = MARKUP.findAll(text).map { it.groupValues[1].toInt() }.distinct().toList()

    private companion object {
        val MARKUP = Regex("@\\[uid=(\\d+)]")
        const val COMMUNITY_MENTION = "@everyone"
        const val COLOR = "#2E7D5B"
    }
}

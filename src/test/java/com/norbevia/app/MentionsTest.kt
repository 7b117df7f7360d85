/*
 * Checks MentionsHandler with plain model objects and no Android runtime. It covers both
 * directions of mention text: handleMentions turns stored id markup into coloured names, and
 * processMentions turns typed names back into markup. It also covers buildPostRequest for a reply
 * to a comment and for an edit of that comment.
 */
package com.norbevia.app

import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostMode
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Mention
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.TimeZone

class MentionsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own handler.
     */
    private val handler = MentionsHandler()

    @Test
    fun markupBecomesNamesAndNamesBecomeMarkup() {
        // Id 11 is in the mention list, so its markup becomes a coloured @Lee. Id 9 is not in the
        // list, so its markup is left as it was.
        assertEquals("Hi <font color=\"#2E7D5B\">@Lee</font> and @[uid=9]",
            handler.handleMentions("Hi @[uid=11] and @[uid=9]", listOf(Mention(11, "Lee"))))
        // The mention list holds Lee twice. Each typed name still becomes its id markup once, and
        // @everyone matches no user, so it stays text.
        assertEquals("@[uid=11] @[uid=7] @everyone",
            handler.processMentions(listOf(UserMention(11, "Lee"), UserMention(7, "Sam"), UserMention(11, "Lee")), "@Lee @Sam @everyone"))
    }

    @Test
    fun aRequestSplitsCoachesFromUsersAndAnEditKeepsItsPost() {
        val profile = UserProfile("42", null, null, null, null, null, TimeZone.getDefault(), false,
            UserProfile.Notifications(false, false, false, false, false, null))
        // By the asserts below, this comment has id 10, user 42, community 5 and parent post 4.
        val comment = Post(10, 42, 5, 4, null, Date(), "", null, null, null, false, 0, null, 0, false, true)
        val coaches = listOf(CommunityUser(7, "Sam", true))
        val mentions = listOf(UserMention(11, "Lee"), UserMention(7, "Sam"))

        // A reply has no id of its own, takes the comment (10) as its parent post and stays in
        // community 5.
        val reply = handler.buildPostRequest(PostCommentDTO(comment, "@Lee @Sam @everyone", null, PostMode.REPLY, null), profile, emptyList(), mentions, coaches)
        assertEquals(listOf(null, 10, 5), listOf(reply.id, reply.communityPostId, reply.communityId))
        // Of the two mentioned users only Sam (7) is in the coaches list, so Lee stays a mentioned
        // user and Sam goes to coachIds.
        assertEquals(listOf(listOf(11), listOf(7)), listOf(reply.mentionedUserIds, reply.coachIds))
        assertEquals(true, reply.isCommunityWide)

        // An edit keeps the comment's own id, its parent post 4 and its user 42. Without @everyone
        // in the text it is not community-wide.
        val edit = handler.buildPostRequest(PostCommentDTO(comment, "@Lee", null, PostMode.EDIT, null), profile, emptyList(), mentions, coaches)
        assertEquals(listOf(10, 4, 42), listOf(edit.id, edit.communityPostId, edit.userId))
        assertEquals(false, edit.isCommunityWide)
    }
}

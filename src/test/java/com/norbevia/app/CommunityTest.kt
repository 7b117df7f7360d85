/*
 * Drives the community feed and comments screens against StubServer, naming recycler rows as
 * "Type:postId". The tests cover: folding the pinned section, paging, opening and hiding replies,
 * and liking; sending replies and comments with mentions, photos and GIFs, and the feed's comment
 * count; and editing comments. The helpers share one recycler field, which each opened screen
 * reassigns, so row lookups always go to the current screen.
 */
package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevia.app.presentation.front.activity.CommentsActivity
import com.norbevia.app.presentation.front.activity.CommunityActivity
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.adapter.CommunitiesContentListAdapter
import com.google.gson.JsonParser
import com.norbevia.stub.StubServer
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /**
     * Each test instance starts its own stub server, and stopServer stops it.
     */
    private val server = StubServer().startForApp()
    /**
     * Set by openFeed and openComments, and reset to the feed after returning from comments. rows
     * and row read whichever screen set it last.
     */
    private lateinit var recycler: RecyclerView

    /** Robolectric installs no content providers: Picasso's, which its library adds on a device, gets its context here. */
    @Before
    fun picasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * For example, "PostCommentItem:6" is the row of comment 6.
     */
    private fun rows() = (recycler.adapter as CommunitiesContentListAdapter).getItems().map { "${it::class.simpleName}:${it.post.id}" }

    /**
     * RecyclerView binds only rows near the screen, so the helper scrolls to the row and waits for
     * its holder before reading its views.
     */
    private fun row(item: String): View {
        val position = rows().indexOf(item)
        recycler.scrollToPosition(position)
        waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun post(id: Int) = server.data["posts"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }

    /**
     * Builds the next screen from the intent the previous one started, once that intent exists.
     */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** Picks a photo of 20,000 bytes in the box's picker; returns once the box previews it. */
    private fun pickPhoto(screen: Activity, box: String): File {
        row(box).findViewById<View>(R.id.buttonPhoto).performClick()
        // Other screens may also be started for a result, so the queue is drained until the
        // content picker appears. first throws if there is none.
        val pick = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // 20,000 bytes of a repeating 0..255 pattern, whose size is later compared with what the
        // server received.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The picked photo shows as a preview in the box's row.
        waitUntil { row(box).findViewById<View>(R.id.resourcePreview).isShown }
        return photo
    }

    /**
     * Opens the feed through the main screen's community tab and waits for its first rows.
     */
    private fun openFeed(): CommunityActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabCommunity).performClick()
        return next(main, CommunityActivity::class.java).also {
            recycler = it.findViewById(R.id.recycler)
            waitUntil { rows().isNotEmpty() }
        }
    }

    /** Opens the comments of this feed row through its comment count. */
    private fun openComments(feed: CommunityActivity, post: String): CommentsActivity {
        // Tapping the comment area of a feed row starts the comments screen.
        row(post).findViewById<View>(R.id.commentContainer).performClick()
        return next(feed, CommentsActivity::class.java).also { recycler = it.findViewById(R.id.recycler) }
    }

    @Test
    fun theFeedShowsPinnedAndPagedPostsWithRepliesAndLikes() {
        val feed = openFeed()
        // Comment 6 has a hidden reply, shown as ViewMoreItem:6 between comments 6 and 7.
        val posts = listOf("PostItem:4", "PostCommentItem:6", "ViewMoreItem:6", "PostCommentItem:7", "PostFooter:4",
            "PostItem:2", "PostCommentItem:9", "PostFooter:2")
        val pinned = listOf("PostItem:3", "PostCommentItem:5", "PostFooter:3")
        // The pinned section starts open, so its header is followed by post 3's rows, and then by
        // the label of the other posts.
        assertEquals(listOf("ExpansibleSection:3") + pinned + "LabelSection:3" + posts, rows())

        // Tapping the header folds the pinned section, which leaves only the two labels above the
        // posts.
        row("ExpansibleSection:3").findViewById<View>(R.id.label).performClick()
        waitUntil { rows() == listOf("ExpansibleSection:3", "LabelSection:3") + posts }

        // Scrolling far past the end loads the next page, which ends with post 1.
        recycler.scrollBy(0, 100_000)
        waitUntil { rows().takeLast(2) == listOf("PostItem:1", "PostFooter:1") }

        // "View more" inserts reply 8 under comment 6, followed by a HideRepliesItem.
        row("ViewMoreItem:6").performClick()
        waitUntil { "HideRepliesItem:6" in rows() }
        // Compares the rows from comment 6 up to post 4's footer.
        assertEquals(listOf("PostCommentItem:6", "PostCommentItem:8", "HideRepliesItem:6", "PostCommentItem:7"),
            rows().subList(rows().indexOf("PostCommentItem:6"), rows().indexOf("PostFooter:4")))
        row("HideRepliesItem:6").performClick()
        waitUntil { "ViewMoreItem:6" in rows() && "PostCommentItem:8" !in rows() }
        // Scrolling and refreshing again must not bring back the hidden reply.
        recycler.scrollBy(0, 100_000)
        waitUntil { !feed.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        assertFalse("PostCommentItem:8" in rows())

        row("PostItem:2").findViewById<View>(R.id.like).performClick()
        // The like adds user 42 after the existing liker 7.
        waitUntil { post(2)["likes"].asJsonArray.map { it.asInt } == listOf(7, 42) }
    }

    @Test
    fun aReplyThenACommentWithAMentionAndAPhotoAreSentAndTheFeedCountsThem() {
        val feed = openFeed()
        val comments = openComments(feed, "PostItem:4")
        // The comments screen lists the post, then all its comments with reply 8 already shown,
        // then the footer.
        waitUntil { rows() == listOf("PostItem:4", "PostCommentItem:6", "PostCommentItem:8", "PostCommentItem:7", "PostFooter:4") }

        // "Hi" is typed before a reply is chosen.
        row("PostFooter:4").findViewById<EditText>(R.id.inputMessage).append("Hi")
        row("PostCommentItem:7").findViewById<View>(R.id.replyComment).performClick()
        // Choosing to reply to comment 7 shows its author's name above the box.
        waitUntil { row("PostFooter:4").findViewById<TextView>(R.id.userToReply).let { it.isShown && it.text.toString() == "Replying to Ana Ruiz" } }
        row("PostFooter:4").findViewById<EditText>(R.id.inputMessage).append(" thanks")
        row("PostFooter:4").findViewById<View>(R.id.buttonSend).performClick()
        waitUntil { "PostCommentItem:10" in rows() }
        // Only the mention of comment 7's author and " thanks" are sent, so choosing the reply
        // target replaced the "Hi" typed before it.
        assertEquals("@[uid=12] thanks", post(10)["description"].asString)
        // A reply is attached to the comment it answers, 7, not to the post.
        assertEquals(7, post(10)["communityPostId"].asInt)

        val input = row("PostFooter:4").findViewById<EditText>(R.id.inputMessage)
        // "@Le" matches Lee Park, uid 11.
        input.append("Nice @Le")
        val suggestions = row("PostFooter:4").findViewById<RecyclerView>(R.id.mentionsRecycler)
        waitUntil { suggestions.isShown && suggestions.childCount == 1 }
        suggestions.getChildAt(0).performClick()
        input.append(" great")

        val photo = pickPhoto(comments, "PostFooter:4")

        row("PostFooter:4").findViewById<View>(R.id.buttonSend).performClick()
        waitUntil { "PostCommentItem:11" in rows() }
        val comment = post(11)
        assertEquals("Nice @[uid=11] great", comment["description"].asString)
        assertEquals(listOf(11), comment["mentionedUserIds"].asJsonArray.map { it.asInt })
        assertEquals(4, comment["communityPostId"].asInt)
        // One upload holds the whole 20,000-byte photo.
        assertEquals(20_000, server.uploads.single().bytes.size)
        // The comment's only resource points at the first upload, under the photo's file name.
        assert(comment["resources"].asJsonArray.single().asJsonObject["url"].asString.endsWith("/uploads/0/" + photo.name))
        // Picking a photo after the send must find the box empty: the sent text does not come
        // back.
        pickPhoto(comments, "PostFooter:4")
        assertEquals("", row("PostFooter:4").findViewById<EditText>(R.id.inputMessage).text.toString())

        comments.finish()
        // The comments screen closes with RESULT_CANCELED, and the feed still has to refresh its
        // count.
        shadowOf(feed).receiveResult(comments.intent, Activity.RESULT_CANCELED, null)
        recycler = feed.findViewById(R.id.recycler)
        // The count of 3 matches the top-level comments 6, 7 and 11, leaving out replies 8 and 10.
        waitUntil { row("PostItem:4").findViewById<TextView>(R.id.commentsCount).text.toString() == "3 comments" }
    }

    @Test
    fun aCommentTypedUnderAFeedPostIsStoredAndShownAndItsLikeCountListsWhoLiked() {
        openFeed()
        val input = row("PostFooter:4").findViewById<EditText>(R.id.inputMessage)
        // This test types in the feed's own footer, so the users may not have loaded yet.
        input.append("Go @Sa")
        val suggestions = row("PostFooter:4").findViewById<RecyclerView>(R.id.mentionsRecycler)
        // Typed before the community's users arrive, "@Sa" finds no one: type its last letter again.
        waitUntil {
            // Deleting and retyping the last letter makes a new query, which finds the user once
            // the users have loaded.
            if (!suggestions.isShown) input.text.delete(input.length() - 1, input.length()).append("a")
            suggestions.isShown && suggestions.childCount == 1
        }
        suggestions.getChildAt(0).performClick()
        input.append(" now")
        // The GIF picker is a dialog, and the second GIF is picked once the list has loaded.
        row("PostFooter:4").findViewById<View>(R.id.buttonGif).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val gifs = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) as ViewGroup
        waitUntil { (gifs.getChildAt(0) as ViewGroup).childCount > 0 }
        (gifs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitUntil { row("PostFooter:4").findViewById<View>(R.id.resourcePreview).isShown }
        row("PostFooter:4").findViewById<View>(R.id.buttonSend).performClick()

        waitUntil { "PostCommentItem:10" in rows() }
        // The feed row shows the mention by name, while the server stores it as markup.
        assertEquals("Go @Sam Ortiz now", row("PostCommentItem:10").findViewById<TextView>(R.id.content).text.toString())
        val comment = post(10)
        assertEquals("Go @[uid=7] now", comment["description"].asString)
        assertEquals(4, comment["communityPostId"].asInt)
        assertEquals(listOf(7), comment["mentionedUserIds"].asJsonArray.map { it.asInt })
        // Picking the second GIF attaches gif 2.
        assert(comment["resources"].asJsonArray.single().asJsonObject["url"].asString.endsWith("/gifs/2.gif"))

        row("PostCommentItem:7").findViewById<View>(R.id.replyComment).performClick()
        waitUntil { row("PostFooter:4").findViewById<TextView>(R.id.userToReply).text.toString() == "Replying to Ana Ruiz" }
        row("PostFooter:4").findViewById<EditText>(R.id.inputMessage).append(" yes")
        row("PostFooter:4").findViewById<View>(R.id.buttonSend).performClick()
        // The reply is checked through the server's post count, the eleventh post, rather than
        // through the feed's rows.
        waitUntil { server.data["posts"].asJsonArray.size() == 11 }
        assertEquals("@[uid=12] yes", post(11)["description"].asString)
        // As on the comments screen, the reply is attached to comment 7.
        assertEquals(7, post(11)["communityPostId"].asInt)

        // Tapping the like count opens a bottom sheet that lists who liked the post.
        row("PostItem:4").findViewById<View>(R.id.likeCount).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        assertEquals(listOf("Liked by", "Lee Park", "Ana Ruiz"), texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun editingYourCommentOrReplyKeepsItsTextAndPhotoUnlessThePhotoIsRemoved() {
        // Seeds comment 10, a reply by user 42 to comment 5, with a mention and a GIF, before any
        // screen loads.
        server.data["posts"].asJsonArray.add(JsonParser.parseString(
            """{"id": 10, "userId": 42, "communityId": 5, "communityPostId": 5, "createdAt": "2024-05-09T08:00:00Z", "description": "@[uid=12] congrats too", "mentionedUserIds": [12], "resources": [{"url": "/gifs/3.gif"}]}"""))
        val feed = openFeed()
        val comments = openComments(feed, "PostItem:3")
        // Reply 10 is listed right under comment 5.
        waitUntil { rows() == listOf("PostItem:3", "PostCommentItem:5", "PostCommentItem:10", "PostFooter:3") }

        row("PostCommentItem:5").findViewById<View>(R.id.options).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitUntil { row("PostFooter:3").findViewById<EditText>(R.id.inputMessage).text.toString() == "Thanks coach" }
        // Editing a comment shows no reply header.
        assertFalse(row("PostFooter:3").findViewById<View>(R.id.userToReply).isShown)
        pickPhoto(comments, "PostFooter:3")
        // The photo is picked and then removed, so the edit must send no resources.
        row("PostFooter:3").findViewById<View>(R.id.removeItem).performClick()
        row("PostFooter:3").findViewById<EditText>(R.id.inputMessage).append(" a lot")
        row("PostFooter:3").findViewById<View>(R.id.buttonSend).performClick()
        waitUntil { "Thanks coach a lot" in texts(row("PostCommentItem:5")) }
        assertEquals("Thanks coach a lot", post(5)["description"].asString)
        assertEquals(0, post(5)["resources"].asJsonArray.size())
        // Editing keeps the comment under post 3.
        assertEquals(3, post(5)["communityPostId"].asInt)

        row("PostCommentItem:10").findViewById<View>(R.id.options).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // For reply 10 the box holds the stored text with its uid markup as typed characters.
        waitUntil { row("PostFooter:3").findViewById<EditText>(R.id.inputMessage).text.toString() == "@[uid=12] congrats too" }
        // The reply's existing GIF is previewed while editing.
        assert(row("PostFooter:3").findViewById<View>(R.id.resourcePreview).isShown)
        row("PostFooter:3").findViewById<EditText>(R.id.inputMessage).append("!")
        row("PostFooter:3").findViewById<View>(R.id.buttonSend).performClick()
        waitUntil { post(10)["description"].asString == "@[uid=12] congrats too!" }
        // The edit keeps the mentioned user, the GIF and the parent comment 5.
        assertEquals(listOf(12), post(10)["mentionedUserIds"].asJsonArray.map { it.asInt })
        assertEquals("/gifs/3.gif", post(10)["resources"].asJsonArray.single().asJsonObject["url"].asString)
        assertEquals(5, post(10)["communityPostId"].asInt)
    }
}

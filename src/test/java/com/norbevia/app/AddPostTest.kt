/*
 * Tests the post composer against StubServer. The first test starts at the feed and writes a new
 * post with a picked mention and five photos. The server must store the mention as markup and the
 * feed must show the name. Editing the post restores the name and hides the media controls, and
 * the appended text goes back as markup. The second test opens the composer directly and checks
 * that the add-photo control hides at five items and that blank text keeps submit disabled.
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
import com.norbevia.app.presentation.front.activity.AddPostActivity
import com.norbevia.app.presentation.front.activity.CommunityActivity
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.adapter.CommunitiesContentListAdapter
import com.norbevia.stub.StubServer
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddPostTest {
    /**
     * Each test gets its own instance, so each starts its own stub server, and stopServer stops
     * it.
     */
    private val server = StubServer().startForApp()

    @Before
    fun picasso() {
        // Picasso takes its context from its content provider, so the provider has to be created
        // before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Reads a post back from the server's stored JSON. single fails the test if the id is missing
     * or appears twice.
     */
    private fun post(id: Int) = server.data["posts"].asJsonArray.map { it.asJsonObject }.single { it["id"].asInt == id }

    /** Opens the add/edit screen the feed starts; once it closes, hands its result back to the feed. */
    private fun addPost(feed: Activity, use: (AddPostActivity) -> Unit) {
        // The feed starts the composer asynchronously, so the intent is awaited before it is
        // consumed.
        waitUntil { shadowOf(feed).peekNextStartedActivity() != null }
        val intent = shadowOf(feed).nextStartedActivity
        // The composer is built from the exact intent the feed started, so it sees the same
        // extras.
        val screen = Robolectric.buildActivity(AddPostActivity::class.java, intent).setup().get()
        use(screen)
        waitUntil { screen.isFinishing }
        // Delivers the composer's result code to the feed with the original intent and no data, as
        // a finished child screen would.
        shadowOf(feed).receiveResult(intent, shadowOf(screen).resultCode, null)
    }

    /**
     * count is the expected number of items after this pick, so repeated calls must count up from
     * the current total.
     */
    private fun pickPhoto(screen: AddPostActivity, count: Int) {
        screen.findViewById<View>(R.id.addPhoto).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(1_000)) }
        // Answers the picker with a 1,000-byte temporary file as the chosen image.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { screen.findViewById<ViewGroup>(R.id.images).childCount == count }
    }

    @Test
    fun aNewPostWithAMentionAndPhotosShowsInTheFeedAndAnEditReachesTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabCommunity).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The feed is built from the intent the community tab started.
        val feed = Robolectric.buildActivity(CommunityActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val recycler = feed.findViewById<RecyclerView>(R.id.recycler)
        // Rows are named "Type:postId", for example "PostItem:10", so whole layouts can be
        // compared as lists.
        val rows = { (recycler.adapter as CommunitiesContentListAdapter).getItems().map { "${it::class.simpleName}:${it.post.id}" } }
        waitUntil { rows().isNotEmpty() }

        feed.findViewById<View>(R.id.newPost).performClick()
        addPost(feed) { screen ->
            val submit = screen.findViewById<View>(R.id.submit)
            // Submit stays disabled while the input is empty.
            assertFalse(submit.isEnabled)
            val input = screen.findViewById<EditText>(R.id.input)
            input.append("Join me tomorrow @Sa")
            val suggestions = screen.findViewById<RecyclerView>(R.id.mentionsRecycler)
            // Typed before the community's users arrive, "@Sa" finds no one: type its last letter again.
            waitUntil {
                // Deleting and retyping the last letter makes a new query, which finds the user
                // once the users have loaded.
                if (!suggestions.isShown) input.text.delete(input.length() - 1, input.length()).append("a")
                // Exactly one user, Sam Ortiz, must match "Sa".
                suggestions.isShown && suggestions.childCount == 1
            }
            // The mention is the last word: Post sends the name the box shows.
            suggestions.getChildAt(0).performClick()
            (1..5).forEach { pickPhoto(screen, it) }
            submit.performClick()
        }
        // The test expects the new post to get id 10 from the stub server.
        waitUntil { "PostItem:10" in rows() }
        recycler.scrollToPosition(rows().indexOf("PostItem:10"))
        waitUntil { recycler.findViewHolderForAdapterPosition(rows().indexOf("PostItem:10")) != null }
        val row = recycler.findViewHolderForAdapterPosition(rows().indexOf("PostItem:10"))!!.itemView
        // The feed shows the mention as "@Name", while the server stores the same mention as uid
        // markup.
        assertEquals("Join me tomorrow @Sam Ortiz", row.findViewById<TextView>(R.id.content).text.toString())
        assertEquals("Join me tomorrow @[uid=7]", post(10)["description"].asString)
        assertEquals(listOf(7), post(10)["mentionedUserIds"].asJsonArray.map { it.asInt })
        // All five picked photos reach the server as resources.
        assertEquals(5, post(10)["resources"].asJsonArray.size())

        // The first item of the options dialog opens the post for editing.
        row.findViewById<View>(R.id.options).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        addPost(feed) { screen ->
            val input = screen.findViewById<EditText>(R.id.input)
            // Editing loads asynchronously, so the test waits until the box shows the mention by
            // name.
            waitUntil { input.text.toString() == "Join me tomorrow @Sam Ortiz" }
            // In edit mode neither the photo control nor the GIF control is shown.
            assertFalse(screen.findViewById<View>(R.id.addPhoto).isShown || screen.findViewById<View>(R.id.addGif).isShown)
            input.append(" at 7")
            screen.findViewById<View>(R.id.submit).performClick()
        }
        // The mention is sent back as markup, and the appended words follow it as plain text.
        assertEquals("Join me tomorrow @[uid=7] at 7", post(10)["description"].asString)
    }

    @Test
    fun theAddPhotoControlHidesAtFiveItemsAndSubmitNeedsText() {
        // The composer reads its Community as JSON stored under the class's full name, the way
        // ParametersSerializer writes parameters.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("com.norbevia.app.domain.structure.model.Community", """{"id":5,"name":"Morning Movers"}""")
        // Points the intent at the composer, since it does not come from the feed.
        val screen = Robolectric.buildActivity(AddPostActivity::class.java, intent.setClassName("com.norbevia.app", AddPostActivity::class.java.name)).setup().get()
        val addPhoto = screen.findViewById<View>(R.id.addPhoto)
        val images = screen.findViewById<ViewGroup>(R.id.images)
        (1..4).forEach { pickPhoto(screen, it) }
        // Four photos plus one GIF make the fifth item.
        screen.findViewById<View>(R.id.addGif).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The GIF picker's content sits in the dialog's custom area. Its first child holds the
        // GIFs, and the second one is clicked.
        val gifs = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) as ViewGroup
        waitUntil { (gifs.getChildAt(0) as ViewGroup).childCount > 0 }
        (gifs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitUntil { images.childCount == 5 }
        // At five items the add-photo control is hidden.
        assertFalse(addPhoto.isShown)
        // Removing the third item drops the count to four, which brings the control back.
        images.getChildAt(2).findViewById<View>(R.id.removeItem).performClick()
        waitUntil { images.childCount == 4 && addPhoto.isShown }

        val submit = screen.findViewById<View>(R.id.submit)
        // Text that is only spaces keeps submit disabled.
        screen.findViewById<EditText>(R.id.input).setText("  ")
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.input).setText("Hello")
        // Enabling follows the text change, so the test waits for it.
        waitUntil { submit.isEnabled }
    }
}

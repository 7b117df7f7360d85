/*
 * Drives the Messages tab of MainActivity under Robolectric against a local StubServer. It checks
 * the thread's layout, sending, messages pushed by the server, paging up, the GIF picker and file
 * uploads. Before each test the server starts, the activity is built and the task list's Walk row
 * appears. The tab is then opened, and setup waits until the newest page is listed and a socket
 * has subscribed. Every UI step is followed by waitUntil, which idles the main looper so that work
 * returning from background threads reaches the views. The tall screen qualifier lets the first
 * page lay out in full.
 */
package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.stub.StubServer
import fi.iki.elonen.NanoWSD
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MessagesTest {
    private val server = StubServer()
    private lateinit var activity: MainActivity
    /**
     * This is a getter, so each read looks the list up again in the current activity's view tree.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.messages)
    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    @Before
    fun openMessagesTab() {
        // The server starts before the activity is built, so the loads the activity makes as it is
        // set up get answers.
        server.startForApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { "Walk" in texts(activity.window.decorView) }
        view<View>(R.id.tabMessages).performClick()
        // Besides the page's last message, this waits for a socket with non-empty identifiers.
        // Tests that make the server push then run only once that socket exists.
        waitUntil { "Yes, thirty minutes" in texts(list) && server.sockets.any { it.identifiers.isNotEmpty() } }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun showsTheNewestPageByDayWithNameAndAvatarAtTheEndOfEachRun() {
        val coach = "Sam Okafor (Coach)"
        // The regex drops time labels such as 9:05 or 9:05 AM. What remains is day headers,
        // message bodies and the coach's name where it is shown.
        assertEquals(listOf("Mar 4, 2024", "Your first week is planned", coach, "Start with the leg day", "Will do", coach,
                "Send me how it felt", "Done, legs are tired", "But it felt good", "Great work", coach, "Rest tomorrow",
                "Mar 5, 2024", coach, "Morning! How do you feel?", "A bit sore", "That is normal", "Stretch for ten minutes", coach,
                "And drink water", "Got it", "Walk today?", coach, "Yes, thirty minutes"),
                texts(list).filterNot { Regex("\\d+:\\d\\d.*").matches(it) })
        // Only children that are laid out are read, and rows without an avatar view are skipped by
        // mapNotNull.
        val avatars = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.avatar)?.isVisible }
        assertEquals(listOf(false, true, true, false, true, true, false, false, true, true), avatars)
    }

    @Test
    fun sendsOnlyTextThatIsNotBlankAndShowsItOnce() {
        val input = view<EditText>(R.id.input)
        input.setText("   ")
        // With a condition that is always true, waitUntil just idles the looper once, so any work
        // posted by the text change runs before the check.
        waitUntil { true }
        assertFalse(view<View>(R.id.send).isEnabled)
        input.setText("On my way")
        waitUntil { view<View>(R.id.send).isEnabled }
        view<View>(R.id.send).performClick()
        waitUntil { "On my way" in texts(list) && input.text.isEmpty() }
        // The pause gives a second copy of the message, from the socket or from the send's answer,
        // time to arrive before the count is taken.
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(1, texts(list).count { it == "On my way" })
        // Sending cleared the input, so the button is disabled again.
        assertFalse(view<View>(R.id.send).isEnabled)

        // With the socket gone, a sent message shows from the send's own answer.
        server.sockets.forEach { it.close(NanoWSD.WebSocketFrame.CloseCode.GoingAway, "", false) }
        input.setText("Running late")
        view<View>(R.id.send).performClick()
        waitUntil { "Running late" in texts(list) }
    }

    @Test
    fun aCoachMessageArrivesOverTheSocketAtTheBottomAndCountsOnTheTab() {
        // Posts to the stub's messages endpoint for conversation c-7, so the app did not send this
        // message itself. The body goes into the JSON unescaped, so it must hold no quote or
        // backslash.
        fun coachWrites(body: String) = OkHttpClient().newCall(Request.Builder().url("http://localhost:${server.listeningPort}/api/messages?conversation_id=c-7")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"body\": \"$body\"}")).build()).execute().close()
        coachWrites("Keep it up")
        // With the tab open, the message lands last in the list and the badge reads 1.
        waitUntil { texts(list).last() == "Keep it up" && view<TextView>(R.id.messagesBadge).text.toString() == "1" }
        // After switching to Tasks, the second message only raises the badge to 2.
        view<View>(R.id.tabTasks).performClick()
        waitUntil { "Walk" in texts(activity.window.decorView) }
        coachWrites("Did you walk?")
        waitUntil { view<TextView>(R.id.messagesBadge).text.toString() == "2" }
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    fun scrollingUpLoadsTheOlderPage() {
        // On the shorter 640dp screen older messages are off screen. Each poll scrolls to position
        // 0 again, because an older page that arrives adds rows above.
        list.scrollBy(0, -100_000)
        waitUntil {
            list.scrollToPosition(0)
            "Welcome aboard, Dana!" in texts(list)
        }
    }

    @Test
    fun aGifSearchFillsRowsOfThreeAndAPickedGifIsSent() {
        view<View>(R.id.gif).performClick()
        val gifs = view<RecyclerView>(R.id.gifs)
        // Trending's first page (20) fills the grid; scrolling to its end loads the next (header + 7 + 2 rows).
        waitUntil { gifs.canScrollVertically(1) }
        gifs.scrollBy(0, 10_000)
        waitUntil { gifs.adapter!!.itemCount == 10 }
        view<EditText>(R.id.search).setText("cat")
        // For each child after the first, this reads the layout weights of its up to three visible
        // cells. That shows how the search results were split into rows.
        fun ratios() = (1 until gifs.childCount).map { row ->
            (0..2).map { (gifs.getChildAt(row) as ViewGroup).getChildAt(it) }.filter { it.isVisible }
                    .map { (it.layoutParams as LinearLayout.LayoutParams).weight }
        }
        // The expected weights give two full rows of three and a seventh result alone in a last
        // row.
        waitUntil { ratios() == listOf(listOf(1f, .8f, 1.2f), listOf(1.5f, 2f, .5f), listOf(1f)) }
        (gifs.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // Clicking the first cell of the first result row sends that GIF. The last stored
        // message's gif_url shows which GIF was sent.
        waitUntil { server.data["messages"].asJsonArray.last().asJsonObject["gif_url"]?.asString?.endsWith("/gifs/1.gif") == true }
    }

    @Test
    fun aPickedFileUploadsWithProgressAndItsImageMessageOpens() {
        // 20,000 zero bytes give the upload a known size, which the progress bar's max must match.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "squat.png").apply { writeBytes(ByteArray(20_000)) }
        view<View>(R.id.attach).performClick()
        // Answers the picker that attach started with the file's uri, as a chosen document would
        // be returned.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(file)))
        val progress = view<ProgressBar>(R.id.uploadProgress)
        // Progress reaches the file's full size, then the bar is hidden.
        waitUntil { progress.max == 20_000 && progress.progress == 20_000 && !progress.isVisible }
        waitUntil { list.getChildAt(list.childCount - 1).findViewById<View>(R.id.image) != null }
        list.getChildAt(list.childCount - 1).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The image message opens the stub server's upload path for this file.
        assertEquals("http://localhost:${server.listeningPort}/api/uploads/0/squat.png", opened.dataString)
    }
}

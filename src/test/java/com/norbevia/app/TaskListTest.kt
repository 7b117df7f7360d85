/*
 * Exercises the day's task list on MainActivity's first screen against StubServer's stored days.
 * It covers the rows and counter, marking a task done and sharing the streak, rolling back a
 * refused update, and statuses on other days. Before each test the server starts, the activity is
 * built and the Walk row appears. The helpers reach into both sides: task finds today's stored
 * entry by answerId, statusOf reads a row's last text, and answerWalk opens a task's dialog and
 * picks done or undone.
 */
package com.norbevia.app

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TaskListTest {
    private val server = StubServer()
    private lateinit var activity: MainActivity
    private val screen get() = activity.window.decorView

    @Before
    fun start() {
        server.startForApp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { "Walk" in texts(screen) }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * LocalDate.toString gives the yyyy-MM-dd key of today's stored day. single fails if the
     * answerId is missing or repeated.
     */
    private fun task(answerId: String) = server.data["days"].asJsonObject[LocalDate.now().toString()].asJsonObject["tasks"]
            .asJsonArray.map { it.asJsonObject }.single { it["answerId"].asString == answerId }

    /**
     * A row's status is taken as the last TextView in the layout that holds the title.
     */
    private fun statusOf(title: String) = (viewWithText(screen, title)!!.parent as LinearLayout).let {
        (it.getChildAt(it.childCount - 1) as TextView).text.toString()
    }

    /** The loader, the content's last child once shown, is hidden again. */
    private fun loaderGone() = activity.findViewById<ViewGroup>(android.R.id.content).let { !it.getChildAt(it.childCount - 1).isShown }

    private fun answerWalk(done: Boolean) {
        // The click goes to the title's parent row, which opens the answer dialog.
        viewWithText(screen, "Walk")!!.let { it.parent as View }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(if (done) R.id.done else R.id.undone).performClick()
    }

    @Test
    fun showsTheDaysRowsCounterAndReminder() {
        val texts = texts(screen)
        val rows = listOf("Upper body", "Lessons", "Sleep and recovery", "1 of 3 completed", "Weekly check-in", "Hydrate", "Walk")
        // Only these labels are compared, in layout order, so other texts on the screen do not
        // matter.
        assertEquals(rows, texts.filter { it in rows })
        assertEquals("1", activity.findViewById<TextView>(R.id.tasksBadge).text.toString())
        // Loading the list leaves an alarm scheduled with the AlarmManager.
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun markingTheLastTaskDoneShowsTheStreakToShare() {
        answerWalk(done = true)

        // The streak must show both in the list and in the label before the checks run.
        waitUntil {
            "2 days streak" in texts(activity.findViewById(R.id.recycler)) &&
                activity.findViewById<TextView>(R.id.streakLabel).text.toString() == "2 days streak"
        }
        assertEquals("Done", statusOf("Walk"))
        // The stub stored the done status on Walk's answer, a-42.
        assertEquals("done", task("a-42")["status"].asString)

        viewWithText(screen, "Share")!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // Share starts a chooser that wraps an ACTION_SEND intent, and the shared image has been
        // written to image.png in the cache.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(File(activity.cacheDir, "image.png").length() > 0)

        // With the server stopped, a second share fails: a toast appears and the loader is taken
        // down again.
        server.stop()
        viewWithText(screen, "Share")!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null && loaderGone() }
    }

    @Test
    fun aRefusedUpdateIsRolledBack() {
        // Removing a-42 from today's stored tasks makes the update for Walk fail with 404.
        server.data["days"].asJsonObject[LocalDate.now().toString()].asJsonObject["tasks"].asJsonArray.remove(task("a-42"))
        // The latch holds back the server's answer to GET streaks until the refusal has been seen.
        val streak = CountDownLatch(1).also { server.held["GET streaks"] = it }
        answerWalk(done = true)

        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        streak.countDown()
        // The streak answer, held until after the refusal, is in once the loader has gone.
        waitUntil { loaderGone() }
        // The row goes back to To do, and no Share is offered.
        assertEquals("To do", statusOf("Walk"))
        assertFalse("Share" in texts(screen))
    }

    @Test
    fun statusesFollowTheDay() {
        val days = activity.findViewById<LinearLayout>(R.id.days)
        // The first day in the strip shows Journal as Missed and Breathing with an empty status.
        days.getChildAt(0).performClick()
        waitUntil { "Journal" in texts(screen) }
        assertEquals("Missed", statusOf("Journal"))
        assertEquals("", statusOf("Breathing"))

        // Clicking child 6 and then child 5 selects the day where Stretch is shown as Locked.
        days.getChildAt(6).performClick()
        days.getChildAt(5).performClick()
        waitUntil { "Stretch" in texts(screen) }
        assertEquals("Locked", statusOf("Stretch"))
        // Clicking a locked row must leave no dialog showing.
        viewWithText(screen, "Stretch")!!.let { it.parent as View }.performClick()
        waitUntil { true }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}

/*
 * Tests the task-assigning screen opened with a serialized GetClientTasksRequest, for a given day
 * or none. The screen lists the client's tasks from StubServer and filters them by a search box.
 * Tapping a task assigns it for the day chosen in the strip and closes the screen. The test then
 * reads the assignment from the server's assigned_tasks data.
 */
package com.norbevia.app

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import com.norbevia.app.domain.presentation.task.TasksType
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.request.GetClientTasksRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.ManageClientTasksActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ManageClientTasksTest {
    private val server = StubServer().startForApp()

    @After
    fun stopServer() = server.stop()

    private fun open(date: CalendarDay?): ManageClientTasksActivity {
        // date may be null; the second test passes null.
        val request = GetClientTasksRequest(TasksType.TASK, date, "42", 42, null)
        // The request list is written into the intent the same way the screen reads it back.
        val intent = NorbeViaApplication.instance.koin.get<ParametersSerializer>()
                .write(Intent(RuntimeEnvironment.getApplication(), ManageClientTasksActivity::class.java), listOf(request))
        return Robolectric.buildActivity(ManageClientTasksActivity::class.java, intent).setup().get()
    }

    @Test
    fun searchesTheClientsTasksAndAssignsOneOnTheChosenDay() {
        val activity = open(CalendarDay.current())
        val screen = activity.window.decorView
        val titles = listOf("Morning run", "Evening stretch", "Run intervals", "Weekly check-in")

        waitUntil { "Morning run" in texts(screen) }
        // Only three of the four titles show; the fourth never appears in this list.
        assertEquals(listOf("Morning run", "Evening stretch", "Run intervals"), texts(screen).filter { it in titles })

        // The search ignores case and surrounding spaces: " RUN " keeps both titles containing
        // "run".
        activity.findViewById<EditText>(R.id.search).setText(" RUN ")
        waitUntil { "Evening stretch" !in texts(screen) }
        assertEquals(listOf("Morning run", "Run intervals"), texts(screen).filter { it in titles })

        // Opened on the current day, child 4 of the strip is the next day, as the due date check
        // below expects.
        activity.findViewById<LinearLayout>(R.id.days).getChildAt(4).performClick()
        viewWithText(screen, "Run intervals")!!.performClick()

        // Tapping a task assigns it and closes the screen.
        waitUntil { activity.isFinishing }
        assertEquals("Task assigned", ShadowToast.getTextOfLatestToast())
        val assigned = server.data["assigned_tasks"].asJsonArray.single().asJsonObject
        assertEquals(3, assigned["id"].asInt)
        assertEquals(42, assigned["member_id"].asInt)
        // One day after the current day; for the 31st of a month it rolls into the next month.
        assertEquals(CalendarDay { add(Calendar.DAY_OF_MONTH, 1) }.toDateString(), assigned["due_date"].asString)
    }

    /** As a coach's task list sends it when assign is tapped before a day has loaded. */
    @Test
    fun startedWithNoDayAnAssignStoresTheDayTheStripShows() {
        val activity = open(null)
        waitUntil { "Morning run" in texts(activity.window.decorView) }
        viewWithText(activity.window.decorView, "Morning run")!!.performClick()

        waitUntil { activity.isFinishing }
        // With no day given, the strip shows the current day, and that is stored as the due date.
        assertEquals(CalendarDay.current().toDateString(), server.data["assigned_tasks"].asJsonArray.single().asJsonObject["due_date"].asString)
    }
}

/*
 * Follows a workout from the day's task list into WorkoutActivity, its exercise groups and an
 * exercise's detail. It checks each screen's texts, the intents passed between screens and what
 * StubServer stores. No activity is started for real: started takes the intent the current
 * activity asked to launch, and open builds the next activity from it. Intents carry parameters
 * written by the app's ParametersSerializer, which the tests read back to check the group and the
 * favourite request. Day offsets count from child 3 of the days strip, which the workout helper
 * treats as today.
 */
package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.presentation.workout.ExerciseGroupView
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.WorkoutHistoryRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.ExerciseDetailActivity
import com.norbevia.app.presentation.front.activity.ExerciseGroupActivity
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.activity.WorkoutActivity
import com.norbevia.app.presentation.front.adapter.WorkoutListAdapter
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class WorkoutTest {
    /**
     * The server starts while the test instance is built, before any activity exists.
     */
    private val server = StubServer().startForApp()
    /**
     * Resolved from the application's Koin on each use, so the tests read intents with the
     * serializer the app writes them with.
     */
    private val serializer get() = NorbeViaApplication.instance.koin.get<ParametersSerializer>()

    @After
    fun stopServer() = server.stop()

    /**
     * Waits until the activity asks for a launch, then takes that intent off the queue so a later
     * call sees the next one.
     */
    private fun started(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Builds the activity from the intent and runs it through setup, as the system would when
     * starting it.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * With row true the click goes to the text's parent, for rows that handle clicks on the row
     * rather than on the label.
     */
    private fun click(activity: Activity, text: String, row: Boolean = false) {
        waitUntil { viewWithText(activity.window.decorView, text) != null }
        viewWithText(activity.window.decorView, text)!!.let { if (row) it.parent as View else it }.performClick()
    }

    /** The workout opened from the task list of the day [day] days from today. */
    private fun workout(title: String, day: Int = 0): WorkoutActivity {
        val main = open<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // The strip must have a child at 3 + day before that child is clicked; child 3 is today.
        waitUntil { (main.findViewById<LinearLayout>(R.id.days)?.childCount ?: 0) > 3 + day }
        main.findViewById<LinearLayout>(R.id.days).getChildAt(3 + day).performClick()
        click(main, title, row = true)
        return open(started(main))
    }

    /**
     * Reads the stored workouts of the day that lies the given number of days from today, keyed by
     * yyyy-MM-dd.
     */
    private fun workoutsOn(day: Long) = server.data["days"].asJsonObject[LocalDate.now().plusDays(day).toString()]
            .asJsonObject["workouts"].asJsonArray.map { it.asJsonObject }

    /**
     * Reads the GroupedWorkout the intent carries, and from it the group's title.
     */
    private fun groupOf(intent: Intent) = serializer.read(intent, ExerciseGroupView.GroupedWorkout::class)!!.group.title

    @Test
    fun theWorkoutShowsItsExercisesAndStartsItsFirstGroup() {
        val workout = workout("Upper body")
        waitUntil { "Squat" in texts(workout.window.decorView) }
        // The screen's whole text list is compared, so any added, removed or moved label fails
        // this.
        assertEquals(listOf("Back", "Upper body", "Warm up, then three rounds.", "Round", "A", "Squat", "3 sets × 12 reps",
                "Start workout"), texts(workout.window.decorView))

        workout.findViewById<View>(R.id.startWorkout).performClick()
        val groups = started(workout)
        assertEquals(ExerciseGroupActivity::class.java.name, groups.component!!.className)
        assertEquals("Round", groupOf(groups))
        // The group intent also carries a favourite request for workout 8 with false.
        assertEquals(FavoriteWorkoutRequest("8", false), serializer.read(groups, FavoriteWorkoutRequest::class))
        // Starting the workout finishes WorkoutActivity.
        assertTrue(workout.isFinishing)
    }

    @Test
    fun aGroupShowsOneCircuitAtATimeAndOpensAnExercise() {
        val workout = workout("Core circuit", day = 1)
        click(workout, "Core")
        val groups = open<ExerciseGroupActivity>(started(workout))
        val names = listOf("Circuit A", "Plank", "Circuit B", "Side plank")
        // Idles once before reading, so a page change has been applied; only circuit and exercise
        // names are kept.
        val shown = { waitUntil { true }; texts(groups.window.decorView).filter { it in names } }

        assertEquals(listOf("Circuit A", "Plank"), shown())
        // On the first circuit Previous is disabled, and on the last one Next is disabled.
        assertFalse(groups.findViewById<View>(R.id.previous).isEnabled)
        groups.findViewById<View>(R.id.next).performClick()
        assertEquals(listOf("Circuit B", "Side plank"), shown())
        assertFalse(groups.findViewById<View>(R.id.next).isEnabled)
        groups.findViewById<View>(R.id.previous).performClick()
        assertEquals(listOf("Circuit A", "Plank"), shown())

        click(groups, "Plank", row = true)
        val detail = open<ExerciseDetailActivity>(started(groups))
        assertEquals(listOf("Back", "Plank", "3 sets × 45s reps"), texts(detail.window.decorView))
    }

    @Test
    fun performanceIsSavedAndTheFavouriteToggled() {
        val workout = workout("Upper body")
        workout.findViewById<View>(R.id.startWorkout).performClick()
        val groups = open<ExerciseGroupActivity>(started(workout))
        // This is a lambda, so each call reads the stored day again after the latest request.
        val upperBody = { workoutsOn(0)[0] }

        groups.findViewById<EditText>(R.id.performance).setText("60 kg")
        groups.findViewById<View>(R.id.save).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Your performance is saved" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The typed performance is stored on the first exercise of the first block of today's
        // first workout.
        assertEquals("60 kg", upperBody()["client_program_workout_blocks"].asJsonArray[0].asJsonObject["client_program_workout_exercises"]
                .asJsonArray[0].asJsonObject["performance"].asString)

        val favorite = groups.findViewById<TextView>(R.id.favorite)
        // Each click flips favourite on the server, and the label follows the stored value.
        favorite.performClick()
        waitUntil { favorite.text.toString() == "★ Favourite" }
        assertTrue(upperBody()["favorite"].asBoolean)
        favorite.performClick()
        waitUntil { favorite.text.toString() == "☆ Add to favourites" }
        assertFalse(upperBody()["favorite"].asBoolean)
    }

    @Test
    fun aWorkoutOfAnotherDayOpensKeptOnItsDayOrMovedToToday() {
        // Keep runs first, so Core circuit is still on tomorrow for the move pass. Keep leaves
        // today with Upper body only, and move adds Core circuit to today.
        for ((button, today) in listOf(R.id.keep to listOf("Upper body"), R.id.move to listOf("Upper body", "Core circuit"))) {
            val workout = workout("Core circuit", day = 1)
            click(workout, "Start workout")
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()

            assertEquals("Core", groupOf(started(workout)))
            assertEquals(today, workoutsOn(0).map { it["title"].asString })
        }
        // After the move, tomorrow has no workouts left.
        assertTrue(workoutsOn(1).isEmpty())
    }

    @Test
    fun aWorkoutFromTheHistoryIsFetchedForItsDay() {
        // Opens WorkoutActivity as the history does, with a WorkoutHistoryRequest and the
        // Resources tab written into the intent. day shifts the calendar day from today, so -1 is
        // yesterday.
        fun history(day: Int) = open<WorkoutActivity>(serializer.write(Intent(RuntimeEnvironment.getApplication(), WorkoutActivity::class.java),
                listOf(WorkoutHistoryRequest(42, "7", CalendarDay { add(Calendar.DAY_OF_MONTH, day) }, null, true), NavBarItemType.RESOURCES)))

        val workout = history(-1)
        waitUntil { "Squat" in texts(workout.window.decorView) }
        // The second text, after Back, is the fetched workout's title.
        assertEquals("Leg day", texts(workout.window.decorView)[1])
        click(workout, "Round")
        // A workout opened from the history passes its own id 7 and true in the favourite request.
        assertEquals(FavoriteWorkoutRequest("7", true), serializer.read(started(workout), FavoriteWorkoutRequest::class))

        // The stub has no history workout for today, so the fetch fails with 404 and the list
        // still gets its WorkoutListAdapter.
        val missing = history(0)
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        waitUntil { missing.findViewById<RecyclerView>(R.id.recycler).adapter is WorkoutListAdapter }
    }
}

/*
 * Robolectric tests of the question form, from the Today tab's task row through to the saved
 * answers. start() opens MainActivity, taps the form's row, builds FormActivity from the intent it
 * started and begins the form. Tests seed or change questions in the server's forms data before
 * start(), step through pages with next and previous, then read the saved answers back by question
 * id. The io scheduler runs on the caller thread during each test and is reset afterwards.
 */
package com.norbevia.app

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import com.norbevia.app.presentation.front.activity.FormActivity
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.stub.StubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FormTest {
    private val server = StubServer().startForApp()
    private lateinit var form: FormActivity
    private val next get() = form.findViewById<Button>(R.id.next)
    private val options get() = form.findViewById<LinearLayout>(R.id.options)

    /** The profile the answers are saved under arrives before the form, as at a person's pace. */
    @Before
    fun ioOnTheCaller() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun stopServer() {
        // Reset first, so the next test gets the default schedulers even if stopping the server
        // throws.
        RxJavaPlugins.reset()
        server.stop()
    }

    /**
     * Questions of the first form; changes made here before start() are what the form loads.
     */
    private val questions get() = server.data["forms"].asJsonArray[0].asJsonObject["questions"].asJsonArray

    /**
     * Questions are looked up by id, 51 to 54 in order, not by their position.
     */
    private fun answer(id: Int) = questions.map { it.asJsonObject }.single { it["id"].asInt == id }["answer"]

    /** Opens the form from its row on the Today tab, then starts it. */
    private fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { "Weekly check-in" in texts(main.window.decorView) }
        (viewWithText(main.window.decorView, "Weekly check-in")!!.parent as View).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Start stays disabled until the form has loaded.
        waitUntil { form.findViewById<Button>(R.id.start).isEnabled }
        form.findViewById<Button>(R.id.start).performClick()
    }

    /**
     * In the choice question, child 3 is the free-text field for other answers.
     */
    private fun type(index: Int, text: String) = (options.getChildAt(index) as EditText).setText(text)

    /**
     * Throws if the text belongs to a view that is not a CheckBox.
     */
    private fun choice(text: String) = viewWithText(options, text) as CheckBox

    private fun finish() {
        next.performClick()
        waitUntil { "Thank you, your answers were sent." in texts(form.window.decorView) }
    }

    @Test
    fun answersTheDaysFormFromTheTaskList() {
        start()

        // Next stays disabled until the page has an answer.
        assertFalse(next.isEnabled)
        type(0, "Slept well")
        next.performClick()
        type(0, "72.5")
        next.performClick()
        assertFalse(next.isEnabled)
        // setText replaces the text, so only "gym" remains.
        type(3, "g")
        type(3, "gym")
        choice("Running").performClick()
        choice("Yoga").performClick()
        // A second click unticks, so only Running is saved.
        choice("Yoga").performClick()
        next.performClick()
        // The rating page is the last, so next reads Finish.
        assertEquals("Finish", next.text.toString())
        viewWithText(options, "4")!!.performClick()
        form.findViewById<Button>(R.id.previous).performClick()
        // Going back keeps the ticks chosen earlier.
        assertTrue(choice("Running").isChecked && !choice("Yoga").isChecked)
        next.performClick()
        finish()

        // A choice answer is saved as a JSON array string with the free text first, here "gym"
        // then "Running".
        assertEquals(listOf("Slept well", "72.5", "[\"gym\", \"Running\"]", "4"), (51..54).map { answer(it).asString })
        assertEquals(42, server.data["forms"].asJsonArray[0].asJsonObject["answered_by"].asInt)
        // Days are keyed by ISO date, e.g. "2024-05-01".
        val today = server.data["days"].asJsonObject[LocalDate.now().toString()].asJsonObject
        assertTrue(today["forms"].asJsonArray[0].asJsonObject["complete"].asBoolean)
    }

    @Test
    fun savesTheOneTickedChoiceOfASingleChoiceQuestion() {
        // Turns the third question into a single choice.
        questions[2].asJsonObject.addProperty("multiple_selection", false)
        start()

        type(0, "Slept well")
        next.performClick()
        next.performClick()
        choice("Walking").performClick()
        choice("Running").performClick()
        // Ticking a second choice unticks the first.
        assertTrue(!choice("Walking").isChecked && choice("Running").isChecked && next.isEnabled)
        next.performClick()
        finish()

        assertEquals("[\"Running\"]", answer(53).asString)

        start()
        next.performClick()
        next.performClick()
        type(3, "Lose weight")
        // Typing free text clears the tick, so only the text is saved.
        assertTrue(!choice("Running").isChecked && next.isEnabled)
        next.performClick()
        finish()
        assertEquals("[\"Lose weight\"]", answer(53).asString)

        start()
        next.performClick()
        next.performClick()
        // Reopened, the saved free text is shown with no tick.
        assertTrue(options.children.none { it is CheckBox && it.isChecked })
        assertEquals("Lose weight", (options.getChildAt(3) as EditText).text.toString())
        choice("Walking").performClick()
        // Ticking a choice clears the free text.
        assertEquals("", (options.getChildAt(3) as EditText).text.toString())
        next.performClick()
        finish()
        assertEquals("[\"Walking\"]", answer(53).asString)
    }

    @Test
    fun showsEarlierAnswersAndSavesNeitherRemovedChoicesNorClearedOtherText() {
        questions[0].asJsonObject.addProperty("answer", "Tired")
        // " Running" still ticks Running despite its leading space; Pilates matches no choice, so
        // it fills the free-text field.
        questions[2].asJsonObject.addProperty("answer", "[\"Walking\", \" Running\", \"Pilates\"]")
        start()

        assertEquals("Tired", (options.getChildAt(0) as EditText).text.toString())
        next.performClick()
        next.performClick()
        assertTrue(choice("Walking").isChecked && choice("Running").isChecked)
        assertEquals("Pilates", (options.getChildAt(3) as EditText).text.toString())
        choice("Running").performClick()
        type(3, "gym")
        // Cleared free text is not saved.
        type(3, "")
        choice("Yoga").performClick()
        next.performClick()
        finish()

        assertEquals(listOf("Tired", "[\"Walking\", \"Yoga\"]"), listOf(51, 53).map { answer(it).asString })
        // No rating was picked this time, so that answer is JSON null.
        assertTrue(answer(54).isJsonNull)
    }
}

/*
 * Covers the You section. That means profile details and the avatar upload, a recreated You
 * screen, time zone changes with their restart prompt, and the presenter's time zone ordering and
 * matching. It also covers saving one notification switch, logout and switching accounts. Most
 * tests reach their screen as a user would, from MainActivity's You tab through openFromYou, then
 * build the target activity from the intent that was started. Results are checked on screen and in
 * StubServer's stored profile, which the profile getter reads afresh on every access.
 */
package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.norbevia.app.domain.presentation.account.NewProfilePresenter
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.MainActivity
import com.norbevia.app.presentation.front.activity.NewProfileActivity
import com.norbevia.app.presentation.front.activity.ProfileActivity
import com.norbevia.app.presentation.front.activity.ResourceDisplayActivity
import com.norbevia.app.presentation.front.activity.SwitchAccountActivity
import com.norbevia.app.presentation.front.activity.YouActivity
import com.norbevia.stub.StubServer
import com.squareup.picasso.PicassoProvider
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class YouTest {
    /**
     * The server starts while the test instance is built, so it is up before any activity.
     */
    private val server = StubServer().startForApp()
    private val profile get() = server.data["profile"].asJsonObject

    @After
    fun stopServer() = server.stop()

    /** Opens the You list's row with this title from the main screen's You tab. */
    private inline fun <reified T : Activity> open(row: String): T {
        val intent = openFromYou(row)
        // Fails early if the row leads to a different screen than the one expected.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Takes the next started intent off the queue, so each call returns a later launch.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** The loader that covers the screen while a request runs. */
    private fun Activity.loading() = findViewById<ViewGroup>(android.R.id.content).let { it.childCount > 1 && it.getChildAt(1).isShown }

    @Test
    fun profileDetailsListTheProfileAndChangeTheAvatar() {
        // Registers Picasso's content provider, which gives Picasso its context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = open<NewProfileActivity>("Profile details")
        val screen = activity.window.decorView
        waitUntil { "dana.reyes@example.com" in texts(screen) }
        // Empty texts are dropped and the first two remaining texts are skipped before the seven
        // labels are compared.
        assertEquals(listOf("Profile details", "First name", "Last name", "Email", "dana.reyes@example.com", "Location", "Time zone"),
                texts(screen).filter(String::isNotEmpty).drop(2).take(7))
        // Spinner labels put an offset part, closed by ") ", before the zone's name. Here the
        // selected one ends in Central Standard Time.
        assertTrue(screen.findViewById<Spinner>(R.id.spinner).selectedItem.toString().endsWith(") Central Standard Time"))

        viewWithText(screen, "Change password")!!.performClick()
        assertEquals(ResourceDisplayActivity::class.java.name, started(activity).component!!.className)

        screen.findViewById<View>(R.id.avatar).performClick()
        // Answering the picker that the avatar click started makes the app upload the file into
        // the avatars folder and store its url on the profile.
        val image = File(activity.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitUntil { !profile["avatar_url"].isJsonNull }
        assertEquals("avatars", server.uploads.single().folder)
        assertTrue(profile["avatar_url"].asString.endsWith("/api/uploads/0/me.png"))
    }

    @Test
    fun aRecreatedYouScreenShowsItsListOnce() {
        // recreate() rebuilds the activity as a configuration change would, and the row must still
        // appear once.
        val you = Robolectric.buildActivity(YouActivity::class.java).setup().recreate().get()
        waitUntil { "Profile details" in texts(you.window.decorView) }
        assertEquals(1, texts(you.window.decorView).count { it == "Profile details" })
    }

    @Test
    fun eachTimezoneChangeIsSavedAndAsksToRestartBackToTheLoadedZoneToo() {
        var activity = open<NewProfileActivity>("Profile details")
        val spinner = { activity.findViewById<Spinner>(R.id.spinner) }
        // Selects the first entry whose label ends in the zone's name; first throws if none does.
        fun pick(zone: String) = spinner().setSelection((0 until spinner().count).first { spinner().getItemAtPosition(it).toString().endsWith(zone) })
        fun dialogs() = ShadowDialog.getShownDialogs().size
        waitUntil { spinner() != null }
        pick("Japan Standard Time")
        // Each pick saves the zone and shows one more restart dialog; dialogs() counts every
        // dialog shown so far.
        waitUntil { profile["timezone"].asString == "Asia/Tokyo" && dialogs() == 1 }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Accepting restarts into MainActivity on a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started(activity).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity = open<NewProfileActivity>("Profile details")
        // The reopened screen's prompt shows the saved zone.
        waitUntil { spinner()?.prompt == "Japan Standard Time" }
        pick("Western European Standard Time")
        waitUntil { profile["timezone"].asString != "Asia/Tokyo" && spinner().prompt == "Western European Standard Time" && dialogs() == 2 }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        pick("Japan Standard Time")
        waitUntil { profile["timezone"].asString == "Asia/Tokyo" && spinner().prompt == "Japan Standard Time" && dialogs() == 3 }
        // After a pause, neither the request count nor the dialog count may have grown, so nothing
        // saves again once the picks are done.
        val requests = server.receivedHeaders.size
        Thread.sleep(600)
        waitUntil { true }
        assertEquals(requests to 3, server.receivedHeaders.size to dialogs())
    }

    @Test
    fun timezonesAreOrderedByOffsetThenLabelAndMatchedByIdOrNearestOffset() {
        val view = Robolectric.buildActivity(NewProfileActivity::class.java).get()
        val presenter = NorbeViaApplication.instance.koin.get<NewProfilePresenter>()
        val list = TimezoneList(listOf("Asia/Tokyo", "America/Chicago", "Europe/Paris", "Africa/Lagos").map {
            // Each item is labelled with the part of its id after the slash.
            TimezoneList.Item(it, it.substringAfter('/'), TimeZone.getTimeZone(it))
        })
        val zone = TimeZone.getDefault()
        val user = UserProfile("1", null, null, null, null, null, zone, false, UserProfile.Notifications(true, true, true, true, true, null))
        val pairs = BehaviorSubject.create<List<Pair<String, TimeZone>>>()
        // Returns the labels sorted, and pushes the same labels, each with its zone, into the
        // subject.
        val labels = presenter.processTimeZones(view, list, user, pairs)
        // Chicago is behind UTC and Tokyo is at +9. Lagos and Paris share +1 in winter, where the
        // label breaks the tie, and in summer Paris is at +2, so Lagos comes first either way.
        assertEquals(listOf("Chicago", "Lagos", "Paris", "Tokyo"), labels.map { it.substringAfter(") ") })
        assertEquals(labels, pairs.value!!.map { it.first })

        fun match(id: String) = presenter.matchTimezone(view, TimeZone.getTimeZone(id), list, labels)
        // Paris matches its own id at index 2. Seoul is not listed and gets Tokyo, index 3. Berlin
        // gets index 2 alongside Paris.
        assertEquals(false to 2, match("Europe/Paris"))
        assertEquals(false to 3, match("Asia/Seoul"))
        assertEquals(false to 2, match("Europe/Berlin"))
        // The first value is true when the zone given is the user profile's own zone, and false in
        // the three calls above.
        assertTrue(presenter.matchTimezone(view, zone, list, labels).first)
    }

    @Test
    fun aNotificationSwitchIsSavedAlone() {
        val activity = open<ProfileActivity>("Notifications and account")
        val push = activity.findViewById<Switch>(R.id.pushNotifications)
        // Waits until the saved settings have loaded: pushes on and a reminder at 07:30.
        waitUntil { push.isChecked && "Daily reminder: 07:30" in texts(activity.window.decorView) }
        push.performClick()
        waitUntil { !profile["notifications"].asJsonObject["allow_pushes"].asBoolean && !activity.loading() }
        // Only allow_pushes changed; the reminder time and the profile's time zone stay as they
        // were.
        assertEquals("07:30", profile["notifications"].asJsonObject["initial_time"].asString)
        assertEquals("America/Chicago", profile["timezone"].asString)
        push.performClick()
        waitUntil { profile["notifications"].asJsonObject["allow_pushes"].asBoolean && !activity.loading() }
        assertTrue(push.isChecked)
    }

    @Test
    fun logoutEndsTheSessionAndClosesTheScreen() {
        val activity = open<ProfileActivity>("Notifications and account")
        // Logout removes the server's session and finishes the screen.
        activity.findViewById<View>(R.id.logout).performClick()
        waitUntil { activity.isFinishing }
        assertFalse(server.data.has("session"))
    }

    /** Picks the account on the Switch account screen and starts the main screen it restarts to. */
    private fun switchTo(account: String): MainActivity {
        val activity = open<SwitchAccountActivity>("Switch account")
        val screen = activity.window.decorView
        waitUntil { account in texts(screen) }
        // The list must not offer "Dana Reyes, coach".
        assertFalse("Dana Reyes, coach" in texts(screen))
        (viewWithText(screen, account)!!.parent as View).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = started(activity)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPickedAccountIsSavedAndTheMainScreenShowsItsTasksAndCoach() {
        var main = switchTo("Dana Reyes with Lee Park")
        // The pick is stored as the current account, and the session moves to account 2.
        assertEquals(2, server.data["current_account"].asInt)
        assertEquals(2, server.data["session"].asJsonObject["account_id"].asInt)
        waitUntil { "Row" in texts(main.window.decorView) && "2 days streak" in texts(main.window.decorView) }
        // Account 2 has its own tasks and coach: Row instead of Walk, and Lee Park in Messages.
        assertFalse("Walk" in texts(main.window.decorView))
        main.findViewById<View>(R.id.tabMessages).performClick()
        waitUntil { listOf("Lee Park (Coach)", "Hi Dana, Lee here", "Hi Lee!").all { it in texts(main.window.decorView) } }

        // Switching to Sam Ortiz's account brings back Walk and moves the session to account 1.
        main = switchTo("Dana Reyes with Sam Ortiz")
        waitUntil { "Walk" in texts(main.window.decorView) }
        assertFalse("Row" in texts(main.window.decorView))
        assertEquals(1, server.data["session"].asJsonObject["account_id"].asInt)
    }
}

package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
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
    private val server = StubServer().startForApp()
    private val profile get() = server.data["profile"].asJsonObject

    @After
    fun stopServer() = server.stop()

    /** Opens the You list's row with this title from the main screen's You tab. */
    private inline fun <reified T : Activity> open(row: String): T {
        val intent = openFromYou(row)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun profileDetailsListTheProfileAndChangeTheAvatar() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = open<NewProfileActivity>("Profile details")
        val screen = activity.window.decorView
        waitUntil { "dana.reyes@example.com" in texts(screen) }
        assertEquals(listOf("Profile details", "First name", "Last name", "Email", "dana.reyes@example.com", "Location", "Time zone"),
                texts(screen).filter(String::isNotEmpty).drop(2).take(7))
        assertTrue(screen.findViewById<Spinner>(R.id.spinner).selectedItem.toString().endsWith(") Central Standard Time"))

        viewWithText(screen, "Change password")!!.performClick()
        assertEquals(ResourceDisplayActivity::class.java.name, started(activity).component!!.className)

        screen.findViewById<View>(R.id.avatar).performClick()
        val image = File(activity.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(started(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitUntil { !profile["avatar_url"].isJsonNull }
        assertEquals("avatars", server.uploads.single().folder)
        assertTrue(profile["avatar_url"].asString.endsWith("/api/uploads/0/me.png"))
    }

    @Test
    fun aTimezoneChangeIsSavedAndTheSecondAsksToRestart() {
        val activity = open<NewProfileActivity>("Profile details")
        waitUntil { activity.findViewById<Spinner>(R.id.spinner) != null }
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString().endsWith("Japan Standard Time") })
        waitUntil { profile["timezone"].asString == "Asia/Tokyo" }
        assertTrue(ShadowDialog.getLatestDialog() == null)

        spinner.setSelection(0)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started(activity).flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun timezonesAreOrderedByOffsetThenLabelAndMatchedByIdOrNearestOffset() {
        val view = Robolectric.buildActivity(NewProfileActivity::class.java).get()
        val presenter = NorbeViaApplication.instance.koin.get<NewProfilePresenter>()
        val list = TimezoneList(listOf("Asia/Tokyo", "America/Chicago", "Europe/Paris", "Africa/Lagos").map {
            TimezoneList.Item(it, it.substringAfter('/'), TimeZone.getTimeZone(it))
        })
        val zone = TimeZone.getDefault()
        val user = UserProfile("1", null, null, null, null, null, zone, false, UserProfile.Notifications(true, true, true, true, true, null))
        val pairs = BehaviorSubject.create<List<Pair<String, TimeZone>>>()
        val labels = presenter.processTimeZones(view, list, user, pairs)
        assertEquals(listOf("Chicago", "Lagos", "Paris", "Tokyo"), labels.map { it.substringAfter(") ") })
        assertEquals(labels, pairs.value!!.map { it.first })

        fun match(id: String) = presenter.displayTimezone(view, TimeZone.getTimeZone(id), list, labels)
        assertEquals(false to 2, match("Europe/Paris"))
        assertEquals(false to 3, match("Asia/Seoul"))
        assertEquals(false to 2, match("Europe/Berlin"))
        assertTrue(presenter.displayTimezone(view, zone, list, labels).first)
    }

    @Test
    fun aNotificationSwitchIsSavedAlone() {
        val activity = open<ProfileActivity>("Notifications and account")
        val push = activity.findViewById<Switch>(R.id.pushNotifications)
        waitUntil { push.isChecked && "Daily reminder: 07:30" in texts(activity.window.decorView) }
        push.performClick()
        waitUntil { !profile["notifications"].asJsonObject["allow_pushes"].asBoolean }
        assertEquals("07:30", profile["notifications"].asJsonObject["initial_time"].asString)
        assertEquals("America/Chicago", profile["timezone"].asString)
    }

    @Test
    fun logoutEndsTheSessionAndClosesTheScreen() {
        val activity = open<ProfileActivity>("Notifications and account")
        activity.findViewById<View>(R.id.logout).performClick()
        waitUntil { activity.isFinishing }
        assertFalse(server.data.has("session"))
    }

    @Test
    fun aPickedAccountIsSavedAndItsSessionStartsOnTheMainScreen() {
        val activity = open<SwitchAccountActivity>("Switch account")
        val screen = activity.window.decorView
        waitUntil { "Dana Reyes with Lee Park" in texts(screen) }
        assertFalse("Dana Reyes, coach" in texts(screen))
        (viewWithText(screen, "Dana Reyes with Lee Park")!!.parent as View).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, started(activity).component!!.className)
        assertEquals(2, server.data["current_account"].asInt)
        assertEquals(2, server.data["session"].asJsonObject["account_id"].asInt)
    }
}

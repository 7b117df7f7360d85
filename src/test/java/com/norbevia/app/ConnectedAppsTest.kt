/*
 * Robolectric tests of the connected-apps screen against a StubServer that the app talks to. Setup
 * starts the server, builds the launch intent from the You tab and opens the screen, waiting until
 * its list has loaded. Helpers tap a row and capture the activity it starts, or read a server
 * page's redirect without following it, so the link back into the app can be replayed. Each test
 * then polls the server's connected_apps data until the flag the app posted flips.
 */
package com.norbevia.app

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.presentation.front.activity.AppAgreementActivity
import com.norbevia.app.presentation.front.activity.ConnectAppActivity
import com.norbevia.app.presentation.front.activity.HealthConnectInfoActivity
import com.norbevia.app.presentation.front.activity.HealthConnectInfoFragment
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ConnectedAppsTest {
    /**
     * One server per test instance: it is started in start() and stopped in stopServer().
     */
    private val server = StubServer()
    private lateinit var controller: ActivityController<ConnectAppActivity>
    /**
     * A getter over controller, which only start() assigns; tests that call open() again get new
     * activities, but activity stays the first one.
     */
    private val activity get() = controller.get()

    @Before
    fun start() {
        server.startForApp()
        val intent = openFromYou("Connected apps")
        // Reads the intent's serialized parameter as a String before the screen is built, so a
        // wrong parameter fails here rather than as an empty list.
        assertEquals("42", GlobalContext.get().get<ParametersSerializer>().read(intent, String::class))
        controller = open(intent)
    }

    @After
    fun stopServer() = server.stop()

    private fun open(intent: Intent): ActivityController<ConnectAppActivity> {
        // setup() drives create, start and resume; the wait on a known connected row's text means
        // the server's list has arrived and the rows are bound.
        return Robolectric.buildActivity(ConnectAppActivity::class.java, intent).setup().also { opened ->
            waitUntil { "Fitbit" in texts(opened.get().window.decorView) }
        }
    }

    /**
     * Reads the server's live data, so polling it sees what the app has posted; single throws if
     * the app has no entry or has several.
     */
    private fun connected(app: String) = server.data["connected_apps"].asJsonArray.map { it.asJsonObject }
            .single { it["app"].asString == app }["connected"].asBoolean

    /** Clicks the app's row and answers the screen it starts, once started. */
    private fun click(title: String, starts: Boolean = true): Intent? {
        val apps = activity.findViewById<RecyclerView>(R.id.apps)
        (0 until apps.childCount).map { apps.getChildAt(it) }.first { viewWithText(it, title) != null }.performClick()
        // With starts = false the wait passes at once, and nextStartedActivity then gives null;
        // peek leaves the intent queued, while nextStartedActivity takes it off the queue.
        waitUntil { !starts || shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** Where a page of the stand-in server sends the browser back to, as a link into the app. */
    private fun redirectOf(url: Uri) = (URL(url.toString()).openConnection() as HttpURLConnection).run {
        // Without this the connection would follow the redirect, and Location would come from the
        // final page instead of the link back into the app.
        instanceFollowRedirects = false
        Intent(Intent.ACTION_VIEW, Uri.parse(getHeaderField("Location")))
    }

    @Test
    fun listsTheTwoSectionsAndLinksATerraAppThroughItsWidget() {
        // Blank texts from empty views are dropped; the connected section must list before the
        // available one, each headed by its title.
        assertEquals(listOf("Connected apps", "Fitbit", "Available apps", "Garmin", "Samsung Health", "Cronometer", "MacrosFirst"),
                texts(activity.findViewById(R.id.apps)).filter { it != "" })

        val widget = click("Garmin")!!
        assertEquals(Intent.ACTION_VIEW, widget.action)
        // Opens a second screen with the link the browser would follow, which completes linking on
        // the server.
        open(redirectOf(widget.data!!))

        waitUntil { connected("GARMIN") }
    }

    @Test
    fun agreementLinksCronometerAndMacrosFirstAndUnlinksAConnectedApp() {
        // Builds the agreement screen from the intent a row started, accepts it and waits for it
        // to close; the activity is returned so that what it started can be read.
        fun agree(intent: Intent) = Robolectric.buildActivity(AppAgreementActivity::class.java, intent).setup().get().apply {
            findViewById<android.view.View>(R.id.agree).performClick()
            waitUntil { isFinishing }
        }

        agree(click("Cronometer")!!)
        waitUntil { connected("CRONOMETER") }

        // Here accepting also starts an authorize page, and linking only finishes once its
        // redirect is replayed.
        val authorize = shadowOf(agree(click("MacrosFirst")!!)).nextStartedActivity
        open(redirectOf(authorize.data!!))
        waitUntil { connected("MACROSFIRST") }

        // Accepting the agreement of an app already connected unlinks it.
        agree(click("Fitbit")!!)
        waitUntil { !connected("FITBIT") }
    }

    @Test
    fun samsungHealthGoesThroughHealthConnect() {
        // This row starts no activity; it shows the info dialog under the tag "dialog" instead.
        assertEquals(null, click("Samsung Health", starts = false))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog") is HealthConnectInfoFragment)

        // Marks the third server entry connected, which the wait below expects to be the row that
        // moves up.
        server.data["connected_apps"].asJsonArray[2].asJsonObject.addProperty("connected", true)
        // Pausing and resuming makes the screen fetch the list again.
        controller.pause().resume()
        waitUntil { texts(activity.window.decorView).indexOf("Samsung Health") < texts(activity.window.decorView).indexOf("Available apps") }
        // Once connected, the same row opens the info screen directly.
        assertEquals(HealthConnectInfoActivity::class.java.name, click("Samsung Health")!!.component!!.className)
    }

    /** Health Connect's service is not here: the request it would answer is started, and its grant is handed back. */
    @Test
    fun theHealthConnectPermissionRequestStartsAndAGrantLinksSamsung() {
        val permissions = activity.healthConnectManager.PERMISSIONS
        activity.requestPermissionLauncher.launch(permissions)
        // Robolectric records the launched contract as a started REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions, request.requestedPermissions.toSet())
        // Hands back every requested permission as granted, as the system dialog would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        // The screen starts its info activity only after linking, so this wait also orders the
        // connected check after it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(connected("SAMSUNG"))
        assertEquals(HealthConnectInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Its permission screen's links to the app tell how the health data is used.
        for (link in listOf(Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"),
                Intent(Intent.ACTION_VIEW_PERMISSION_USAGE).addCategory("android.intent.category.HEALTH_PERMISSIONS"))) {
            // Resolution is limited to this app's package; targetActivity is set when the match is
            // an alias, so its real class is built.
            val screen = activity.packageManager.resolveActivity(link.setPackage(activity.packageName), 0)!!.activityInfo
            val shown = Robolectric.buildActivity(Class.forName(screen.targetActivity ?: screen.name) as Class<Activity>, link).setup().get()
            // Each screen reached this way must show the health_data_use text.
            assertTrue(activity.getString(R.string.health_data_use) in texts(shown.window.decorView))
        }
    }
}

/*
 * Tests the data layer through an operation fetched from Koin against StubServer. One test checks
 * the headers every request carries and the fields parsed into the profile. The other removes the
 * profile data and checks that runWith passes the resulting HTTP error to a View and still
 * completes.
 */
package com.norbevia.app

import android.os.Build
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.UserNotifications
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val server = StubServer()

    @Before
    fun startServer() {
        server.startForApp()
    }

    @After
    fun stopServer() = server.stop()

    private val getProfile get() = NorbeViaApplication.instance.koin.get<GetProfileOperation>()

    @Test
    fun everyRequestCarriesTheAppHeadersAndTheProfileIsTheServers() {
        val profile = getProfile(Unit).blockingFirst()

        // The profile call is the only request since the server started, so exactly one header map
        // exists.
        val headers = server.receivedHeaders.single()
        assertEquals("true", headers["x-client-app"])
        assertEquals("greenlight", headers["x-app-name"])
        assertEquals("6.2.60", headers["x-app-version"])
        assertEquals("36", headers["x-app-build"])
        assertEquals("1.1.0", headers["x-api-version"])
        // The OS header follows the SDK version Robolectric runs, not a fixed string.
        assertEquals(Build.VERSION.RELEASE, headers["x-os-version"])

        assertEquals("42", profile.id)
        assertEquals("Dana", profile.firstName)
        assertEquals(TimeZone.getTimeZone("America/Chicago"), profile.timezone)
        assertEquals(true, profile.notifications.allowPushes)
        assertEquals(UserNotifications.Time(7, 30), profile.notifications.initialTime)
    }

    @Test
    fun aFailingCallReachesTheViewAsAnError() {
        // With no profile data the server answers 404.
        server.data.remove("profile")
        val errors = mutableListOf<Throwable>()
        var completed = false
        val view = object : View {
            override fun setLoading(loading: Boolean) {}
            override fun showError(error: Throwable) { errors += error }
        }

        // The error callback rethrows, so the test fails if the error reaches the subscriber;
        // runWith must hand it to showError and complete instead.
        getProfile(Unit).runWith(view).subscribe({}, { throw it }, { completed = true })

        waitUntil { completed }
        assertEquals(404, (errors.single() as HttpException).code())
        assertTrue(server.receivedHeaders.isNotEmpty())
    }
}

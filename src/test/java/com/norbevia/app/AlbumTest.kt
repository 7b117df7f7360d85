/*
 * Drives the album list and album screens against StubServer. It checks the titles and photo
 * counts shown, opens an album and waits until Picasso has loaded each photo. It then adds an
 * album on the server and takes the list through stop and restart to see it reload.
 */
package com.norbevia.app

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.JsonParser
import com.norbevia.app.presentation.front.activity.AlbumActivity
import com.norbevia.app.presentation.front.activity.AlbumListActivity
import com.norbevia.stub.StubServer
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    /**
     * Each test instance starts its own server, and stopServer stops it after the test.
     */
    private val server = StubServer().startForApp()

    /**
     * A device creates the manifest's providers when the app starts; Robolectric does not.
     */
    @Before
    fun createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun listsTheAlbumsReloadsOnReturnAndOpensAnAlbumWithItsPhotos() {
        // The controller is kept so that the list's lifecycle can be driven again at the end.
        val controller = Robolectric.buildActivity(AlbumListActivity::class.java, openFromYou("Albums")).setup()
        val list = controller.get()
        // Albums load asynchronously, so the test waits for the last title before comparing the
        // whole screen.
        waitUntil { "Side" in texts(list.window.decorView) }
        // The back label and screen title come first, then each album's title and photo count,
        // with "1 photo" singular.
        assertEquals(listOf("Back", "Albums", "Front", "2 photos", "Side", "1 photo"), texts(list.window.decorView))

        (viewWithText(list.window.decorView, "Front")!!.parent as View).performClick()
        val album = Robolectric.buildActivity(AlbumActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val photos = album.findViewById<LinearLayout>(R.id.photos)
        assertEquals("Front", texts(album.window.decorView)[1])
        // "Front" has two photos, so the album lays out two image views.
        assertEquals(2, photos.childCount)
        // Picasso hands its results over in batches after a delay, so the clock has to move.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            (0 until photos.childCount).all { (photos.getChildAt(it) as ImageView).drawable != null }
        }

        // Changes the server's data directly, so the list can only show "Back" by fetching it
        // again.
        server.data["albums"].asJsonArray.add(JsonParser.parseString("{\"id\": 3, \"title\": \"Back\", \"photos\": []}"))
        // Leaving the screen and coming back is the path expected to reload the albums.
        controller.pause().stop().restart().resume()
        waitUntil { "Back" in texts(list.window.decorView) }
    }
}

/*
 * Pins down the runWith and handleWith Rx extensions against a View that records its calls.
 * Loading is set on and then off around the work. Errors go to showError and end the stream, or
 * pass on to the subscriber when showError is false. View calls land on the main thread even when
 * the subscription starts on another one. The runWith tests poll with waitUntil until the
 * subscriber has seen a result, while handleWith is checked right after subscribe.
 */
package com.norbevia.app

import android.os.Looper
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RunWithTest {
    /**
     * Keeps each view call, in order, as a string, so a test can compare the whole sequence.
     */
    private class RecordingView : View {
        val events = mutableListOf<String>()
        override fun setLoading(loading: Boolean) { events += "loading $loading" }
        override fun showError(error: Throwable) { events += "error ${error.message}" }
    }

    private val view = RecordingView()

    @Test
    fun showsLoadingWhileRunningAndClearsItAtTheResult() {
        val results = mutableListOf<Int>()
        Observable.just(7).runWith(view, showLoader = true).subscribe { results += it }
        waitUntil { results.isNotEmpty() }
        assertEquals(listOf(7), results)
        // Loading is switched on before the value is delivered and off after it.
        assertEquals("loading true", view.events.first())
        assertEquals("loading false", view.events.last())
    }

    @Test
    fun reportsAnErrorAndEndsQuietly() {
        var completed = false
        // The error callback rethrows, so the test fails if runWith passes the error on instead of
        // completing.
        Observable.error<Int>(IOException("offline")).runWith(view).subscribe({}, { throw it }, { completed = true })
        waitUntil { completed }
        // With default flags no loading calls are made; only the error is shown.
        assertEquals(listOf("error offline"), view.events)

        completed = false
        Observable.error<Int>(IOException("refused")).handleWith(view).subscribe({}, { throw it }, { completed = true })
        // handleWith needs no wait: the stream has completed by the time subscribe returns.
        assertEquals(true, completed)
        assertEquals("error refused", view.events.last())
    }

    @Test
    fun passesTheErrorOnWhenShowErrorIsFalse() {
        var received: Throwable? = null
        // With showError false, the view sees only the loading pair and the subscriber gets the
        // error itself.
        Observable.error<Int>(IOException("offline")).runWith(view, showLoad = true, showError = false).subscribe({}, { received = it })
        waitUntil { received != null }
        assertEquals("offline", received?.message)
        assertEquals(listOf("loading true", "loading false"), view.events)
    }

    @Test
    fun touchesTheViewOnTheMainThreadWhenSubscribedFromAnother() {
        val onMain = mutableListOf<Boolean>()
        val view = object : View {
            override fun setLoading(loading: Boolean) { onMain += Looper.myLooper() == Looper.getMainLooper() }
            override fun showError(error: Throwable) {}
        }
        // The subscription starts on a worker thread, and join waits for that thread to end. The
        // view calls must still reach the main looper.
        thread { Observable.just(7).runWith(view, showLoad = true).subscribe() }.join()
        waitUntil { onMain.size >= 2 }
        // Every recorded call, including at least the on and off pair, ran on the main thread.
        assertEquals(listOf(true), onMain.distinct())
    }
}

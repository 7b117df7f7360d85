/*
 * Checks that the Robolectric-created application has set itself as NorbeViaApplication.instance.
 * It also checks that the push receiver from its Koin graph is the same object that CloudFivePush
 * holds.
 */
package com.norbevia.app

import com.cloudfiveapp.push.CloudFivePush
import com.cloudfiveapp.push.PushMessageReceiver
import com.norbevia.app.presentation.NorbeViaApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun startsWithItsGraphAndHandsPushesToTheReceiver() {
        val app = RuntimeEnvironment.getApplication() as NorbeViaApplication
        assertSame(app, NorbeViaApplication.instance)
        val receiver = app.koin.get<PushMessageReceiver>()
        assertSame(receiver, CloudFivePush.receiver)
    }
}

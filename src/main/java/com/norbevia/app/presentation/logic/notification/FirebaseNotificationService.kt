/*
 * Receives Firebase Cloud Messaging callbacks and routes them between two push providers. A
 * refreshed token is sent to Intercom unless the application's isClient() returns true. Each
 * incoming message goes to Intercom when its data is recognised as an Intercom push; otherwise it
 * is turned into an Intent for the injected Cloud Five receiver.
 */
package com.norbevia.app.presentation.logic.notification

import com.cloudfiveapp.push.PushMessageReceiver
import com.norbevia.app.presentation.NorbeViaApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class FirebaseNotificationService : FirebaseMessagingService(), KoinComponent {
    private val intercomPushClient = IntercomPushClient()
    /**
     * Resolved lazily from Koin on first access, which happens on the first message that is not an
     * Intercom push.
     */
    private val cloudFiveHandler: PushMessageReceiver by inject()

    override fun onNewToken(refreshedToken: String) {
        if(!NorbeViaApplication.instance.isClient())
            intercomPushClient.sendTokenToIntercom(application, refreshedToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
        } else {
            cloudFiveHandler.onPushMessageReceived(remoteMessage.toIntent())
        }
    }
}

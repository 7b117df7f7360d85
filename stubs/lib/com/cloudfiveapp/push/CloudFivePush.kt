// Stand-in for CloudFive's push library (not served; its push service cannot be had here). It keeps
// the app's receiver, to which the app's FirebaseMessagingService hands each push.
package com.cloudfiveapp.push

import android.app.Application
import android.content.Intent

interface PushMessageReceiver {
    fun onPushMessageReceived(intent: Intent)
}

object CloudFivePush {
    var receiver: PushMessageReceiver? = null
        private set

    fun configure(application: Application, receiver: PushMessageReceiver) {
        this.receiver = receiver
    }
}

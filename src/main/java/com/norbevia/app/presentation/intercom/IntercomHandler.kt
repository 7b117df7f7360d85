/*
 * Connects the signed-in user to Intercom, gated by an auth flag that IntercomPreferences reports
 * through a callback. Registration runs only while that flag is false: it logs in with the user
 * id, and on success updates name and email, persists the preferences and finally calls success.
 * The help desk and push-token sending run only while the flag is true. Failures are only printed
 * and never reach the caller.
 */
package com.norbevia.app.presentation.intercom

import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.util.intercom.IntercomPreferences
import com.google.firebase.messaging.FirebaseMessaging
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

class IntercomHandler(val preferences: IntercomPreferences) {

    /**
     * success runs only after both login and the attribute update succeed; it is never called if
     * the flag is already true or either step fails.
     */
    fun register(userId: String, userName: String, userMail: String, success: () -> Unit) {
        preferences.isAuthSuccess { isAuth ->
            if (!isAuth) {
                val registration = Registration.create()
                    .withUserId(userId)
                Intercom.client().loginIdentifiedUser(
                    registration,
                    object : IntercomStatusCallback {
                        override fun onSuccess() {
                            println("#INTERCOM - Successful login")
                            privateUpdateInfo(userName, userMail, success)
                        }

                        override fun onFailure(intercomError: IntercomError) {
                            println("#INTERCOM - Failed login")
                        }
                    }
                )
            }
        }
    }

    private fun privateUpdateInfo(userName: String, userMail: String, success: () -> Unit) {
        val userAttributes = UserAttributes.Builder()
            .withName(userName)
            .withEmail(userMail)
            .build()
        Intercom.client().updateUser(
            userAttributes,
            object : IntercomStatusCallback {
                override fun onSuccess() {
                    // The persist callback only logs; success() is called right after without
                    // waiting for it.
                    preferences.persist { println("#INTERCOM - Persisted with Success") }
                    println("#INTERCOM - Successful Update")
                    success()
                }

                override fun onFailure(intercomError: IntercomError) {
                    println("#INTERCOM - Failed Update")
                }
            })
    }

    fun presentCarousel(id: String) {
        // Sends the Firebase push token to Intercom only while the stored auth flag is true.
        preferences.isAuthSuccess {
            if (it) {
                sendNotificationId()
            }
        }
    }

    fun logout() {
        // Clients never log out of Intercom; only non-client sessions call logout.
        if (!NorbeViaApplication.instance.isClient()) {
            Intercom.client().logout()
        }
    }

    fun presentHelpDesk() {
        preferences.isAuthSuccess { if (it) Intercom.client().present() }
    }

    /**
     * Fetches the Firebase token asynchronously and hands it to Intercom for push; a failed fetch
     * sends nothing.
     */
    fun sendNotificationId() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            val intercomPushManager = IntercomPushClient()
            if (it.isSuccessful) intercomPushManager.sendTokenToIntercom(NorbeViaApplication.instance, it.result!!)
        }
    }

}

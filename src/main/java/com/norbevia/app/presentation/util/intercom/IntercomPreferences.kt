/*
 * Keeps one flag in private preferences named "intercom". Both methods answer through callbacks
 * that run at once on the calling thread.
 */
package com.norbevia.app.presentation.util.intercom

import android.content.Context

/**
 * Whether the user's Intercom login has succeeded, kept across starts.
 */
class IntercomPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("intercom", Context.MODE_PRIVATE)

    fun isAuthSuccess(callback: (Boolean) -> Unit) = callback(preferences.getBoolean(AUTH_SUCCESS, false))

    /**
     * This flag is only ever set to true here.
     */
    fun persist(callback: () -> Unit) {
        preferences.edit().putBoolean(AUTH_SUCCESS, true).apply()
        callback()
    }

    private companion object {
        const val AUTH_SUCCESS = "auth_success"
    }
}

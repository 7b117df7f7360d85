package com.norbevia.app.presentation.util.extension

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.norbevia.app.R
import com.norbevia.app.presentation.front.activity.MainActivity

/**
 * Starts the app again from its main screen, as a new task.
 */
fun Activity.restartApp() {
    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}

/**
 * Asks whether to restart the app for a new time zone.
 */
fun Activity.askRestart(onRestart: () -> Unit) {
    AlertDialog.Builder(this)
            .setMessage(R.string.restart_message)
            .setPositiveButton(R.string.restart) { _, _ -> onRestart() }
            .setNegativeButton(R.string.later, null)
            .show()
}

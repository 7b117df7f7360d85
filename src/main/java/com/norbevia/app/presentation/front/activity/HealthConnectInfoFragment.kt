/*
 * Shows a dialog with an install button. The button opens a store page through an ACTION_VIEW
 * intent and then closes the dialog.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norbevia.app.databinding.FragmentHealthConnectBinding

/**
 * Shown when Samsung Health is picked on a device without Health Connect: offers its store page.
 */
class HealthConnectInfoFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentHealthConnectBinding.inflate(inflater, container, false).apply {
                install.setOnClickListener {
                    // A market: URI is handed to whichever app handles it. The dialog is dismissed
                    // right after the activity is started, so the dialog is gone when the user
                    // comes back.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.healthdata")))
                    dismiss()
                }
            }.root
}

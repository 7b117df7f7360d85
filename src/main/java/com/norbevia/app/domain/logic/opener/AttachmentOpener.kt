package com.norbevia.app.domain.logic.opener

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norbevia.app.domain.structure.model.Attachment

/**
 * Opens a message's file in whatever app views it.
 */
class AttachmentOpener(private val context: Context) {
    fun open(attachment: Attachment) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

package com.norbevia.app.domain.structure.request

import android.net.Uri
import io.reactivex.subjects.BehaviorSubject

/**
 * A local file to upload into one of the server's folders; the bytes sent so far and the total go to
 * [progress].
 */
data class UploadFileRequest(val file: Uri, val folder: String, val progress: BehaviorSubject<Pair<Long, Long>>)

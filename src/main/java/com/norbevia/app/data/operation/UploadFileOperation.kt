/*
 * Reads a picked content URI fully into memory and sends it as a multipart file part, with the
 * folder as a text part. The server's answer is mapped to a PostResource of its url. The body is
 * written in 8192-byte chunks, and after each chunk a (written, total) pair is pushed to the
 * request's progress subject.
 */
package com.norbevia.app.data.operation

import android.content.Context
import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.request.UploadFileRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Uploads the file's content, reporting the bytes written as they go, and answers where the server
 * keeps it.
 */
class UploadFileOperation(private val context: Context, private val api: NorbeViaApi) : Operation<UploadFileRequest, PostResource> {
    /**
     * Deferred, so the file is read and the body built on each subscription, not when invoke is
     * called.
     */
    override fun invoke(input: UploadFileRequest): Observable<PostResource> = Observable.defer {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(input.file)!!.use { it.readBytes() }
        val body = ProgressBody(MediaType.parse(resolver.getType(input.file) ?: "application/octet-stream"), bytes, input.progress)
        api.upload(RequestBody.create(MediaType.parse("text/plain"), input.folder),
                MultipartBody.Part.createFormData("file", input.file.lastPathSegment ?: "file", body))
                .map { PostResource(it.url) }
    }

    private class ProgressBody(private val type: MediaType?, private val bytes: ByteArray,
                               private val progress: BehaviorSubject<Pair<Long, Long>>) : RequestBody() {
        override fun contentType() = type

        override fun contentLength() = bytes.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            for (start in bytes.indices step CHUNK) {
                // The last chunk is shorter: 20000 bytes go as 8192, 8192 and 3616, reporting
                // 8192, 16384 and 20000 of 20000. An empty file writes and reports nothing.
                val count = minOf(CHUNK, bytes.size - start)
                sink.write(bytes, start, count)
                progress.onNext((start + count).toLong() to contentLength())
            }
        }
    }

    private companion object {
        const val CHUNK = 8192
    }
}

// Part of the stand-in backend (see StubServer.kt): uploaded files, kept in memory and served back.
package com.norbevia.stub

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.net.URLConnection

/** Each upload's folder, name and bytes, by its index. */
internal val StubServer.uploadRoutes: List<Route>
    get() = listOf(
        Regex("POST uploads") to { session, _ ->
            val files = HashMap<String, String>()
            session.parseBody(files)
            val name = session.parameters["file"]!!.single()
            // NanoHTTPD keeps a part with a content type (the folder's text/plain) as a file
            val folder = session.parameters["folder"]?.singleOrNull() ?: File(files["folder"]!!).readText()
            uploads += StubServer.Upload(folder, name, File(files["file"]!!).readBytes())
            JsonObject().apply { addProperty("url", "http://${session.headers["host"]}/api/uploads/${uploads.size - 1}/$name") }
        },
        Regex("GET uploads/(\\d+)/.*") to { _, match ->
            val upload = uploads.getOrNull(match.groupValues[1].toInt())
                ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no upload ${match.groupValues[1]}")
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, URLConnection.guessContentTypeFromName(upload.name),
                upload.bytes.inputStream(), upload.bytes.size.toLong())
        }
    )

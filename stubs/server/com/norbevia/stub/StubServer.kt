// Stand-in for the NorbeVia backend, which cannot be had here: a small in-memory server on this
// machine, seeded from stubs/server/seed.json, that answers the app's REST calls from its data.
package com.norbevia.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.util.Locale
import java.util.TimeZone

class StubServer(seed: File = File("stubs/server/seed.json")) : NanoHTTPD("localhost", 0) {
    class HttpError(val status: Response.Status, message: String) : Exception(message)

    private val gson = Gson()

    /** The data the server holds: the seed, then what the app sends. */
    val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject

    /** The headers of each request received, names in lower case. */
    val receivedHeaders = mutableListOf<Map<String, String>>()

    private val routes = listOf<Pair<Regex, (IHTTPSession, MatchResult) -> JsonElement>>(
        Regex("GET profile") to { _, _ -> record("profile") },
        Regex("GET configuration") to { _, _ -> record("configuration") },
        Regex("GET timezones") to { _, _ -> gson.toJsonTree(timezones()) }
    )

    /** Starts on a free port and points the app's URL settings at it. */
    fun startForApp(): StubServer {
        start(SOCKET_READ_TIMEOUT, false)
        System.setProperty("norbevia.api.url", "http://localhost:$listeningPort/api/")
        System.setProperty("norbevia.socket.url", "ws://localhost:$listeningPort/cable")
        return this
    }

    override fun serve(session: IHTTPSession): Response {
        synchronized(this) {
            receivedHeaders += session.headers
            val call = "${session.method} ${session.uri.removePrefix("/api/")}"
            return try {
                val (route, match) = routes.firstNotNullOfOrNull { (regex, route) -> regex.matchEntire(call)?.let { route to it } }
                    ?: throw HttpError(Response.Status.NOT_FOUND, "no route for $call")
                json(Response.Status.OK, route(session, match))
            } catch (error: HttpError) {
                json(error.status, JsonObject().apply { addProperty("error", error.message) })
            } catch (error: Exception) {
                json(Response.Status.INTERNAL_ERROR, JsonObject().apply { addProperty("error", error.toString()) })
            }
        }
    }

    private fun record(name: String): JsonElement =
        data.get(name) ?: throw HttpError(Response.Status.NOT_FOUND, "no $name")

    /** The time zones this machine knows, named by their long names. */
    private fun timezones() = TimeZone.getAvailableIDs().filter { it.contains('/') && !it.startsWith("Etc/") }.map {
        mapOf("id" to it, "name" to TimeZone.getTimeZone(it).getDisplayName(Locale.US))
    }

    private fun json(status: Response.Status, body: JsonElement) =
        newFixedLengthResponse(status, "application/json", gson.toJson(body))
}

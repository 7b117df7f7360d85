// Stand-in for the NorbeVia backend, which cannot be had here: a small in-memory server on this
// machine, seeded from stubs/server/seed.json, that answers the app's REST calls from its data.
package com.norbevia.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonArray
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.time.LocalDate
import java.util.Locale
import java.util.TimeZone
import javax.imageio.ImageIO

/** A route: the call ("METHOD path" under /api/) it matches, and its answer, JSON or a whole Response. */
typealias Route = Pair<Regex, (NanoHTTPD.IHTTPSession, MatchResult) -> Any>

class StubServer(seed: File = File("stubs/server/seed.json")) : NanoWSD("localhost", 0) {
    class HttpError(val status: Response.Status, message: String) : Exception(message)
    class Upload(val folder: String, val name: String, val bytes: ByteArray)

    internal val gson = Gson()

    /**
     * The data the server holds: the seed, then what the app sends. The seed's days are keyed by
     * their distance from the day the server starts; they are held by date. An account's own data
     * (profile, days, coach and thread) is under account_data; the top level holds account 1's and
     * what all accounts share.
     */
    val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject.apply {
        (listOf(this) + get("account_data")?.asJsonObject?.entrySet()?.map { it.value.asJsonObject }.orEmpty()).forEach { holder ->
            val days = JsonObject()
            holder.remove("days")?.asJsonObject?.entrySet()?.forEach { (offset, day) ->
                days.add(LocalDate.now().plusDays(offset.toLong()).toString(), day)
            }
            holder.add("days", days)
        }
        add("assigned_tasks", JsonArray())
    }

    /** The files uploaded, in the order received. */
    val uploads = mutableListOf<Upload>()

    /** The headers of each request received, names in lower case. */
    val receivedHeaders = mutableListOf<Map<String, String>>()

    private val routes = listOf<Route>(
        Regex("GET profile") to { _, _ -> own("profile") },
        Regex("GET configuration") to { _, _ -> record("configuration") },
        Regex("GET timezones") to { _, _ -> gson.toJsonTree(timezones()) },
        Regex("GET tasks") to { session, _ -> day(session.parameters["date"]!!.single()) },
        Regex("PUT tasks") to { session, _ -> updateTasks(body(session)) },
        Regex("GET streaks") to { _, _ -> JsonObject().apply { addProperty("result", streak()) } },
        Regex("GET streaks/share") to { session, _ ->
            JsonObject().apply { addProperty("url", "http://${session.headers["host"]}/api/streaks/image.png") }
        },
        Regex("GET streaks/image.png") to { _, _ -> streakImage(streak()) },
        Regex("GET permissions") to { _, _ -> JsonObject().apply { add("permissions", record("permissions")) } },
        Regex("GET clients/[^/]+/available_tasks") to { session, _ ->
            JsonArray().apply {
                record("client_tasks").asJsonArray.filter { it.asJsonObject["type"].asString == session.parameters["type"]?.single() }.forEach(::add)
            }
        },
        Regex("POST clients/([^/]+)/assigned_tasks") to { session, match -> assignTask(match.groupValues[1], body(session)) }
    ) + uploadRoutes + workoutRoutes + formRoutes + albumRoutes + messageRoutes + accountRoutes + connectedAppRoutes + communityRoutes

    /** Starts on a free port and points the app's URL settings at it; an idle connection (a quiet socket) stays open. */
    fun startForApp(): StubServer {
        start(0, false)
        System.setProperty("norbevia.api.url", "http://localhost:$listeningPort/api/")
        System.setProperty("norbevia.socket.url", "ws://localhost:$listeningPort/cable")
        return this
    }

    /** Calls ("METHOD path") whose answers wait until their latch opens, as on a slow network. */
    val held = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.CountDownLatch>()

    override fun serveHttp(session: IHTTPSession): Response {
        val call = "${session.method} ${session.uri.removePrefix("/api/")}"
        held[call]?.await()
        synchronized(this) {
            receivedHeaders += session.headers
            return try {
                val (route, match) = routes.firstNotNullOfOrNull { (regex, route) -> regex.matchEntire(call)?.let { route to it } }
                    ?: throw HttpError(Response.Status.NOT_FOUND, "no route for $call")
                when (val answer = route(session, match)) {
                    is Response -> answer
                    else -> json(Response.Status.OK, answer as JsonElement)
                }
            } catch (error: HttpError) {
                json(error.status, JsonObject().apply { addProperty("error", error.message) })
            } catch (error: Exception) {
                json(Response.Status.INTERNAL_ERROR, JsonObject().apply { addProperty("error", error.toString()) })
            }
        }
    }

    /** The open ActionCable sockets (CableSocket.kt). */
    internal val sockets = java.util.concurrent.CopyOnWriteArrayList<CableSocket>()

    override fun openWebSocket(handshake: IHTTPSession): WebSocket = CableSocket(this, handshake)

    internal fun body(session: IHTTPSession): JsonObject {
        val bytes = ByteArray(session.headers["content-length"]?.toInt() ?: 0)
        DataInputStream(session.inputStream).readFully(bytes)
        return JsonParser.parseString(String(bytes)).asJsonObject
    }

    /** The current account's days. */
    internal val days get() = own("days").asJsonObject

    internal fun day(date: String): JsonObject = days[date]?.asJsonObject
        ?: JsonParser.parseString("{\"lessons\": [], \"workouts\": [], \"tasks\": [], \"forms\": []}").asJsonObject

    /** Sets each task's status; a task the server does not hold is refused. */
    private fun updateTasks(request: JsonObject): JsonObject {
        val tasks = days.entrySet().flatMap { it.value.asJsonObject["tasks"].asJsonArray }.map { it.asJsonObject }
        request["items"].asJsonArray.map { it.asJsonObject }.forEach { item ->
            val task = tasks.find { it["answerId"].asString == item["answer_id"].asString }
                ?: throw HttpError(Response.Status.NOT_FOUND, "no task ${item["answer_id"].asString}")
            task.addProperty("status", item["status"].asString)
        }
        return JsonObject()
    }

    /** A day is complete when it has tasks or workouts and all of them are done. */
    private fun complete(date: LocalDate): Boolean {
        val day = day(date.toString())
        val done = day["tasks"].asJsonArray.map { it.asJsonObject["status"].asString == "done" } +
            day["workouts"].asJsonArray.map { it.asJsonObject["complete"]?.takeIf { c -> !c.isJsonNull }?.asBoolean == true }
        return done.isNotEmpty() && done.all { it }
    }

    /** The complete days in a row up to today, or up to yesterday while today is not complete. */
    private fun streak(): Int {
        var date = LocalDate.now().let { if (complete(it)) it else it.minusDays(1) }
        var count = 0
        while (complete(date)) {
            count++
            date = date.minusDays(1)
        }
        return count
    }

    /** A picture of the streak: one bar a day. */
    private fun streakImage(count: Int): Response {
        val image = BufferedImage(40 + 30 * count, 120, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(0x2E7D5B)
            fillRect(0, 0, image.width, image.height)
            color = Color(0xF29E38)
            repeat(count) { fillRect(20 + 30 * it, 20, 20, 80) }
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return newFixedLengthResponse(Response.Status.OK, "image/png", ByteArrayInputStream(bytes), bytes.size.toLong())
    }

    private fun assignTask(memberId: String, request: JsonObject): JsonObject {
        val task = record("client_tasks").asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == request["id"].asInt }
            ?: throw HttpError(Response.Status.NOT_FOUND, "no task ${request["id"]}")
        val assigned = task.deepCopy().apply {
            addProperty("member_id", memberId.toInt())
            add("due_date", request["due_date"])
        }
        data["assigned_tasks"].asJsonArray.add(assigned)
        return assigned
    }

    internal fun record(name: String): JsonElement =
        data.get(name) ?: throw HttpError(Response.Status.NOT_FOUND, "no $name")

    /** The current account's own record of this name, or the top level's. */
    internal fun own(name: String): JsonElement =
        data["account_data"]?.asJsonObject?.get(record("current_account").asString)?.asJsonObject?.get(name) ?: record(name)

    /** The time zones this machine knows, named by their long names. */
    private fun timezones() = TimeZone.getAvailableIDs().filter { it.contains('/') && !it.startsWith("Etc/") }.map {
        mapOf("id" to it, "name" to TimeZone.getTimeZone(it).getDisplayName(Locale.US))
    }

    internal fun json(status: Response.Status, body: JsonElement) =
        newFixedLengthResponse(status, "application/json", gson.toJson(body))
}

// Part of the stand-in backend (see StubServer.kt): the apps a user links, with small stand-ins for
// Terra's widget sessions and MacrosFirst's authorisation page, which cannot be had here. Both answer
// with a redirect to the link the app registers, as the real pages do when the user is done.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status

internal val StubServer.connectedAppRoutes: List<Route>
    get() = listOf(
        Regex("GET connected_apps") to { _, _ -> record("connected_apps") },
        Regex("POST connected_apps") to { session, _ -> connectApp(body(session)["resource"].asString, true) },
        Regex("POST connected_apps/macrosfirst") to { session, _ ->
            if (!issued("macrosfirst_codes").remove(body(session)["code"])) throw StubServer.HttpError(Status.UNAUTHORIZED, "unknown code")
            connectApp("MACROSFIRST", true)
        },
        Regex("DELETE connected_apps/(\\w+)") to { _, match -> connectApp(match.groupValues[1], false) },
        Regex("POST terra/widget_sessions") to { session, _ ->
            val request = body(session)
            if (request["dev_id"].asString.isBlank() || request["api_key"].asString.isBlank()) {
                throw StubServer.HttpError(Status.UNAUTHORIZED, "no developer credentials")
            }
            val sessions = issued("terra_sessions").apply { add(request["providers"]) }
            JsonObject().apply { addProperty("url", "http://${session.headers["host"]}/api/terra/widget/${sessions.size() - 1}") }
        },
        Regex("GET terra/widget/(\\d+)") to { _, match ->
            val app = issued("terra_sessions")[match.groupValues[1].toInt()].asString
            redirect("norbevia://connected_apps?user_id=terra-${match.groupValues[1]}&resource=$app")
        },
        Regex("GET macrosfirst/authorize") to { session, _ ->
            val code = "mf-${issued("macrosfirst_codes").size()}-${System.nanoTime()}"
            issued("macrosfirst_codes").add(code)
            redirect("${session.parameters["redirect_uri"]!!.single()}?code=$code")
        }
    )

private fun StubServer.connectApp(app: String, connected: Boolean): JsonObject {
    val item = record("connected_apps").asJsonArray.map { it.asJsonObject }.find { it["app"].asString.equals(app, ignoreCase = true) }
        ?: throw StubServer.HttpError(Status.NOT_FOUND, "no app $app")
    item.addProperty("connected", connected)
    return JsonObject()
}

/** What the server has handed out under the name, kept in its data. */
private fun StubServer.issued(name: String): JsonArray =
    data[name]?.asJsonArray ?: JsonArray().also { data.add(name, it) }

private fun redirect(location: String) = NanoHTTPD.newFixedLengthResponse(Status.REDIRECT, "text/plain", "").apply {
    addHeader("Location", location)
}

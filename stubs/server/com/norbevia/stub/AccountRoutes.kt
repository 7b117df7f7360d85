// Part of the stand-in backend (see StubServer.kt): profile settings, the session and the accounts
// the person can switch between.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD

internal val StubServer.accountRoutes: List<Route>
    get() = listOf(
        Regex("PUT profile") to { session, _ ->
            val request = body(session)
            own("profile").asJsonObject.apply { listOf("timezone", "automatic_timezone", "notifications").forEach { add(it, request[it]) } }
        },
        Regex("PUT profile/avatar") to { session, _ ->
            own("profile").asJsonObject.apply { add("avatar_url", body(session)["avatar_url"]) }
        },
        Regex("POST logout") to { _, _ ->
            data.remove("session")
            JsonObject()
        },
        Regex("POST session") to { _, _ ->
            JsonObject().apply { add("account_id", record("current_account")) }.also { data.add("session", it) }
        },
        Regex("GET accounts") to { session, _ ->
            val client = session.parameters["client_app"]?.single().toBoolean()
            JsonArray().apply { record("accounts").asJsonArray.filter { it.asJsonObject["client"].asBoolean == client }.forEach(::add) }
        },
        Regex("PUT accounts/current") to { session, _ ->
            val request = body(session)
            val account = record("accounts").asJsonArray.map { it.asJsonObject }
                .find { account -> listOf("id", "member_id", "coach_id").all { account[it] == request[it] } }
                ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no account ${request["id"]}")
            data.add("current_account", account["id"])
            account
        }
    )

// Part of the stand-in backend (see StubServer.kt): a workout of a day, performances, favourites,
// and moving a workout to another day.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.Response.Status.NOT_FOUND

/** Every workout the server holds, with its day's list of workouts. */
private val StubServer.workouts: List<Pair<JsonArray, JsonObject>>
    get() = days.entrySet().map { it.value.asJsonObject["workouts"].asJsonArray }
        .flatMap { day -> day.map { day to it.asJsonObject } }

private fun StubServer.workouts(id: String) = workouts.filter { it.second["id"].asString == id }
    .ifEmpty { throw StubServer.HttpError(NOT_FOUND, "no workout $id") }

internal val StubServer.workoutRoutes: List<Route>
    get() = listOf(
        Regex("POST workouts/performances") to { session, _ ->
            val exercises = workouts.flatMap { it.second["client_program_workout_blocks"].asJsonArray }
                .flatMap { it.asJsonObject["client_program_workout_exercises"].asJsonArray }.map { it.asJsonObject }
            body(session)["exercises"].asJsonArray.map { it.asJsonObject }.forEach { item ->
                exercises.filter { it["id"] == item["id"] }.ifEmpty { throw StubServer.HttpError(NOT_FOUND, "no exercise ${item["id"]}") }
                    .forEach { it.add("performance", item["performance"]) }
            }
            JsonObject()
        },
        Regex("GET workouts/(\\d+)") to { session, match ->
            day(session.parameters["date"]!!.single())["workouts"].asJsonArray.find { it.asJsonObject["id"].asString == match.groupValues[1] }
                ?: throw StubServer.HttpError(NOT_FOUND, "no workout ${match.groupValues[1]} that day")
        },
        Regex("PUT workouts/(\\d+)/favorite") to { session, match ->
            val favorite = body(session)["favorite"]
            workouts(match.groupValues[1]).forEach { it.second.add("favorite", favorite) }
            JsonObject()
        },
        Regex("PUT workouts/(\\d+)/date") to { session, match ->
            val date = body(session)["date"].asString
            val day = day(date).also { days.add(date, it) }
            workouts(match.groupValues[1]).forEach { (from, workout) ->
                from.remove(workout)
                day["workouts"].asJsonArray.add(workout)
            }
            JsonObject()
        }
    )

// Part of the stand-in backend (see StubServer.kt): forms with their questions and the answers
// given, and the client a coach acts for.
package com.norbevia.stub

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.Response.Status

internal val StubServer.formRoutes: List<Route>
    get() = listOf(
        Regex("GET forms/(\\d+)") to { _, match -> form(match.groupValues[1].toInt()) },
        Regex("POST forms/(\\d+)/answers") to { session, match -> saveAnswers(form(match.groupValues[1].toInt()), body(session)) },
        Regex("GET impersonated_client") to { _, _ -> record("impersonated_client") }
    )

private fun StubServer.form(id: Int): JsonObject =
    record("forms").asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == id }
        ?: throw StubServer.HttpError(Status.NOT_FOUND, "no form $id")

/**
 * Keeps each answer on its question, and who answered; the form is done on every day that gives it.
 */
private fun StubServer.saveAnswers(form: JsonObject, request: JsonObject): JsonObject {
    val questions = form["questions"].asJsonArray.map { it.asJsonObject }
    request["answers"].asJsonArray.map { it.asJsonObject }.map { answer ->
        val question = questions.find { it["id"].asInt == answer["question_id"].asInt }
            ?: throw StubServer.HttpError(Status.BAD_REQUEST, "no question ${answer["question_id"]} in form ${form["id"]}")
        question to answer["answer"]
    }.forEach { (question, answer) -> question.add("answer", answer) }
    form.add("answered_by", request["user_id"])
    days.entrySet().flatMap { it.value.asJsonObject["forms"].asJsonArray }.map { it.asJsonObject }
        .filter { it["id"].asInt == form["id"].asInt }.forEach { it.addProperty("complete", true) }
    return JsonObject()
}

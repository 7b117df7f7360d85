// Part of the stand-in backend (see StubServer.kt): progress photo albums; each photo is drawn in
// the colour the seed gives it.
package com.norbevia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal val StubServer.albumRoutes: List<Route>
    get() = listOf(
        Regex("GET albums") to { session, _ ->
            JsonArray().apply {
                albums().forEach { album ->
                    add(JsonObject().apply {
                        add("id", album["id"])
                        add("title", album["title"])
                        add("photos", JsonArray().apply {
                            repeat(album["photos"].asJsonArray.size()) {
                                add("http://${session.headers["host"]}/api/albums/${album["id"]}/photos/$it.png")
                            }
                        })
                    })
                }
            }
        },
        Regex("GET albums/(\\d+)/photos/(\\d+)\\.png") to { _, match ->
            val photo = albums().find { it["id"].asString == match.groupValues[1] }?.get("photos")?.asJsonArray
                ?.elementAtOrNull(match.groupValues[2].toInt())?.asJsonObject
                ?: throw StubServer.HttpError(NanoHTTPD.Response.Status.NOT_FOUND, "no photo ${match.groupValues[0]}")
            val image = BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = Color.decode(photo["color"].asString)
                fillRect(0, 0, image.width, image.height)
            }
            val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", bytes.inputStream(), bytes.size.toLong())
        }
    )

private fun StubServer.albums() = record("albums").asJsonArray.map { it.asJsonObject }

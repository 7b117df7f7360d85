// Part of the stand-in backend (see StubServer.kt): its ActionCable socket at /cable. It welcomes
// each connection, confirms channel subscriptions, ends them on unsubscribe and sends the broadcasts
// of their channels.
package com.norbevia.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

internal class CableSocket(private val server: StubServer, handshake: NanoHTTPD.IHTTPSession) : NanoWSD.WebSocket(handshake) {
    /** The identifiers (channel JSON) this connection subscribed to. */
    val identifiers = CopyOnWriteArraySet<String>()

    override fun onOpen() {
        server.sockets += this
        send("{\"type\":\"welcome\"}")
    }

    override fun onClose(code: NanoWSD.WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {
        server.sockets -= this
    }

    override fun onMessage(frame: NanoWSD.WebSocketFrame) {
        val command = JsonParser.parseString(frame.textPayload).asJsonObject
        val identifier = command["identifier"].asString
        val name = command["command"].asString
        if (name == "unsubscribe") identifiers -= identifier
        if (name != "subscribe") return
        identifiers += identifier
        send(server.gson.toJson(JsonObject().apply {
            addProperty("identifier", identifier)
            addProperty("type", "confirm_subscription")
        }))
    }

    override fun onPong(pong: NanoWSD.WebSocketFrame?) {}

    override fun onException(exception: IOException?) {}
}

/** Sends the message to every subscription of the channel with one of these ids. */
internal fun StubServer.broadcast(channel: String, ids: Set<String>, message: JsonObject) = sockets.forEach { socket ->
    socket.identifiers.filter {
        JsonParser.parseString(it).asJsonObject.let { id -> id["channel"].asString == channel && id["id"]?.asString in ids }
    }.forEach { identifier ->
        socket.send(gson.toJson(JsonObject().apply {
            addProperty("identifier", identifier)
            add("message", message)
        }))
    }
}

// Stand-in for actioncable-client-kotlin (com.vinted), which is not served: the members the app
// calls, speaking ActionCable's JSON protocol over OkHttp's WebSocket.
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URI

private val gson = Gson()

object ActionCable {
    fun createConsumer(uri: URI, options: Consumer.Options = Consumer.Options()) = Consumer(uri, options)
}

/**
 * A server-side channel and its parameters; the identifier is their JSON.
 */
class Channel(channel: String, params: Map<String, Any?> = emptyMap()) {
    val identifier: String = gson.toJson(mapOf("channel" to channel) + params)
}

class Subscription internal constructor(internal val identifier: String) {
    /** Receives each message the server broadcasts to the channel, parsed from JSON (numbers as Double). */
    var onReceived: ((data: Any?) -> Unit)? = null
}

class Consumer internal constructor(private val uri: URI, private val options: Options) {
    class Options {
        val connection = ConnectionOptions()
    }

    class ConnectionOptions {
        /** Sent as the handshake's query parameters. */
        var query: Map<String, String>? = null
    }

    val subscriptions = Subscriptions()
    private var socket: WebSocket? = null

    /** True from connect() until the socket closes or fails. */
    @Volatile
    var isOpen = false
        private set

    inner class Subscriptions {
        internal val all = mutableListOf<Subscription>()

        /** Subscribes now when connected, else once the connection opens. */
        fun create(channel: Channel): Subscription = synchronized(this@Consumer) {
            Subscription(channel.identifier).also {
                all += it
                socket?.let { socket -> subscribe(socket, it) }
            }
        }

        /** Stops delivering to the subscription; the channel is left once no subscription of it remains. */
        fun remove(subscription: Subscription) = synchronized(this@Consumer) {
            all -= subscription
            if (all.none { it.identifier == subscription.identifier }) {
                socket?.send(gson.toJson(mapOf("command" to "unsubscribe", "identifier" to subscription.identifier)))
            }
        }
    }

    fun connect() {
        val url = HttpUrl.get(uri.toString().replaceFirst("ws", "http")).newBuilder()
                .apply { options.connection.query?.forEach { (name, value) -> addQueryParameter(name, value) } }.build()
        isOpen = true
        OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@Consumer) {
                socket = webSocket
                subscriptions.all.forEach { subscribe(webSocket, it) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = gson.fromJson(text, Map::class.java)
                if (message["type"] != null) return
                val receivers = synchronized(this@Consumer) { subscriptions.all.filter { it.identifier == message["identifier"] } }
                receivers.forEach { it.onReceived?.invoke(message["message"]) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                isOpen = false
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isOpen = false
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isOpen = false
            }
        })
    }

    private fun subscribe(socket: WebSocket, subscription: Subscription) {
        socket.send(gson.toJson(mapOf("command" to "subscribe", "identifier" to subscription.identifier)))
    }
}

package com.norbevia.app.domain.presentation.socket

import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Consumer
import java.net.URI

/**
 * Where the live socket is and whom it speaks for (sent as the handshake's query).
 */
data class SocketConnection(val tokenInfo: Map<String, String>, val socketUrl: String)

/**
 * The app's one ActionCable connection, shared by every channel subscription.
 */
object SocketPresenter {
    lateinit var consumer: Consumer
        private set

    fun isConnected(): Boolean = ::consumer.isInitialized && consumer.isOpen

    fun onConnected(tokenInfo: Map<String, String>, socketUrl: String) {
        consumer = ActionCable.createConsumer(URI(socketUrl), Consumer.Options().apply { connection.query = tokenInfo })
        consumer.connect()
    }
}

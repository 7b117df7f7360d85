/*
 * Conversation screen contract. The view supplies the request, timezone, socket settings and
 * streams of loads, clicks, typing, sends and GIF queries. The presenter answers with rows, GIF
 * results, scrolling, the send button state and upload progress. Rows are a flat list of Item that
 * mixes day headers, own and others' messages, and footers.
 */
package com.norbevia.app.domain.presentation.message

import android.net.Uri
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.presentation.socket.SocketConnection
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date
import java.util.TimeZone

interface MessageListView : View {
    val request: GetMessageListRequest
    val loadNewTrigger: Observable<Unit>
    val loadMoreTrigger: Observable<Unit>
    val itemClickTrigger: Observable<Item>
    val messageInputTrigger: Observable<String>
    val messageSendTrigger: Observable<Unit>
    val fileSendTrigger: Observable<FileToSend>
    val gifSendTrigger: Observable<GifInfo>
    val loadGifsTrigger: Observable<Unit>
    /**
     * An ObservableSource, matching the parameter type of the combineLatest helper.
     */
    val gifSearchQuerySubject: ObservableSource<String>

    fun getTimezone(): TimeZone

    /**
     * SocketConnection's token map and URL match the two parameters of
     * SocketPresenter.onConnected.
     */
    fun getSocketConnection(): SocketConnection

    fun displayItems(items: List<Item>)

    fun displayGifItems(items: List<Gif>)

    fun scrollToBottom(animated: Boolean)

    fun setUserInformation(name: String, image: String?)

    fun setSendEnabled(enabled: Boolean)

    fun setMessage(text: String)

    fun notifyProgress(progress: Long, total: Long)

    fun checkNotificationDisabled()

    fun broadcastClientBadge(count: String)

    /**
     * A picked file and, for a recording, its length.
     */
    data class FileToSend(val path: Uri, val duration: Long?)

    sealed class Item {
        data class Header(val day: CalendarDay) : Item()
        data class OwnMessage(val id: String, val content: MessageList.Content) : Item()
        // Only others' messages carry an avatar URL, and it may be null.
        data class OtherMessage(val id: String, val content: MessageList.Content, val avatarUrl: String?) : Item()
        data class Footer(val name: String, val date: Date, val isCoach: Boolean) : Item()
    }
}

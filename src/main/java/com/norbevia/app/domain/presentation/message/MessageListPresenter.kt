/*
 * Drives a message thread screen. It loads pages of messages on demand, merges in sent texts,
 * uploaded files, picked GIFs and messages pushed over a socket channel, and renders the result as
 * day headers, own messages, other people's messages and sender footers. Inside onSubscribed,
 * pagesSubject holds every loaded page and is the single shared state: page loads, send results
 * and socket pushes each emit a new page list into it, and listObservable turns that list into
 * view items. A companion-level disposable keeps only the latest screen's channel listener. GIF
 * pages are loaded separately and packed into rows of three by aspect ratio.
 */
package com.norbevia.app.domain.presentation.message

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.extension.threadWith
import com.norbevia.app.domain.logic.opener.AttachmentOpener
import com.norbevia.app.domain.presentation.socket.SocketPresenter
import com.norbevia.app.domain.structure.model.Attachment
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.GifsList
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.Page
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.TimeZones
import com.norbevia.app.domain.structure.request.AddMessageRequest
import com.norbevia.app.domain.structure.request.GetGifsListRequest
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.domain.structure.request.GetPageRequest
import com.norbevia.app.domain.structure.request.UploadFileRequest
import com.vinted.actioncable.client.kotlin.Channel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Each Operation is invoked like a function and wrapped by runWith, which receives the view plus
 * flags for transparency, skeleton and keyboard hiding.
 */
class MessageListPresenter(
        private val attachmentOpener: AttachmentOpener,
        private val getMessageListOperation: Operation<GetPageRequest<GetMessageListRequest>, Page<MessageList>>,
        private val addMessageOperation: Operation<AddMessageRequest, List<MessageList.Item>>,
        private val uploadFileOperation: Operation<UploadFileRequest, PostResource>,
        private val getGifsListOperation: Operation<GetGifsListRequest, GifsList>)
    : Presenter<MessageListView>() {

    companion object {
        /**
         * Used for both the first page request and every load-more request.
         */
        const val PAGE_SIZE = 16

        /** Ends the thread's channel subscription of the screen that subscribed last. */
        private var threadSubscription: Disposable? = null
    }

    /**
     * All subjects are local to this call, so each subscription of a view starts from empty pages
     * and an empty GIF grid.
     */
    override fun onSubscribed(view: MessageListView) {
        // The empty default matters: the page-request stream shows the skeleton only while this
        // list is empty, and the send streams filter out empty lists, so sends made before the
        // first page arrives are dropped.
        val pagesSubject: BehaviorSubject<List<Page<MessageList>>> = BehaviorSubject.createDefault(emptyList())
        // Receives values only from socket pushes, so only pushed messages drive the
        // scroll-to-bottom stream below.
        val newPagesSubject: BehaviorSubject<List<Page<MessageList>>> = BehaviorSubject.createDefault(emptyList())
        // Text, file and GIF sends all funnel into this one subject, so they share one
        // add-and-merge path.
        val addMessageSubject: BehaviorSubject<AddMessageRequest> = BehaviorSubject.create()
        // Carries the URL and duration of each finished upload until it is turned into a file
        // message.
        val sendFileSubject: BehaviorSubject<PostResource> = BehaviorSubject.create()
        val pageRequestSubject: BehaviorSubject<GetPageRequest<GetMessageListRequest>> = BehaviorSubject.create()
        val progressSubject: BehaviorSubject<Pair<Long, Long>> = BehaviorSubject.create()

        /**
         * State data
         */
        val request = view.request
        // Holds the metadata of the last loaded GIF page (type, next position, query), which the
        // next load reads to choose its position.
        val gifsListSubject = BehaviorSubject.createDefault(GifsList(emptyList(), ""))
        val gifsGridSubject = BehaviorSubject.createDefault<List<Gif>>(emptyList())
        // Pages are sorted by ascending pageNumber, so reversing them puts the highest page number
        // first. For pages [0, 1, 2] the flat list is page 2's items, then 1, then 0. The timezone
        // is read again on every emission.
        val listObservable = pagesSubject.map { pages -> pages.reversed().flatMap { it.content.items } }
                .map { listToItems(it, view.getTimezone()) }
                .distinctUntilChanged()
        // Same mapping as listObservable, but fed only by socket pushes.
        val listObservableNewItems = newPagesSubject.map { pages -> pages.reversed().flatMap { it.content.items } }
                .map { listToItems(it, view.getTimezone()) }
                .distinctUntilChanged()

        gifsGridSubject
                .map {
                    val gifList = it.toMutableList()
                    // Adds a header only when the grid has items and does not already start with
                    // one. For [row a, row b] the view gets [header, a, b]; an empty grid stays
                    // empty. The header is never written back into gifsGridSubject.
                    if (it.isNotEmpty() && it[0] !is Gif.GifHeader) {
                        gifList.add(0, Gif.GifHeader())
                    }
                    gifList
                }
                .subscribe { view.displayGifItems(it) }
                .disposedBy(view)


        /**
         * Subscribers
         */
        listObservable.threadWith(view)
                .subscribe { view.displayItems(it) }
                .disposedBy(view)

        // Scrolls before displaying, so a pushed message moves the list to the bottom.
        listObservableNewItems.threadWith(view)
                .doOnNext {
                    view.scrollToBottom(true)
                }
                .subscribe { view.displayItems(it) }
                .disposedBy(view)

        // Each send result is merged with the latest pages through addMessages, which appends into
        // index 0. pagesSubject has a default value, so a merge always has a page list to pair
        // with.
        val addMessage = addMessageSubject
                .flatMap { addMessageOperation(it).runWith(view, isTransparent = true, withKeyboardHiding = true) }
                .withLatestFrom(pagesSubject) { messages, pages ->
                    addMessages(messages, pages)
                }
        // The merged list is fed back into pagesSubject, which re-renders through listObservable.
        addMessage
                .doOnNext {
                    view.scrollToBottom(true)
                    view.checkNotificationDisabled()
                    view.setLoading(false)
                }
                .subscribe(pagesSubject)

        // The page list is captured when the request arrives, so the skeleton is shown only for
        // the very first load. The request's origin travels with the result for the coach check
        // below.
        pageRequestSubject
                .withLatestFrom(pagesSubject) { listRequest, pages ->
                    getMessageListOperation(listRequest)
                            .runWith(view, isTransparent = true, withSkeleton = pages.isEmpty(), withKeyboardHiding = true)
                            .map { Pair(Pair(it, pages), listRequest.origin) }
                }
                .flatMap { it }
                .map { (pagePair, listRequest) ->

                    val (page, pages) = pagePair

                    // Only coach requests that carry a name update the user information; client
                    // requests leave it unchanged.
                    when (listRequest) {
                        is GetMessageListRequest.Coach -> {
                            listRequest.name?.let { name ->
                                view.setUserInformation(name, listRequest.userImage)
                            }
                        }
                        else -> Unit
                    }
                    view.hideSkeleton()
                    val newPages = pages.toMutableList()
                    newPages.add(page)
                    // Sorting keeps the list in ascending page order after each append, so index 0
                    // is the lowest page number: pages [0, 1] plus page 2 give [0, 1, 2].
                    newPages.sortedBy { it.pageNumber }
                }
                .doOnNext {
                    // Only the first two loaded pages scroll to the bottom; later load-more pages
                    // do not.
                    if (it.size <= 2) {
                        view.scrollToBottom(true)
                    }
                 }
                .subscribe(pagesSubject)

        // A refresh always asks for page 0 of the view's current request.
        view.loadNewTrigger
                .map { GetPageRequest(view.request, pageNumber = 0, pageSize = PAGE_SIZE) }
                .subscribe(pageRequestSubject)

        // Requests the page after the last (highest) loaded one, and only if a page exists and the
        // last one is not marked isLast. With pages [0, 1] and page 1 not last, page 2 is
        // requested.
        view.loadMoreTrigger
                .withLatestFrom(pagesSubject) { _, pages -> pages }
                .filter { pages -> pages.isNotEmpty() && !pages.last().isLast }
                .map { pages -> GetPageRequest(view.request, pageNumber = pages.last().pageNumber + 1, pageSize = PAGE_SIZE) }
                .subscribe(pageRequestSubject)

        // Headers and footers carry no content and are dropped. Attachments keep their name, while
        // images and videos open with an empty name; other content kinds do not open anything.
        view.itemClickTrigger
                .flatMap {
                    when (it) {
                        is MessageListView.Item.OwnMessage -> Observable.just(it.content)
                        is MessageListView.Item.OtherMessage -> Observable.just(it.content)
                        else -> Observable.empty<MessageList.Content>()
                    }
                }
                .flatMap {
                    when (it) {
                        is MessageList.Content.Attachment -> Observable.just(Pair(it.name, it.url))
                        is MessageList.Content.Image -> Observable.just(Pair("", it.url))
                        is MessageList.Content.Video -> Observable.just(Pair("", it.url))
                        else -> Observable.empty<Pair<String, String>>()
                    }
                }
                .map { Attachment(it.first, it.second) }
                .subscribe(attachmentOpener::open)
                .disposedBy(view)

        // The send button is enabled only for input that is not blank.
        view.messageInputTrigger
                .map { it.isNotBlank() }
                .subscribe {
                    view.setSendEnabled(it)
                }
                .disposedBy(view)

        // Takes the latest input text and the content of the last page in the list. The input
        // field is cleared before the request is emitted.
        view.messageSendTrigger
                .withLatestFrom(view.messageInputTrigger) { _, text -> text }
                .withLatestFrom(pagesSubject.filter { it.isNotEmpty() })
                .map { (text, pages) ->
                    view.setMessage("")
                    AddMessageRequest.Text(view.request, pages.last().content, text)
                }
                .subscribe(addMessageSubject)

        //Send files
        progressSubject
                .map { (progress, total) ->
                    view.notifyProgress(progress, total)
                }
                .subscribe()

        // Each file is uploaded with progressSubject, through which the operation can report
        // progress to view.notifyProgress. A failed upload resets the progress to 0 of 0. A
        // successful upload feeds its URL and the picked file's duration into sendFileSubject.
        view.fileSendTrigger
                .flatMap {
                    uploadFileOperation(UploadFileRequest(it.path, "organization_messages", progressSubject))
                            .runWith(view, true, withSkeleton = false, withKeyboardHiding = false)
                            .map { uploadedFile ->
                                view.setLoading(false)
                                sendFileSubject.onNext(PostResource(uploadedFile.url, it.duration))
                            }
                            .doOnError { view.notifyProgress(0, 0) }
                }
                .subscribe()

        // A finished upload becomes a file message on the shared send path, but only once a page
        // has loaded.
        sendFileSubject
                .withLatestFrom(pagesSubject.filter { it.isNotEmpty() })
                .map { (file, pages) ->
                    addMessageSubject.onNext(AddMessageRequest.File(view.request, pages.last().content, file))
                }
                .subscribe()

        //gifs
        //button tap
        view.gifSendTrigger
                .withLatestFrom(pagesSubject.filter { it.isNotEmpty() })
                .map { (gif, pages) ->
                    AddMessageRequest.GIF(view.request, pages.last().content, gif)
                }
                .subscribe(addMessageSubject)

        // Messages pushed through the socket channel of this thread
        val threadId = when (request) {
            is GetMessageListRequest.Client -> "CLIENT"
            is GetMessageListRequest.Coach -> request.conversationId
        }

        // The channel is keyed by the thread id: "CLIENT" for client requests and the conversation
        // id for coach requests.
        val socketChannel = Channel("MessageThreadChannel", mapOf("id" to threadId))
        // Connects with the view's token and socket URL only when no connection exists yet.
        if (!SocketPresenter.isConnected()) {
            SocketPresenter.onConnected(view.getSocketConnection().tokenInfo, view.getSocketConnection().socketUrl)
        }
        // The earlier channel subscription ends when the screen subscribes again, so the thread keeps one
        // listener, which also counts on the tab while another tab shows.
        val subscriptions = SocketPresenter.consumer.subscriptions
        // threadSubscription is in the companion object, so it is shared by every presenter
        // instance. Creating a listener on any screen removes the previous one.
        subscriptions.create(socketChannel).also {
            threadSubscription?.dispose()
            threadSubscription = Disposables.fromAction { subscriptions.remove(it) }
        }.onReceived = { data ->
                    var newItem: MessageList.Item? = null
                    (data as MutableMap<String, Any>).let {
                        // Only "new_message" actions are handled. Other actions leave newItem
                        // null, so no badge is sent.
                        if (it["action"] as String == "new_message") {
                            val message = it["message"] as MutableMap<String, Any>
                            val receivedItem = messageToItem(message, threadId)
                            newItem = receivedItem
                            val newMessages = arrayOf(receivedItem)
                            // The pushed item is appended to the page at index 0. distinct drops
                            // it if an equal item is already there, for example one added by a
                            // send result. When no page has loaded yet, the push is dropped.
                            val list = pagesSubject.value?.toMutableList()
                            list?.let { uList ->
                                if (uList.size != 0) {
                                    val page = uList[0]
                                    val newContent = page.content.copy(items = page.content.items.let {
                                       val newList = it.toMutableList()
                                       newList.addAll(newMessages)
                                       newList.distinct()
                                   })
                                   val newPage = page.copy(content = newContent)
                                    uList[0] = newPage
                                    // The same list goes first to newPagesSubject, which scrolls
                                    // and displays, and then to pagesSubject, so later merges and
                                    // sends see the pushed message.
                                    newPagesSubject.onNext(list)
                                    pagesSubject.onNext(list)
                                }
                            }
                        }
                    }
                    if (threadId == "CLIENT" && newItem != null) {
                            // The badge is sent only in the client thread and only for messages
                            // the user did not write. The count is cast from Double and truncated
                            // to Int.
                            newItem?.let {
                                if (!it.isOwn) {
                                    val totalUnread = (data["badgetCount"] as Double).toInt()
                                    view.broadcastClientBadge(totalUnread.toString())
                                }
                            }
                    }
                }

            //gifs list
            view.loadGifsTrigger
                    .withLatestFrom(gifsListSubject, view.gifSearchQuerySubject) { _, gifsList, query -> Pair(gifsList, query) }
                    .flatMap { pair ->
                        getGifsListOperation(GetGifsListRequest(
                                query = pair.second,
                                position = if (pair.second.isBlank() && pair.first.type != GifInfo.QueryType.TRENDING) ""
                                else pair.first.nextPosition))
                                .runWith(view, isTransparent = true, withSkeleton = false, withKeyboardHiding = true)
                                .map {
                                    // Stores each loaded page so the next load can read its
                                    // nextPosition. A blank query uses an empty position unless
                                    // the previous listing was trending; any other query uses the
                                    // stored nextPosition.
                                    gifsListSubject.onNext(it)
                                    it
                                }
                                .map { Pair(it, pair.first) }
            }.withLatestFrom(gifsGridSubject) { gifsPair, currentGifs ->
                        val (loaded, previous) = gifsPair
                        val gifs = ArrayList<Gif>()
                        // Keep the already shown gifs when the new page continues the same listing
                        if (loaded.type == GifInfo.QueryType.TRENDING && previous.type == GifInfo.QueryType.TRENDING
                                || loaded.type == GifInfo.QueryType.SEARCH && previous.type == GifInfo.QueryType.SEARCH
                                && loaded.searchQuery == previous.searchQuery) {
                            // && binds tighter than ||, so the shown rows are kept when both pages
                            // are trending, or when both are searches with the same query. Any
                            // other combination replaces the grid with the new rows.
                            gifs.addAll(currentGifs)
                        }
                        gifs.addAll(sortGifItemsForDisplaying(loaded.items))
                        gifs
                    }
                    .subscribe(gifsGridSubject)
    }

    /**
     * Transformations
     */
    private fun sortGifItemsForDisplaying(items: List<GifInfo>): List<Gif> {
        // Builds rows of three greedily while more than three items remain; the rest become one
        // final row. Seven items give rows of 3, 3 and 1, and six give rows of 3 and 3.
        val sortedItems = ArrayList<Gif>()
        val itemsToSort = items.toMutableList()
        while (itemsToSort.size > 3) {
            val item = getThreeBestItemsForRow(itemsToSort)
            sortedItems.add(item)
            item.gifsInfo.forEach {
                // remove deletes the first element equal to each chosen item. The three chosen
                // indices are distinct because the third is searched from index 2.
                itemsToSort.remove(it)
            }
        }
        if (itemsToSort.isNotEmpty()) {
            val lastItems = itemsToSort.map { it }
            sortedItems.add(Gif.GifItem(lastItems))
        }
        return sortedItems
    }

    /**
     * The first two items are fixed, and the third is the one from index 2 onward whose
     * width/height ratio brings the row's sum closest to 3. With ratios 1.0 and 0.8, candidates
     * 1.5 and 1.1 deviate by 0.3 and 0.1, so 1.1 wins. The caller passes at least four items.
     */
    private fun getThreeBestItemsForRow(items: List<GifInfo>): Gif.GifItem {
        val ratio = FloatArray(items.size)
        for (i in 0 .. items.lastIndex) {
            ratio[i] = items[i].width.toFloat() / items[i].height
        }
        var bestIndex = 0
        // The first candidate that deviates by less than 100 replaces the start value. Because the
        // comparison is strict, ties keep the earlier index.
        var bestResult = 100f
        for (i in 2 .. items.lastIndex) {
            var result = 3 - (ratio[0] + ratio[1] + ratio[i])
            if (abs(result) < bestResult){
                bestResult = abs(result)
                bestIndex = i
            }
        }
        return Gif.GifItem(listOf(items[0], items[1], items[bestIndex]))
    }


    /**
     * Adds a day header before the first message and at every calendar-day change in the given
     * timezone. Own messages are emitted as they are. Other messages are grouped by sender name
     * and day.
     */
    private fun listToItems(list: List<MessageList.Item>, timezone: TimeZone): List<MessageListView.Item> {
        val newList = ArrayList<MessageListView.Item>()
        list.forEachIndexed { index, item ->
            val previousMessage = list.getOrNull(index - 1)
            val nextMessage = list.getOrNull(index + 1)

            val day = CalendarDay(item.date, timezone)
            if (previousMessage == null || CalendarDay(previousMessage.date, timezone) != day) {
                newList.add(MessageListView.Item.Header(day))
            }

            if (item.isOwn) {
                newList.add(MessageListView.Item.OwnMessage(
                        id = item.id,
                        content = item.content
                ))
            } else {
                // True when the next message has the same name on the same day. Such a message
                // gets no footer and no avatar, so only the last one in a run gets them, with its
                // footer placed before it. For A, A, B from others on one day the output is:
                // header, A without avatar, footer A, A with avatar, footer B, B with avatar.
                var isLast = nextMessage != null && nextMessage.name == item.name
                        && CalendarDay(nextMessage.date, timezone) == day

                if (!isLast) {
                    newList.add(MessageListView.Item.Footer(item.name, item.date, item.isCoach))
                }

                newList.add(MessageListView.Item.OtherMessage(
                        id = item.id,
                        content = item.content,
                        avatarUrl = if (!isLast) item.avatarUrl else null
                ))
            }
        }
        return newList
    }

    /**
     * pages must be non-empty, because index 0 is read. Messages are appended to the end of page
     * 0's items, once: the socket may have brought an equal item first.
     */
    private fun addMessages(messages: List<MessageList.Item>, pages: List<Page<MessageList>>): List<Page<MessageList>> {
        // Works on a copy, so the list already held by pagesSubject is not changed in place.
        val newPages = pages.toMutableList()
        val lastPage = newPages[0]
        val newList = lastPage.content.items.toMutableList()
        newList.addAll(messages)
        val page = lastPage.copy(
                content = lastPage.content.copy(items = newList.distinct())
        )
        newPages.set(0, page)
        return newPages
    }

    /**
     * Builds an item from a socket payload. The first true flag picks the content kind, in the
     * order image, video, audio, GIF, then text. The id is the numeric id truncated, plus "-",
     * plus "content" for media: id 42.0 gives "42-" for text and "42-content" for an image.
     */
    private fun messageToItem(message: Map<String, Any>, threadId: String): MessageList.Item {
        var attachmentId = "${(message["id"] as Double).toInt()}-"
        var imageUrl: String

        val content = when {
            message["has_image"] as Boolean -> {
                imageUrl = message["image_url"] as String
                // The image preview reuses the same image_url as the full image.
                val previewUrl = message["image_url"] as String
                attachmentId += "content"
                MessageList.Content.Image(imageUrl, previewUrl)
            }
            message["has_video"] as Boolean -> {
                imageUrl = message["image_url"] as String
                attachmentId += "content"
                MessageList.Content.Video(imageUrl)
            }
            message["has_audio"] as Boolean -> {
                // An audio message without a duration gets 0 seconds.
                val duration = if (message.containsKey("duration")) message["duration"] as Double else 0f
                imageUrl = message["image_url"] as String
                attachmentId += "content"
                MessageList.Content.Audio(imageUrl, duration.toInt())
            }
            // A missing or blank gif_url falls through to text.
            !(message["gif_url"] as String?).isNullOrBlank() -> {
                val previewUrl = message["gif_url"] as String
                attachmentId += "content"
                MessageList.Content.GIF(previewUrl)
            }
            else -> {
                val text = message["mobile_body"] as String
                MessageList.Content.Text(text)
            }
        }

        val name = "${message["first_name"] as String} ${message["last_name"] as String}"
        val avatarUrl = message["avatar_url"] as String
        // The pattern has no zone field and the formatter is set to UTC. parse reads only the
        // first 23 characters (date, T, time with milliseconds), so the appended "Z" and anything
        // after it are ignored.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
            timeZone = TimeZones.UTC
        }
        val date = dateFormatter.parse((message["created_at"] as String).substring(0, 23) + "Z")!!
        val isCoach = message["participant_type"] == "COACH"
        // In the client thread the user's own messages are the non-coach ones; in a coach thread
        // they are the coach's.
        val isOwn = if (threadId == "CLIENT") !isCoach else isCoach
        return MessageList.Item(attachmentId, name, date, avatarUrl, content, isCoach, isOwn)
    }
}

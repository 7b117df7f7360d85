/*
 * Chat operations: reading a page of a thread, sending a text, file or GIF message, and browsing
 * GIFs. Message DTOs go through MessageDTO.toItem with the thread's request, so sent and fetched
 * messages get the same ids and sides. The conversation id comes from the private extension
 * property on GetMessageListRequest.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.model.AddMessageDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.model.GifsList
import com.norbevia.app.domain.structure.model.MessageList
import com.norbevia.app.domain.structure.model.Page
import com.norbevia.app.domain.structure.request.AddMessageRequest
import com.norbevia.app.domain.structure.request.GetGifsListRequest
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.domain.structure.request.GetPageRequest
import io.reactivex.Observable

/** The client's own thread has no conversation id; a coach names the conversation. */
private val GetMessageListRequest.conversationId get() = (this as? GetMessageListRequest.Coach)?.conversationId

class GetMessageListOperation(private val api: NorbeViaApi) : Operation<GetPageRequest<GetMessageListRequest>, Page<MessageList>> {
    /**
     * The page number is echoed from the request rather than the response, and last_page tells the
     * caller whether to ask for more.
     */
    override fun invoke(input: GetPageRequest<GetMessageListRequest>): Observable<Page<MessageList>> =
            api.getMessages(input.origin.conversationId, input.pageNumber, input.pageSize).map { page ->
                Page(MessageList(page.messages.map { it.toItem(input.origin) }), input.pageNumber, page.last_page)
            }
}

class AddMessageOperation(private val api: NorbeViaApi) : Operation<AddMessageRequest, List<MessageList.Item>> {
    /**
     * The request's kind picks the body field: text sets body, a file sets file_url and duration,
     * and a GIF sets gif_url.
     */
    override fun invoke(input: AddMessageRequest): Observable<List<MessageList.Item>> = api.addMessage(input.request.conversationId,
            when (input) {
                is AddMessageRequest.Text -> AddMessageDTO(body = input.text)
                is AddMessageRequest.File -> AddMessageDTO(file_url = input.file.url, duration = input.file.duration)
                is AddMessageRequest.GIF -> AddMessageDTO(gif_url = input.gif.url)
            }).map { messages -> messages.map { it.toItem(input.request) } }
}

class GetGifsListOperation(private val api: NorbeViaApi) : Operation<GetGifsListRequest, GifsList> {
    /**
     * A blank query fetches trending GIFs and any other query searches; the query and the next
     * cursor are kept in the result for the following page.
     */
    override fun invoke(input: GetGifsListRequest): Observable<GifsList> = api.getGifs(input.query, input.position).map { gifs ->
        GifsList(gifs.results.map { GifInfo(it.url, it.width, it.height) }, gifs.next,
                if (input.query.isBlank()) GifInfo.QueryType.TRENDING else GifInfo.QueryType.SEARCH, input.query)
    }
}

/*
 * A chat screen that feeds its presenter through Rx subjects and is driven back through the
 * MessageListView methods. User actions such as reaching either end of a list, typing, sending,
 * picking a file or GIF, searching GIFs and tapping a row are pushed into subjects exposed as the
 * view's triggers. The presenter subscribes in onCreated and unsubscribes in onDestroying, and in
 * between it calls the display methods to fill the message list, GIF panel, header and upload bar.
 * Some of those calls arrive from other threads, which is why notifyProgress posts its work to the
 * view.
 */
package com.norbevia.app.presentation.front.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentMessagelistBinding
import com.norbevia.app.databinding.ItemGifBinding
import com.norbevia.app.domain.presentation.message.MessageListPresenter
import com.norbevia.app.domain.presentation.message.MessageListView
import com.norbevia.app.domain.presentation.socket.SocketConnection
import com.norbevia.app.domain.structure.model.Gif
import com.norbevia.app.domain.structure.model.GifInfo
import com.norbevia.app.domain.structure.request.GetMessageListRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.MessageListAdapter
import com.norbevia.app.presentation.front.base.BaseFragment
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import java.util.TimeZone

/**
 * A message thread: the client's thread with the coach (handed the client's id), or a coach's
 * conversation (handed its GetMessageListRequest.Coach).
 */
class MessageListFragment : BaseFragment<FragmentMessagelistBinding>(), MessageListView {
    companion object {
        const val BADGE_ACTION = "com.norbevia.app.MESSAGES_BADGE"
        const val BADGE_COUNT = "count"
        /**
         * Request code that ties the file picker's result back to onActivityResult.
         */
        private const val PICK_FILE = 1
    }

    private val presenter by inject<MessageListPresenter>()

    override val fragmentLayout = R.layout.fragment_messagelist
    /**
     * Lazy, so the arguments are read on first use rather than at construction; with no Coach
     * argument, the thread is the client's own.
     */
    override val request by lazy { extra<GetMessageListRequest.Coach>() ?: GetMessageListRequest.Client }

    private val loadNew = PublishSubject.create<Unit>()
    private val loadMore = PublishSubject.create<Unit>()
    private val itemClicks = PublishSubject.create<MessageListView.Item>()
    /**
     * The BehaviorSubjects keep their latest value, starting from empty text, so the presenter
     * gets the current input and GIF query even though it subscribes later. The PublishSubjects
     * only emit to current subscribers.
     */
    private val input = BehaviorSubject.createDefault("")
    private val sends = PublishSubject.create<Unit>()
    private val files = PublishSubject.create<MessageListView.FileToSend>()
    private val gifSends = PublishSubject.create<GifInfo>()
    private val gifLoads = PublishSubject.create<Unit>()
    private val gifQuery = BehaviorSubject.createDefault("")

    override val loadNewTrigger: Observable<Unit> = loadNew
    override val loadMoreTrigger: Observable<Unit> = loadMore
    override val itemClickTrigger: Observable<MessageListView.Item> = itemClicks
    override val messageInputTrigger: Observable<String> = input
    override val messageSendTrigger: Observable<Unit> = sends
    override val fileSendTrigger: Observable<MessageListView.FileToSend> = files
    override val gifSendTrigger: Observable<GifInfo> = gifSends
    override val loadGifsTrigger: Observable<Unit> = gifLoads
    override val gifSearchQuerySubject: Observable<String> = gifQuery

    /**
     * Lazy, because requireContext needs the fragment to be attached.
     */
    private val adapter by lazy { MessageListAdapter(requireContext(), itemClicks::onNext) }
    /**
     * Picking a GIF hides the panel before the send is emitted.
     */
    private val gifAdapter = GifAdapter {
        binding.gifContainer.root.isVisible = false
        gifSends.onNext(it)
    }

    override fun onCreated() {
        // stackFromEnd keeps short threads at the bottom, next to the input, and reaching the top
        // of the list emits loadMore.
        binding.messages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messages.adapter = adapter
        binding.messages.onScrolledTo(-1) { loadMore.onNext(Unit) }
        binding.input.doAfterTextChanged { input.onNext(it.toString()) }
        binding.send.setOnClickListener { sends.onNext(Unit) }
        binding.attach.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE) }
        binding.gif.setOnClickListener {
            // Whenever the panel is toggled while the GIF list is empty, a page is requested.
            binding.gifContainer.root.isVisible = !binding.gifContainer.root.isVisible
            if (gifAdapter.itemCount == 0) gifLoads.onNext(Unit)
        }
        with(binding.gifContainer) {
            gifs.layoutManager = LinearLayoutManager(requireContext())
            gifs.adapter = gifAdapter
            gifs.onScrolledTo(1) { gifLoads.onNext(Unit) }
            search.doAfterTextChanged {
                // The query is emitted before the load, so a load that reads the latest query sees
                // the new text.
                gifQuery.onNext(it.toString())
                gifLoads.onNext(Unit)
            }
        }
        // Subscribed last, after every listener is in place.
        presenter.subscribe(this)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen, including the first showing, asks for new messages.
        loadNew.onNext(Unit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick that carries a uri is sent; a cancelled picker returns
        // RESULT_CANCELED, and nothing is emitted.
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK && uri != null) files.onNext(MessageListView.FileToSend(uri, null))
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    /** Calls back when a scroll in the direction (-1 up, 1 down) reaches the list's end. */
    private fun RecyclerView.onScrolledTo(direction: Int, action: () -> Unit) = addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy times direction is positive only when the scroll moves in that direction:
            // scrolling up gives dy -12, and -12 times -1 is 12. The action then runs only if the
            // list can scroll no further that way.
            if (dy * direction > 0 && !recyclerView.canScrollVertically(direction)) action()
        }
    })

    override fun getTimezone(): TimeZone = TimeZone.getDefault()

    /**
     * user_id comes from a String argument, or empty text when none was given; the socket url is
     * looked up in Koin under the name socketUrl.
     */
    override fun getSocketConnection() = SocketConnection(mapOf("user_id" to extra<String>().orEmpty()),
            NorbeViaApplication.instance.koin.instanceRegistry.resolve(
                    InstanceRequest("socketUrl", String::class, null, emptyParameterDefinition())))

    /** A list that showed its last row keeps showing it. */
    override fun displayItems(items: List<MessageListView.Item>) {
        // Measured before the update, because afterwards canScrollVertically would reflect the new
        // rows.
        val atBottom = !binding.messages.canScrollVertically(1)
        adapter.setItems(items)
        if (atBottom) scrollToBottom(false)
    }

    override fun displayGifItems(items: List<Gif>) = gifAdapter.setItems(items)

    override fun scrollToBottom(animated: Boolean) {
        // An empty list has no last index, and itemCount - 1 would be -1.
        if (adapter.itemCount == 0) return
        if (animated) binding.messages.smoothScrollToPosition(adapter.itemCount - 1) else binding.messages.scrollToPosition(adapter.itemCount - 1)
    }

    override fun setUserInformation(name: String, image: String?) {
        binding.userInformation.isVisible = true
        binding.userName.text = name
        // A null or blank image leaves the view's current picture.
        if (!image.isNullOrBlank()) Glide.with(binding.userImage).load(image).into(binding.userImage)
    }

    override fun setSendEnabled(enabled: Boolean) {
        binding.send.isEnabled = enabled
    }

    override fun setMessage(text: String) = binding.input.setText(text)

    /** Shown while a file uploads; (0, 0) when it failed. The upload reports from its own thread. */
    override fun notifyProgress(progress: Long, total: Long) {
        // post runs the update on the main thread.
        binding.uploadProgress.post {
            binding.uploadProgress.max = total.toInt()
            binding.uploadProgress.progress = progress.toInt()
            // For example, 50 of 200 shows the bar, 200 of 200 hides it, and 0 of 0 hides it too.
            binding.uploadProgress.isVisible = progress < total
        }
    }

    override fun checkNotificationDisabled() {
        // Checks the app-wide notification setting, not a single channel.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            Toast.makeText(requireContext(), R.string.messages_notifications_off, Toast.LENGTH_LONG).show()
        }
    }

    /** The socket calls this from its own thread; MainActivity shows the count on the Messages tab. */
    override fun broadcastClientBadge(count: String) {
        // Uses the application rather than the fragment, so sending does not need an attached
        // context.
        LocalBroadcastManager.getInstance(NorbeViaApplication.instance).sendBroadcast(Intent(BADGE_ACTION).putExtra(BADGE_COUNT, count))
    }

    /**
     * The GIF grid: its header, then rows of up to three GIFs, each as wide as its shape.
     */
    private class GifAdapter(private val onClick: (GifInfo) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {
        private var items: List<Gif> = emptyList()

        fun setItems(items: List<Gif>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is Gif.GifHeader) R.layout.item_gif_header else R.layout.item_gif

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Header rows have nothing to bind.
            val row = items[position] as? Gif.GifItem ?: return
            val binding = holder.binder as ItemGifBinding
            // Each row has three fixed slots, and slots beyond the row's GIFs are hidden so a
            // recycled row drops earlier ones.
            listOf(binding.first, binding.second, binding.third).forEachIndexed { index, view ->
                val gif = row.gifsInfo.getOrNull(index)
                view.isVisible = gif != null
                if (gif != null) {
                    (view.layoutParams as LinearLayout.LayoutParams).weight = gif.width.toFloat() / gif.height
                    Glide.with(view).load(gif.url).into(view)
                    view.setOnClickListener { onClick(gif) }
                }
            }
        }
    }
}

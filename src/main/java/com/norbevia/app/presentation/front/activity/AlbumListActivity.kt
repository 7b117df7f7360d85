/*
 * Lists the client's albums and opens the one tapped, in the album-list view role. The activity
 * pushes reload signals and tapped albums into two subjects that the presenter reads. The
 * presenter answers through displayList and openAlbum. The presenter subscribes only after the
 * adapter is set, so displayList's adapter!! always finds one.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentAlbumlistBinding
import com.norbevia.app.databinding.ItemAlbumBinding
import com.norbevia.app.domain.presentation.album.AlbumListPresenter
import com.norbevia.app.domain.presentation.album.AlbumListView
import com.norbevia.app.domain.structure.model.AlbumList
import com.norbevia.app.domain.structure.request.GetAlbumListRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The client's progress photo albums; a row opens its album. The list reloads each time the
 * screen starts.
 */
class AlbumListActivity : BaseActivity<FragmentAlbumlistBinding>(), AlbumListView {
    private val presenter by inject<AlbumListPresenter>()
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.fragment_albumlist
    override val request = GetAlbumListRequest()

    /**
     * A PublishSubject keeps no past values, so a reload sent before the presenter subscribes is
     * lost.
     */
    private val reloads = PublishSubject.create<Unit>()
    private val clicks = PublishSubject.create<AlbumList.Album>()
    /**
     * The adapter reads this list directly. displayList replaces it and then notifies the adapter,
     * so the two steps must happen together.
     */
    private var albums: List<AlbumList.Album> = emptyList()

    override val reloadTrigger: Observable<Unit> = reloads
    override val itemClickTrigger: Observable<AlbumList.Album> = clicks

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.albums_title)) { finish() }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount() = albums.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    BaseViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                val album = albums[position]
                (holder.binder as ItemAlbumBinding).apply {
                    title.text = album.title
                    count.text = resources.getQuantityString(R.plurals.album_photos, album.photos.size, album.photos.size)
                    // The listener is set on every bind, so a recycled row sends the album now at
                    // its position, not the album it held before.
                    root.setOnClickListener { clicks.onNext(album) }
                }
            }
        }
        presenter.subscribe(this)
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, so returning from an album refreshes the list.
        reloads.onNext(Unit)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun displayList(list: AlbumList) {
        albums = list.items
        // Every row is redrawn, because the old and new lists are not compared.
        binding.recycler.adapter!!.notifyDataSetChanged()
    }

    /**
     * The album goes to AlbumActivity through the serializer, as a one-element parameter list.
     */
    override fun openAlbum(album: AlbumList.Album) =
            startActivity(parametersSerializer.write(Intent(this, AlbumActivity::class.java), listOf(album)))
}

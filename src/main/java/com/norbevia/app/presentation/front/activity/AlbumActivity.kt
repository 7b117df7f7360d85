/*
 * Shows one album passed in the intent: its title in a compact toolbar whose back action closes
 * the screen, and its photos as images added in the album's order.
 */
package com.norbevia.app.presentation.front.activity

import android.widget.ImageView
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityAlbumBinding
import com.norbevia.app.domain.structure.model.AlbumList
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject

/**
 * The plain album screen: the album it was handed, its title and its photos.
 */
class AlbumActivity : BaseActivity<ActivityAlbumBinding>() {
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.activity_album

    override fun onCreated() {
        // The album must be in the intent; !! throws if it is missing.
        val album = parametersSerializer.read(intent, AlbumList.Album::class)!!
        binding.toolbarView.configure(ToolbarType.Compact, album.title) { finish() }
        album.photos.forEach {
            // adjustViewBounds lets each view take its photo's aspect ratio.
            val photo = ImageView(this).apply { adjustViewBounds = true }
            binding.photos.addView(photo)
            Picasso.get().load(it).into(photo)
        }
    }

    /**
     * Nothing to release, as this screen holds no subscriptions.
     */
    override fun onDestroying() {}
}

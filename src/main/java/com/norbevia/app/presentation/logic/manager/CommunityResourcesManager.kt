package com.norbevia.app.presentation.logic.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.util.extension.toPx
import com.squareup.picasso.Picasso

/**
 * The pictures of posts and comments (one in the post image, more in the carousel), the preview of a
 * link in the text, and the options of the viewer's own posts. Picasso's requests are tagged with the
 * screen, so onDestroy cancels them.
 */
class CommunityResourcesManager(private val context: Context) {

    fun displayImage(imageView: ImageView, resource: PostResource, view: View, fit: Boolean = false) {
        view.visibility = View.VISIBLE
        Picasso.get().load(resource.url).tag(context).apply { if (fit) fit().centerInside() }.into(imageView)
    }

    fun onDestroy() {
        Picasso.get().cancelTag(context)
    }

    fun processResources(
        resources: List<PostResource>,
        root: View,
        container: ViewGroup,
        carousel: LinearLayout,
        isComment: Boolean,
        onClick: (PostResource) -> Unit,
        postImage: ImageView?
    ) {
        carousel.removeAllViews()
        val single = postImage != null && resources.size == 1
        postImage?.isVisible = single
        carousel.isVisible = !single && resources.isNotEmpty()
        val size = (if (isComment) 120 else 200).toPx.toInt()
        resources.forEach { resource ->
            val image = if (single) postImage!! else ImageView(context).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                carousel.addView(it, LinearLayout.LayoutParams(size, size).apply { marginEnd = 8.toPx.toInt() })
            }
            displayImage(image, resource, image)
            image.setOnClickListener { onClick(resource) }
        }
    }

    fun formatRichLinks(post: Post, root: View, preview: TextView, container: ViewGroup) {
        val url = post.description?.let { Patterns.WEB_URL.matcher(it) }?.takeIf { it.find() }?.group()
        preview.isVisible = url != null
        url?.let {
            val uri = Uri.parse(if (it.contains("://")) it else "https://$it")
            preview.text = "${uri.host}\n$it"
            preview.setOnClickListener { root.context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        }
    }

    /**
     * Shows the container only when it holds a picture or a link preview.
     */
    fun handleContainer(post: Post, container: ViewGroup, preview: TextView, carousel: LinearLayout, postImage: ImageView?) {
        if (post.resources.isNullOrEmpty()) {
            carousel.isVisible = false
            postImage?.isVisible = false
        }
        container.isVisible = !post.resources.isNullOrEmpty() || preview.isVisible
    }

    fun adjustSizeContainer(container: ViewGroup, carousel: LinearLayout) {
        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        carousel.removeAllViews()
    }

    /**
     * Every post and comment has its options (Report, and Edit on your own).
     */
    fun enableOwnership(options: View, post: Post, onOption: (Post) -> Unit) {
        options.isVisible = true
        options.setOnClickListener { onOption(post) }
    }

    /**
     * One dot per picture, shown (with the line above it) when the carousel holds more than one.
     */
    fun enableIndicator(resources: List<PostResource>?, indicator: TextView, carousel: LinearLayout, separator: View) {
        val count = resources?.size ?: 0
        indicator.isVisible = count > 1
        separator.isVisible = count > 1
        indicator.text = List(count) { "●" }.joinToString(" ")
    }
}

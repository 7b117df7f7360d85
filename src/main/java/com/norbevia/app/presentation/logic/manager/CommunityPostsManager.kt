/*
 * Binds one community post into its item view: config runs a fixed sequence that fills the body
 * text with mentions rendered as HTML, author, date, likes, comment counts, attached resources and
 * rich link previews, separators and the owner options menu. Resource and like rendering goes to
 * the two injected managers. This class keeps only the pinned-visibility flag, which
 * changePinnedVisibility toggles and each later config call reads first to decide whether the
 * whole item is hidden.
 */
package com.norbevia.app.presentation.logic.manager

import android.graphics.Typeface
import android.view.View
import com.norbevia.app.R
import com.norbevia.app.data.util.extension.toHTML
import com.norbevia.app.databinding.CommunityPostItemBinding
import com.norbevia.app.domain.presentation.communities.CommunityPostItem
import com.norbevia.app.domain.presentation.communities.PostItem
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.util.DateFormatter
import com.squareup.picasso.Picasso
import androidx.core.text.HtmlCompat

class CommunityPostsManager(private val resourcesManager: CommunityResourcesManager,
                            private val likesManager: CommunityLikesManager) {
    /**
     * Null until the first toggle, which means items are shown; toggling then sets false, and
     * later toggles alternate between true and false, so null never comes back.
     */
    private var showPinnedPosts: Boolean? = null
    private val mentionsHandler = MentionsHandler()

    fun config(
        items: List<CommunityPostItem>,
        post: Post,
        viewBinding: CommunityPostItemBinding,
        position: Int,
        onOptions: (post: Post) -> Unit,
        // On comments callback
        onComment: ((Post) -> Unit)?,
        // On like callback
        onLike: (Post) -> Unit,
        // On resource click callback, pass the clicked resource
        onResourceClick: (PostResource) -> Unit,
        onUsersLikeList: ((Post) -> Unit)?
    ) {
        // A hidden item returns before any binding, so its views keep whatever an earlier bind
        // left in them.
        if (handlePinnedPosts(viewBinding)) return

        presentPostContent(post, viewBinding)

        customizeName(viewBinding)

        likesManager.formatLikes(post, viewBinding, onLike)

        formatComments(post, viewBinding, onComment, onUsersLikeList)

        formatAvatar(post, viewBinding)

        handlePostResources(post, viewBinding, onResourceClick)

        resourcesManager.enableIndicator(
            post.resources,
            viewBinding.carouselIndicator,
            viewBinding.carousel,
            viewBinding.topSeparator
        )

        resourcesManager.formatRichLinks(
            post,
            viewBinding.root,
            viewBinding.preview,
            viewBinding.contentContainer
        )

        resourcesManager.handleContainer(
            post,
            viewBinding.contentContainer,
            viewBinding.preview,
            viewBinding.carousel,
            viewBinding.postImage
        )

        // position is this post's index in items and is used to inspect the entry that follows it.
        displayEndSeparator(items, position, viewBinding)

        handlePreviousCommentButton(onComment, viewBinding, post)

        resourcesManager.enableOwnership(viewBinding.options, post, onOptions)
    }

    private fun handlePreviousCommentButton(
        onComment: ((Post) -> Unit)?,
        viewBinding: CommunityPostItemBinding,
        post: Post
    ) {
        // Without a comment callback the button is always gone. With one, it shows only from 3
        // comments up: 2 comments hides it, 3 shows it.
        onComment?.let {
            viewBinding.previousComments.visibility =
                if (!hidePreviousCommentsButton(post)) View.VISIBLE else View.GONE
            viewBinding.previousComments.setOnClickListener {
                onComment(post)
            }
        } ?: run {
            viewBinding.previousComments.visibility = View.GONE
        }
    }

    private fun handlePinnedPosts(viewBinding: CommunityPostItemBinding): Boolean {
        showPinnedPosts?.let {
            if (!it) {
                viewBinding.root.visibility = View.GONE
                return true
            }
        }
        // Reset on every shown bind, because a view bound earlier may still be GONE from a hidden
        // pass.
        viewBinding.root.visibility = View.VISIBLE

        return false
    }

    private fun customizeName(viewBinding: CommunityPostItemBinding) {
        viewBinding.name.typeface = Typeface.DEFAULT_BOLD
    }

    private fun handlePostResources(
        post: Post,
        viewBinding: CommunityPostItemBinding,
        onResourceClick: (PostResource) -> Unit
    ) {
        post.resources?.let { resources ->
            resourcesManager.processResources(
                resources,
                viewBinding.root,
                viewBinding.contentContainer,
                viewBinding.carousel,
                false,
                onResourceClick,
                viewBinding.postImage
            )
        }

        // Covers both a null and an empty list; an empty list has still gone through
        // processResources above before the container is resized.
        if (post.resources == null || post.resources!!.isEmpty()) {
            resourcesManager.adjustSizeContainer(viewBinding.contentContainer, viewBinding.carousel)
        }
    }

    private fun presentPostContent(
        post: Post,
        viewBinding: CommunityPostItemBinding
    ) {
        // Mentions are merged into the description first; the result is then converted to HTML and
        // parsed so that CSS colour styles in it take effect.
        val text = mentionsHandler.handleMentions(post.description, post.mentions)

        viewBinding.content.text = HtmlCompat.fromHtml(text.toHTML(), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
    }

    private fun hidePreviousCommentsButton(post: Post) = post.commentsCount < 3

    private fun formatAvatar(
        post: Post,
        view: CommunityPostItemBinding
    ) {
        Picasso.get().load(post.user?.avatarUrl).into(view.avatar)
        view.name.text = post.user?.name
        // createdAt is shown as relative time through a formatter built from the view's context on
        // each bind.
        view.date.text = DateFormatter(view.root.context).formatRelativeTime(post.createdAt)
    }

    private fun formatComments(
        post: Post,
        view: CommunityPostItemBinding,
        onComment: ((Post) -> Unit)?,
        onUsersLikeList: ((Post) -> Unit)?
    ) {
        view.comment.text = view.root.resources.getString(R.string.community_comment)
        // Listeners are attached even when the callback is null, and a tap then does nothing.
        view.likeCount.setOnClickListener {
            onUsersLikeList?.invoke(post)
        }

        if (post.commentsCount > 0) {
            view.commentsCount.visibility = View.VISIBLE
            // Singular only for exactly one: 1 gives "1 comment" and 4 gives "4 comments".
            view.commentsCount.text = StringBuilder().append(post.commentsCount)
                .append(if (post.commentsCount == 1) " comment" else " comments")
                .toString()
        } else {
            view.commentsCount.visibility = View.GONE
        }

        view.commentsCount.setOnClickListener {
            onComment?.invoke(post)
        }

        view.commentContainer.setOnClickListener {
            onComment?.invoke(post)
        }
    }

    private fun displayEndSeparator(
        items: List<CommunityPostItem>,
        position: Int,
        view: CommunityPostItemBinding
    ) {
        // The thin separator shows when the next entry is not a PostItem, for example items
        // [PostItem, comment] at position 0, or when this is the only entry. Otherwise the full
        // separator shows, which includes the last entry of a longer list.
        if (isNextItemAComment(items, position) || isSingleItem(items)) {
            view.thinSeparator.visibility = View.VISIBLE
            view.separator.visibility = View.GONE
        } else {
            view.thinSeparator.visibility = View.GONE
            view.separator.visibility = View.VISIBLE
        }
    }

    private fun isNextItemAComment(items: List<CommunityPostItem>, position: Int): Boolean {
        val relativePosition = position + 1
        // The size check treats the last position as having no following comment instead of
        // indexing past the end.
        return (relativePosition < items.size && items[relativePosition] !is PostItem)
    }

    private fun isSingleItem(items: List<CommunityPostItem>): Boolean {
        return items.size == 1
    }

    /**
     * Cycles from the initial null to false (hidden), then true, then false again. Only items
     * bound after the call are affected.
     */
    fun changePinnedVisibility() {
        showPinnedPosts = showPinnedPosts?.let {
            !it
        } ?: false
    }
}

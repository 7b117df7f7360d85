/*
 * Binds one comment or reply row in a community post list. It fills in the author, relative date,
 * avatar, mention-processed HTML content, attached resources, rich links, likes, the reply action
 * and the options menu. Resource layout and ownership checks go to CommunityResourcesManager, and
 * like counts and like state go to CommunityLikesManager. The neighbouring item in the list
 * decides whether a divider shows. isReply indents the row and switches the avatar size. The click
 * listeners capture this post, so binding the row again replaces them.
 */
package com.norbevia.app.presentation.logic.manager

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import androidx.core.text.HtmlCompat
import com.norbevia.app.R
import com.norbevia.app.data.util.extension.toHTML
import com.norbevia.app.databinding.CommunityCommentItemBinding
import com.norbevia.app.domain.presentation.communities.CommunityPostItem
import com.norbevia.app.domain.presentation.communities.PostFooter
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.util.DateFormatter
import com.norbevia.app.presentation.util.extension.getAttributeColor
import com.norbevia.app.presentation.util.extension.getPointsDimension
import com.norbevia.app.presentation.util.extension.getResourceColor
import com.norbevia.app.presentation.util.extension.setMargins
import com.norbevia.app.presentation.util.extension.toPx
import com.squareup.picasso.Picasso

class CommunityCommentsManager(
    private val resourcesManager: CommunityResourcesManager,
    private val likesManager: CommunityLikesManager
) {

    private val mentionsHandler = MentionsHandler()

    /**
     * Call this on every bind, where position is this row's index in items. Most views are set for
     * both the on and the off case, so a recycled row does not keep the previous post's state.
     */
    fun config(
        items: List<CommunityPostItem>,
        post: Post,
        viewBinding: CommunityCommentItemBinding,
        position: Int,
        onOption: (post: Post) -> Unit,
        onResourceClick: (item: PostResource) -> Unit,
        onLike: (post: Post) -> Unit,
        onUsersLikeList: ((post: Post) -> Unit)?,
        onReply: ((post: Post) -> Unit)?,
        isReply: Boolean
    ) {
        val nextPosition = position + 1

        viewBinding.name.typeface = Typeface.DEFAULT_BOLD
        viewBinding.name.text = post.user?.name
        viewBinding.date.text =
            DateFormatter(viewBinding.root.context).formatRelativeTime(post.createdAt)

        Picasso.get()
            .load(post.user?.avatarUrl)
            .into(viewBinding.avatar)

        val content = mentionsHandler.handleMentions(
            post.description,
            post.mentions
        )

        viewBinding.content.text =
            HtmlCompat.fromHtml(
                content.toHTML(),
                HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
            )
        // Hidden when the raw description is null or empty, whatever the mention handling
        // produced.
        viewBinding.content.visibility =
            if (post.description.isNullOrEmpty()) View.GONE else View.VISIBLE


        // The default tint is the comment colour; it is overwritten with white below when the post
        // has at least one resource.
        val drawable = viewBinding.root.context.getDrawable(R.drawable.background_comment)
        viewBinding.postBackground.background = drawable
        viewBinding.postBackground.background.setTint(
            viewBinding.root.context.getColor(R.color.comment_color)
        )

        post.resources?.let { resources ->
            if (resources.isNotEmpty()) {
                viewBinding.postBackground.background.setTint(
                    viewBinding.root.context.getColor(R.color.exo_white)
                )
                resourcesManager.processResources(
                    resources,
                    viewBinding.root,
                    viewBinding.commentsContentContainer,
                    viewBinding.commentCarrousel,
                    true,
                    onResourceClick,
                    null
                )
            }
        }

        // The fixed 250-pixel height applies only when resources is null; an empty list leaves the
        // height as it was.
        if (post.resources == null) {
            viewBinding.commentsContentContainer.layoutParams.height = 250
        }

        resourcesManager.formatRichLinks(
            post,
            viewBinding.root,
            viewBinding.previewOnComment,
            viewBinding.commentsContentContainer
        )

        resourcesManager.handleContainer(
            post,
            viewBinding.commentsContentContainer,
            viewBinding.previewOnComment,
            viewBinding.commentCarrousel,
            null
        )

        // The divider shows only when the next item is a PostFooter. With position 2 and four
        // items, items[3] decides; on the last row nextPosition equals size and the divider is
        // hidden.
        if (nextPosition < items.size && items[nextPosition] is PostFooter) {
            viewBinding.commentDivider.visibility = View.VISIBLE
        } else {
            viewBinding.commentDivider.visibility = View.GONE
        }

        likesManager.formatLikeFromPost(post, viewBinding.amountOfLikes)
        likesManager.likesContainerVisibility(viewBinding.likesContainer, post)
        displayLikeButton(viewBinding, post)


        // Requests the opposite of the current liked state, then restyles. The button colour is
        // read from post.liked, so it changes only if changeLikeState updates that field.
        viewBinding.likeComment.setOnClickListener {
            likesManager.changeLikeState(post, viewBinding.amountOfLikes, !post.liked, onLike)
            likesManager.likesContainerVisibility(viewBinding.likesContainer, post)
            displayLikeButton(viewBinding, post)
        }

        displayReply(viewBinding, post, onReply)


        // With a null onUsersLikeList a tap does nothing.
        viewBinding.likesContainer.setOnClickListener {
            onUsersLikeList?.invoke(post)
        }

        resourcesManager.enableOwnership(viewBinding.options, post, onOption)

        // Replies get a start margin of margin_10x and the reply avatar size; top-level comments
        // get zero margin and the comment avatar size.
        val start = if (isReply) viewBinding.getDimension(R.dimen.margin_10x) else 0
        val size = if (isReply) R.dimen.size_reply_avatar else R.dimen.size_comment_avatar
        // The same value sets both height and width, so the avatar card is square.
        val dimen = viewBinding.getDimension(size).toPx.toInt()
        viewBinding.cardView.layoutParams.height = dimen
        viewBinding.cardView.layoutParams.width = dimen


        viewBinding.mainLayout.setMargins(start)
    }

    /**
     * Reads a dimension through getPointsDimension and truncates it to an Int.
     */
    private fun CommunityCommentItemBinding.getDimension(dimen: Int): Int =
        this.root.context.getPointsDimension(dimen).toInt()

    /**
     * The label and bold typeface are always the same; only the colour tracks state, using the
     * theme's colorPrimary when liked and the subtitle colour otherwise.
     */
    private fun displayLikeButton(viewBinding: CommunityCommentItemBinding, post: Post) {
        val context = viewBinding.root.context
        val primary = ColorStateList
            .valueOf(context.getAttributeColor(R.attr.colorPrimary))
            .defaultColor

        val subtitle = context.getResourceColor(R.color.community_post_subtitle)
        val likeColor = if (post.liked) primary else subtitle

        viewBinding.likeComment.typeface = Typeface.DEFAULT_BOLD
        viewBinding.likeComment.setText(R.string.community_like)
        viewBinding.likeComment.setTextColor(likeColor)
    }

    /**
     * The reply label is always shown; a null onReply makes the click do nothing.
     */
    private fun displayReply(
        viewBinding: CommunityCommentItemBinding,
        post: Post,
        onReply: ((post: Post) -> Unit)?
    ) {
        viewBinding.replyComment.apply {
            typeface = Typeface.DEFAULT_BOLD
            setText(R.string.community_reply)
            setOnClickListener {
                onReply?.invoke(post)
            }
        }
    }
}

/*
 * Shows a community thread as one mixed list of posts, comments and replies, section labels,
 * view-more and hide-replies rows, and a reply footer. The exact class of each CommunityPostItem
 * picks both its view type and the manager that binds it. The managers share one resources
 * manager, and posts and comments also share one likes manager. Footer draft state (attached
 * resource, edited post, reply target, upload progress, mentions) lives in the footer manager, and
 * most public methods change it and then rebind every row.
 */
package com.norbevia.app.presentation.front.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.norbevia.app.R
import com.norbevia.app.databinding.CommunityCommentContainerBinding
import com.norbevia.app.databinding.CommunityCommentItemBinding
import com.norbevia.app.databinding.CommunityHideItemBinding
import com.norbevia.app.databinding.CommunityPostItemBinding
import com.norbevia.app.databinding.CommunityPostSectionLabelBinding
import com.norbevia.app.databinding.CommunityViewMoreItemBinding
import com.norbevia.app.domain.presentation.communities.CommunityPostItem
import com.norbevia.app.domain.presentation.communities.ExpansibleSection
import com.norbevia.app.domain.presentation.communities.HideRepliesItem
import com.norbevia.app.domain.presentation.communities.LabelSection
import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostCommentItem
import com.norbevia.app.domain.presentation.communities.PostFooter
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.presentation.communities.ViewMoreItem
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.front.base.adapter.BaseBindingAdapter
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder
import com.norbevia.app.presentation.logic.manager.CommunityCommentsManager
import com.norbevia.app.presentation.logic.manager.CommunityFooterManager
import com.norbevia.app.presentation.logic.manager.CommunityLikesManager
import com.norbevia.app.presentation.logic.manager.CommunityPostsManager
import com.norbevia.app.presentation.logic.manager.CommunityResourcesManager
import com.norbevia.app.presentation.logic.manager.CommunitySectionManager

/**
 * Where this class calls a callback itself with ?.invoke, as with loadMore and hideReplies, a null
 * one makes the click do nothing. onPinnedPostsClick and onRemoveResource are not kept as
 * properties and only reach the managers built below.
 */
class CommunitiesContentListAdapter(
    private val context: Context,
    private val onResourceClick: (PostResource) -> Unit,
    private val onComment: ((Post) -> Unit)?,
    private val onLike: ((Post) -> Unit),
    private val onOptions: ((Post) -> Unit),
    private val onPickImage: ((Post) -> Unit)? = null,
    private val onPickGif: ((Post) -> Unit)? = null,
    private val onSendMessage: ((PostCommentDTO) -> Unit)? = null,
    onPinnedPostsClick: ((Boolean) -> Unit)? = null,
    private val onMentionUpdate: ((UserMention) -> Unit)? = null,
    private val onMentionDelete: ((UserMention) -> Unit)? = null,
    private val onUsersThatLiked: ((Post) -> Unit)?,
    private val onReply: ((Post) -> Unit)?,
    private val loadMore: ((Post) -> Unit)?,
    private val hideReplies: ((Post) -> Unit)?,
    private val presentKeyBoard: (View) -> Unit,
    onRemoveResource: (() -> Unit)? = null
) : BaseBindingAdapter() {

    /**
     * setItems stores the caller's list reference itself, not a copy; the empty default gives a
     * count of zero before the first call.
     */
    private var items: List<CommunityPostItem> = mutableListOf()

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls instead of
        // treating each one as new; getItemId supplies them.
        setHasStableIds(true)
    }

    private fun getPostPosition(): Int = 0

    override fun getItemId(position: Int): Long {
        // Position 0 always gets the same fixed id whatever item sits there; any other row's id is
        // its item's hashCode widened to Long, so an item that hashes differently counts as a
        // different row.
        return if (position == getPostPosition()) {
            -1221270899L
        } else {
            items[position].hashCode().toLong()
        }
    }

    private fun itemAt(position: Int): CommunityPostItem = items[position]

    /**
     * Shared by the comments and posts managers so both row kinds use one instance.
     */
    private val likesManager = CommunityLikesManager()

    /**
     * Declared before the managers that take it, because Kotlin runs property initializers in
     * declaration order and they read it.
     */
    private val resourcesManager = CommunityResourcesManager(context)

    /**
     * The empty lambda and the new MentionsHandler are fixed here; the other arguments come
     * straight from the constructor.
     */
    private val footerManager = CommunityFooterManager(
        resourcesManager,
        onMentionUpdate,
        onMentionDelete,
        {},
        MentionsHandler(),
        presentKeyBoard,
        onRemoveResource
    )

    private val sectionManager = CommunitySectionManager(onPinnedPostsClick)

    private val commentsManager = CommunityCommentsManager(resourcesManager, likesManager)

    private val postsManager = CommunityPostsManager(resourcesManager, likesManager)

    fun setItems(posts: List<CommunityPostItem>) {
        // Every row is rebound after the swap, since no diff between old and new lists is
        // computed.
        items = posts
        notifyDataSetChanged()
    }

    fun setResourcePreview(resource: PostResource) {
        footerManager.setResourcePreview(resource)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun viewTypeToLayoutId(viewType: Int): Int {
        // Both section kinds share the label layout and differ only in the sectionManager method
        // that binds them; any number other than the seven type constants throws.
        return when (viewType) {
            TYPE_POST -> R.layout.community_post_item
            TYPE_COMMENT -> R.layout.community_comment_item
            TYPE_FOOTER -> R.layout.community_comment_container
            TYPE_EXPANSIBLE_SECTION -> R.layout.community_post_section_label
            TYPE_LABEL_SECTION -> R.layout.community_post_section_label
            TYPE_VIEW_REPLY -> R.layout.community_view_more_item
            TYPE_HIDE_REPLIES -> R.layout.community_hide_item
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (items.isEmpty()) return
        val item = itemAt(position)
        // Exact class match, subclasses fall through to the post layout
        when (item::class) {
            PostCommentItem::class -> {
                // Each cast relies on getItemViewType having chosen the layout for this same
                // class, so the two when blocks must map classes identically.
                val itemBinding = holder.binder as CommunityCommentItemBinding
                val isReply = (item as PostCommentItem).isReply
                commentsManager.config(
                    items,
                    item.post,
                    itemBinding,
                    position,
                    onOptions,
                    onResourceClick,
                    onLike,
                    onUsersThatLiked,
                    onReply,
                    isReply
                )
            }
            PostFooter::class -> {
                val itemBinding = holder.binder as CommunityCommentContainerBinding
                footerManager.config(
                    itemBinding, item.post, onPickGif, onPickImage, onSendMessage
                )
            }
            LabelSection::class -> {
                val itemBinding = holder.binder as CommunityPostSectionLabelBinding
                sectionManager.configLabel(itemBinding)
            }
            ExpansibleSection::class -> {
                val itemBinding = holder.binder as CommunityPostSectionLabelBinding
                sectionManager.configExpansibleSection(itemBinding)
            }
            ViewMoreItem::class -> {
                val itemBinding = holder.binder as CommunityViewMoreItemBinding
                // The count is passed twice, once to pick the plural form and once as the format
                // argument; in an English locale a commentsCount of 1 picks the singular form and
                // 3 the plural, the text showing that number.
                itemBinding.repliesLabel.text = context.resources.getQuantityString(
                    R.plurals.community_comment_replies,
                    item.post.commentsCount,
                    item.post.commentsCount
                )
                // The listener is set again on every bind, so a recycled row calls back with the
                // post of its current item.
                itemBinding.root.setOnClickListener {
                    loadMore?.invoke(item.post)
                }
            }
            HideRepliesItem::class -> {
                val itemBinding = holder.binder as CommunityHideItemBinding
                itemBinding.root.setOnClickListener {
                    hideReplies?.invoke(item.post)
                }
            }
            else -> {
                val itemBinding = holder.binder as CommunityPostItemBinding
                postsManager.config(
                    items,
                    item.post,
                    itemBinding,
                    position,
                    onOptions,
                    onComment,
                    onLike,
                    onResourceClick,
                    onUsersThatLiked
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Mirrors the class switch in onBindViewHolder; the TYPE_POST fallback is what gives
        // unmatched items the post layout.
        return when (item::class) {
            PostCommentItem::class -> TYPE_COMMENT
            PostFooter::class -> TYPE_FOOTER
            LabelSection::class -> TYPE_LABEL_SECTION
            ExpansibleSection::class -> TYPE_EXPANSIBLE_SECTION
            ViewMoreItem::class -> TYPE_VIEW_REPLY
            HideRepliesItem::class -> TYPE_HIDE_REPLIES
            else -> TYPE_POST
        }
    }

    fun resetSelection(clearDraft: Boolean) {
        footerManager.resetSelection(clearDraft)
    }

    fun displayImage(imageView: ImageView, resource: PostResource, view: View) {
        resourcesManager.displayImage(
            imageView,
            resource,
            view,
            true
        )
    }

    fun edit(post: Post) {
        // The selection is cleared first, with its default argument, so that it cannot wipe the
        // post set for editing just after.
        footerManager.resetSelection()
        footerManager.setPostToEdit(post)
        notifyDataSetChanged()
    }

    fun clearResources() {
        // Forwards to onDestroy on the resources manager that the footer, comments and posts
        // managers also hold.
        resourcesManager.onDestroy()
    }

    fun updateUserMentions(users: List<CommunityUser>) {
        footerManager.updateMentions(users)
    }

    private fun changePinnedVisibility() {
        postsManager.changePinnedVisibility()
        notifyDataSetChanged()
    }

    fun updateUploadProgress(current: Long, total: Long) {
        // Progress is stored in the footer manager and reaches the screen only through the full
        // rebind after each update.
        footerManager.updateUploadProgress(current, total)
        notifyDataSetChanged()
    }

    fun displayReply(post: Post?, parent: Post?, userId: String) {
        // Either post may be null; both go with userId to the footer manager, which holds the
        // reply target for the footer row.
        footerManager.updateReply(post, parent, userId)
        notifyDataSetChanged()
    }

    fun getItems(): List<CommunityPostItem> = items

    companion object {

        /**
         * The values only need to be distinct; they are what getItemViewType returns and
         * viewTypeToLayoutId accepts.
         */
        private const val TYPE_POST = 1
        private const val TYPE_COMMENT = 2
        private const val TYPE_FOOTER = 3
        private const val TYPE_LABEL_SECTION = 4
        private const val TYPE_EXPANSIBLE_SECTION = 5
        private const val TYPE_VIEW_REPLY = 6
        private const val TYPE_HIDE_REPLIES = 7
    }
}

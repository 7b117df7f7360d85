/*
 * Runs the comment input footer under community posts and keeps one shared draft for all footers
 * it binds: the selected post, the text, the mode (NONE, EDIT or REPLY), the attached resource and
 * the upload progress. Each bind goes through configFooterItem. It rewires the buttons and
 * restores text, preview and progress only on the footer whose post matches the selection. Then it
 * adds a text watcher that moves the selection to whichever box the user types in. setPostToEdit,
 * updateReply and resetSelection change the mode and should run before a rebind so the footer
 * shows it, and a send click packs the state into a PostCommentDTO for the caller.
 */
package com.norbevia.app.presentation.logic.manager

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.data.util.extension.toHTML
import com.norbevia.app.databinding.CommunityCommentContainerBinding
import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostMode
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Mention
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.logic.model.UserMentionable
import com.linkedin.android.spyglass.ui.MentionsEditText
import org.jetbrains.anko.runOnUiThread

class CommunityFooterManager(
    private val resourcesManager: CommunityResourcesManager,
    val onMentionUpdate: ((UserMention) -> Unit)? = null,
    onMentionDelete: ((UserMention) -> Unit)? = null,
    private val onSuggestionAvailable : (() -> Unit)? = null,
    private val mentionsHandler: MentionsHandler,
    private val presentKeyBoard: (View) -> Unit,
    private val onRemoveResource: (() -> Unit)? = null
) {

    /**
     * Tracks one upload started by a photo pick; it shows only on the footer whose post equals the
     * stored one.
     */
    private var uploadInProgress: UploadProgress? = null

    private var resourceToPreview: PostResource? = null

    private val mentionsManager = MentionsEditHandler()

    /**
     * The post that owns the draft, shared by every footer bound here; while it is null, send
     * clicks do nothing.
     */
    private var selectedPost: Post? = null

    /**
     * Latest draft text, written by the watcher on every change and put back into the matching box
     * on rebind.
     */
    private var currentContent: String? = null

    private var mode: PostMode = PostMode.NONE

    private var postToEdit: Post? = null

    /**
     * In reply mode, the nested comment being answered; presentCommentToReply prefers it over
     * selectedPost.
     */
    private var childPost: Post? = null

    /**
     * Set by updateReply and compared with the replied post's userId so the user is not
     * pre-mentioned in a reply to their own post.
     */
    private var userId: String? = null

    var mentionTokenHandler: MentionTokenHandler? =
        MentionTokenHandler(onMentionUpdate = onMentionUpdate, onMentionDelete = onMentionDelete)

    /**
     * Latest suggestions, stored on the UI thread just before onSuggestionAvailable fires, so the
     * callback can read them here.
     */
    var list: List<UserMentionable>? = null

    val isEditMode get() = mode == PostMode.EDIT

    fun config(
        viewBinding: CommunityCommentContainerBinding,
        post: Post,
        onPickGif: ((Post) -> Unit)?,
        onPickImage: ((Post) -> Unit)?,
        onSendMessage: ((PostCommentDTO) -> Unit)?
    ) {
        configFooterItem(
            view = viewBinding,
            post = post,
            onPickGif = onPickGif,
            onPickImage = onPickImage,
            onSendMessage = onSendMessage
        )
        viewBinding.separator.visibility = View.VISIBLE
    }

    /**
     * Same bind as config, except the separator is GONE and takes no space.
     */
    fun configView(
        viewBinding: CommunityCommentContainerBinding,
        post: Post,
        onPickGif: ((Post) -> Unit)?,
        onPickImage: ((Post) -> Unit)?,
        onSendMessage: ((PostCommentDTO) -> Unit)?
    ) {
        configFooterItem(
            view = viewBinding,
            post = post,
            onPickGif = onPickGif,
            onPickImage = onPickImage,
            onSendMessage = onSendMessage
        )
        viewBinding.separator.visibility = View.GONE
    }

    fun presentCommentToReply(
        view: CommunityCommentContainerBinding
    ) {
        val post = childPost
            ?: selectedPost

        val userName = (post?.user?.name).toString()

        view.userToReply.visibility = View.VISIBLE

        view.userToReply.text =
            view.userToReply.context.getString(R.string.replying_to).format(userName)

        // Pre-fill a mention of the replied user unless it is the current user
        if (userId?.toInt() != post?.userId){
            val mentions = mutableListOf<Mention>()
            val mention =
                Mention(
                    id = post?.userId ?: 0,
                    name = post?.user?.name ?: ""
                )

            // A blank name, as when post or its user is null, leaves the list empty, yet the uid
            // token and onMentionUpdate still go out.
            if (mention.name != "") mentions.add(mention)

            // The draft is replaced by a single mention token for the replied user, which is
            // turned into HTML and set with CSS colours kept.
            val parsedDescription =
                mentionsHandler.handleMentions("@[uid=${post?.userId}]", mentions)

            this.onMentionUpdate?.invoke(
                UserMention(
                    id = mention.id,
                    name = mention.name,
                )
            )

            view.inputMessage.setText(
                HtmlCompat.fromHtml(
                    parsedDescription.toHTML(),
                    HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
                )
            )
        }

        // The keyboard opens first, then the cursor moves to the end so typing continues after the
        // pre-filled mention.
        presentKeyBoard(view.inputMessage)

        view.inputMessage.setSelection(view.inputMessage.length())
    }

    private fun configFooterItem(
        view: CommunityCommentContainerBinding,
        post: Post,
        onPickGif: ((Post) -> Unit)?,
        onPickImage: ((Post) -> Unit)?,
        onSendMessage: ((PostCommentDTO) -> Unit)?
    ) {
        // One watcher per box: the previous bind's goes before the box's text is set.
        (view.inputMessage.getTag(R.id.inputMessage) as? TextWatcher)?.let(view.inputMessage::removeTextChangedListener)
        // The listeners are replaced on every bind, so each click uses this bind's post.
        setGifClick(view, post, onPickGif)
        setPhotoClick(view, post, onPickImage)
        setSendMessageClick(view, onSendMessage)
        setOnRemoveResource(view)
        view.buttonGif.visibility = View.VISIBLE
        // Restores the draft text, preview and progress if this footer's post owns them, and
        // clears or hides them otherwise.
        commentsResourceChange(post, view)

        // The reply header is shown only in reply mode, when the selection is not a top-level post
        // and its communityPostId is this footer's post. Every other case hides it.
        val isComment = ( selectedPost?.isPost() != true)
        val match = selectedPost?.communityPostId == post.id

        when{
            isComment && match && mode == PostMode.REPLY -> presentCommentToReply(view)
            else -> {
                view.userToReply.visibility = View.GONE
                // The restore runs a second time here, while the reply branch overwrites the box
                // with the mention instead.
                commentsResourceChange(post, view)
            }
        }
        // The watcher is attached last so the setText calls above do not reach it and cannot move
        // the selection or overwrite currentContent.
        setOnTextChange(view, post)
    }

    private fun commentsResourceChange(
        post: Post,
        view: CommunityCommentContainerBinding
    ) {
        if (hasContent(post)) {
            displayContent(view, post.mentions)
        } else {
            view.inputMessage.text.clear()
        }

        if (hasPreviewImage(post)) {
            displayResource(view)
        } else
            view.resourcePreview.root.visibility = View.GONE

        if (hasUploadInProgress(post)) {
            displayProgress(view)
        } else
            view.uploadProgressContainer.visibility = View.GONE
    }

    private fun hasUploadInProgress(post: Post) =
        uploadInProgress?.let { it.post == post && it.current > 0L } ?: false

    private fun displayProgress(view: CommunityCommentContainerBinding) {
        val uploadProgress = uploadInProgress ?: return

        val currentProgress = uploadProgress.current
        val totalProgress = uploadProgress.total

        // At 30 of 100 the bar stays visible; at 100 of 100 it hides and the tracker is dropped,
        // so later binds skip it.
        view.uploadProgressContainer.visibility =
            if (currentProgress < totalProgress) View.VISIBLE else {
                uploadInProgress = null
                View.GONE
            }

        view.uploadProgressContainer.update(progress = currentProgress, total = totalProgress)
    }

    private fun setOnTextChange(
        view: CommunityCommentContainerBinding,
        post: Post
    ) {
        if (isEditMode)
            view.inputMessage.requestFocus()

        view.inputMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing outside edit mode hands the draft to this footer's post, so rebinds
                // restore the text here and send targets this post.
                if (!isEditMode)
                    selectedPost = post

                currentContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Before each change, the token handler is pointed at this editor and this
                // footer's recycler, so suggestions follow whichever box is being typed in.
                enableSuggestionsList(
                    editor = view.inputMessage,
                    view = view.mentionsRecycler
                )
            }
        }.also { view.inputMessage.setTag(R.id.inputMessage, it) })
    }

    fun enableSuggestionsList(editor: MentionsEditText, view: RecyclerView) {
        mentionTokenHandler?.setEditor(editor = editor)
        mentionTokenHandler?.setOnSuggestionAvailable(
            onSuggestionAvailable = { mentions, _ ->
                presentSuggestions(
                    view = view,
                    mentions = mentions,
                    editor = editor
                )
            }
        )
    }

    private fun presentSuggestions(
        view: RecyclerView,
        mentions: List<UserMentionable>,
        editor: MentionsEditText
    ) {
        // Switches to the UI thread before it stores the list and toggles the recycler.
        view.context.runOnUiThread {
            list = mentions
            view.visibility = if (mentions.isEmpty()) View.GONE else View.VISIBLE
            onSuggestionAvailable?.invoke()
        }
    }

    private fun setOnRemoveResource(view: CommunityCommentContainerBinding) {
        // Only the attachment is dropped; the selection and the draft text stay.
        view.resourcePreview.removeItem.setOnClickListener {
            setResourcePreview(null)
            view.resourcePreview.root.visibility = View.GONE
            onRemoveResource?.invoke()
        }
    }

    private fun setSendMessageClick(
        view: CommunityCommentContainerBinding,
        onSendMessage: ((PostCommentDTO) -> Unit)?
    ) {
        view.buttonSend.setOnClickListener {
            selectedPost?.let { post ->
                onSendMessage?.invoke(
                    PostCommentDTO(
                        comment = (if (mode == PostMode.REPLY) postToEdit else null) ?: post,
                        content = view.inputMessage.text.toString(),
                        postResource = resourceToPreview,
                        status = mode,
                        null
                    )
                )
            }
        }
    }

    private fun setPhotoClick(
        view: CommunityCommentContainerBinding,
        post: Post,
        onPickImage: ((Post) -> Unit)?
    ) {
        view.buttonPhoto.setOnClickListener {
            if (!isEditMode) {
                selectedPost = post
                // The tracker starts at 0/0, which hasUploadInProgress counts as no upload until
                // updateUploadProgress raises current above zero.
                uploadInProgress = UploadProgress(post, 0L, 0L)
            }

            onPickImage?.invoke(post)
        }
    }

    private fun setGifClick(
        viewBinding: CommunityCommentContainerBinding,
        post: Post,
        onPickGif: ((Post) -> Unit)?
    ) {
        viewBinding.buttonGif.setOnClickListener {
            // In edit mode the edited post stays selected whichever footer's button is pressed.
            if (!isEditMode) selectedPost = post

            onPickGif?.invoke(post)
        }
    }

    private fun displayContent(viewBinding: CommunityCommentContainerBinding, mentions: List<Mention>?) {
        // The mentions are applied after setText so they land on the new text.
        viewBinding.inputMessage.setText(currentContent.toString())
        mentions
            ?.let {
                mentionsManager.setMentions(viewBinding.inputMessage, it)
            }
    }

    private fun hasPreviewImage(post: Post) = when {

        // In edit mode a footer matches when its post's summary contains the selected post, not
        // when it is that post.
        isEditMode -> selectedPost != null && postContainsSummary(post) && resourceToPreview != null

        else -> selectedPost?.let { post == it && resourceToPreview != null } ?: false

    }

    private fun hasContent(post: Post) = when {
        // Outside edit mode, footers match by id here but by equality in hasPreviewImage; empty or
        // null text counts as no content.
        isEditMode -> postContainsSummary(post) && (currentContent?.length ?: 0) > 0

        else -> selectedPost?.let { post.id == it.id && (currentContent?.length ?: 0) > 0 }
            ?: false
    }

    /**
     * A null summary counts as not containing the selected post.
     */
    private fun postContainsSummary(post: Post) = post.summary?.contains(selectedPost) ?: false

    /**
     * The draft text survives a reset unless it is cleared (after a send); any upload in progress
     * survives it.
     */
    fun resetSelection(clearDraft: Boolean = false) {
        if (clearDraft) currentContent = null
        selectedPost = null
        // With mode NONE, the next bind hides the reply header and skips the edit-mode focus.
        mode = PostMode.NONE
        postToEdit = null
        childPost = null
        setResourcePreview(null)
        userId = null
    }

    fun setResourcePreview(resource: PostResource?) {
        resourceToPreview = resource
    }

    fun setPostToEdit(post: Post) {
        selectedPost = post
        postToEdit = post
        // Only the first resource is previewed; a post with no resources keeps whatever preview
        // was already set.
        post.resources?.takeIf { it.isNotEmpty() }?.let {
            setResourcePreview(it.first())
        }
        currentContent = post.description
        mode = PostMode.EDIT
    }

    private fun displayResource(viewBinding: CommunityCommentContainerBinding) {

        resourceToPreview?.let {
            viewBinding.resourcePreview.root.visibility = View.VISIBLE

            resourcesManager.displayImage(
                viewBinding.resourcePreview.image,
                it,
                viewBinding.resourcePreview.root
            )
        }
    }

    fun displayPostToEdit(post: Post, view: CommunityCommentContainerBinding) {
        // The state is set first, so displayResource and displayContent read this post's resource
        // and description.
        setPostToEdit(post)
        displayResource(view)
        displayContent(view, post.mentions)
    }

    fun updateMentions(users: List<CommunityUser>) {
        mentionTokenHandler?.setup(users)
    }

    fun updateUploadProgress(current: Long, total: Long) {
        // When no upload is tracked, nothing happens, so progress reported before a photo pick or
        // after completion is dropped.
        uploadInProgress?.apply { this.current = current }
        uploadInProgress?.apply { this.total = total }
    }

    fun updateReply(post: Post?, childPost: Post?, userId: String) {
        // A null post leaves all state unchanged; otherwise the draft starts as the post's
        // description, and childPost may be null for a direct reply.
        post?.let {
            selectedPost = it
            postToEdit = it
            this.childPost = childPost
            currentContent = it.description
            mode = PostMode.REPLY
            this.userId = userId
        }
    }
}

package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetGifsListOperation
import com.norbevia.app.data.operation.LikePostOperation
import com.norbevia.app.databinding.UsersLikedItemBinding
import com.norbevia.app.databinding.UsersThatLikedFragmentBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.communities.CommentsPostView
import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostCommentPresenter
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserThatLiked
import com.norbevia.app.presentation.front.adapter.CommunitiesContentListAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * A screen of posts with comment boxes (the comments screen and the feed), in the comments-view
 * role: PostCommentPresenter sends what a box holds, with its mentions, photo or GIF, and the like
 * count opens the who-liked sheet.
 */
abstract class CommentsViewActivity<B : ViewDataBinding> : BaseActivity<B>(), CommentsPostView {
    protected val commentPresenter by inject<PostCommentPresenter>()
    private val getGifsListOperation by inject<GetGifsListOperation>()
    private val likePostOperation by inject<LikePostOperation>()
    protected val disposables = CompositeDisposable()
    private var removingPhoto = false

    abstract val adapter: CommunitiesContentListAdapter

    override val onReply = PublishSubject.create<Post>()
    override val onMentionDelete = PublishSubject.create<UserMention>()
    override val onMentionUpdate = PublishSubject.create<UserMention>()
    override val onLikesToBePresented = PublishSubject.create<Post>()
    override val onSendMessageTrigger = PublishSubject.create<PostCommentDTO>()
    override val onGifSelectTrigger = PublishSubject.create<Post>()
    override val onPickImage = PublishSubject.create<Post>()
    override val onGifResourceSelected = PublishSubject.create<PostResource>()
    override val uploadPhotoTrigger = PublishSubject.create<Uri>()
    override val removePhotoTrigger = PublishSubject.create<Unit>()

    /** Shows the comment just sent. */
    abstract fun reloadComments()

    /**
     * The list with the boxes' callbacks; every post and comment offers Report, and Edit on your own.
     */
    protected fun commentsAdapter(
        onComment: ((Post) -> Unit)?,
        onEdit: (Post) -> Unit,
        onReport: (Post) -> Unit,
        onReply: (Post) -> Unit,
        onPinnedPostsClick: ((Boolean) -> Unit)? = null,
        loadMore: ((Post) -> Unit)? = null,
        hideReplies: ((Post) -> Unit)? = null
    ) = CommunitiesContentListAdapter(
        this,
        onResourceClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) },
        onComment = onComment,
        onLike = { disposables.add(likePostOperation(it).runWith(this).subscribe()) },
        onOptions = { post ->
            val actions = listOfNotNull(onEdit.takeIf { post.own }?.let { R.string.community_edit to it }, R.string.community_report to onReport)
            AlertDialog.Builder(this)
                .setItems(actions.map { getString(it.first) }.toTypedArray()) { _, which -> actions[which].second(post) }
                .show()
        },
        onPickImage = onPickImage::onNext,
        onPickGif = onGifSelectTrigger::onNext,
        onSendMessage = onSendMessageTrigger::onNext,
        onPinnedPostsClick = onPinnedPostsClick,
        onMentionUpdate = onMentionUpdate::onNext,
        onMentionDelete = onMentionDelete::onNext,
        onUsersThatLiked = onLikesToBePresented::onNext,
        onReply = onReply,
        loadMore = loadMore,
        hideReplies = hideReplies,
        presentKeyBoard = { it.requestFocus() },
        onRemoveResource = {
            removingPhoto = true
            removePhotoTrigger.onNext(Unit)
            removingPhoto = false
        }
    )

    override fun onDestroy() {
        disposables.dispose()
        commentPresenter.unsubscribe(this)
        adapter.clearResources()
        super.onDestroy()
    }

    /**
     * An edit starts with the comment's own photo or GIF, handed on as a picked one, so Send keeps it.
     */
    protected fun edit(post: Post) {
        adapter.edit(post)
        post.resources?.firstOrNull()?.let(onGifResourceSelected::onNext)
    }

    /**
     * A reply to a reply answers its comment, and names the reply's author.
     */
    override fun updateFooterOnReply(post: Post, userId: String) {
        val comment = adapter.getItems().map { it.post }.find { !it.isPost() && it.id == post.communityPostId }
        adapter.displayReply(comment ?: post, comment?.let { post }, userId)
    }

    override fun presentUsersLikedSheet(users: MutableList<UserThatLiked>?) {
        val sheet = UsersThatLikedFragmentBinding.inflate(layoutInflater)
        users.orEmpty().forEach { user ->
            UsersLikedItemBinding.inflate(layoutInflater, sheet.list, true).apply {
                name.text = user.username
                if (user.avatarUrl.isNotEmpty()) Picasso.get().load(user.avatarUrl).into(avatar)
            }
        }
        BottomSheetDialog(this).apply { setContentView(sheet.root) }.show()
    }

    override fun configureUserMentions(users: List<CommunityUser>) = adapter.updateUserMentions(users)

    /**
     * The presenter clears the pictures once a comment is sent: the boxes reset with an empty draft
     * and the comments reload. A removed photo leaves the rest of the box as it is.
     */
    override fun presentImages(images: List<PostResource>) {
        images.firstOrNull()?.let(adapter::setResourcePreview) ?: run {
            if (removingPhoto) return
            adapter.resetSelection(clearDraft = true)
            reloadComments()
        }
    }

    override fun presentGifSelector() {
        disposables.add(presentGifs(getGifsListOperation, onGifResourceSelected::onNext))
    }

    /**
     * The platform's picker (the app's fragment library refuses the request codes of the activity
     * result API).
     */
    override fun presentImagePicker() = startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.data?.takeIf { requestCode == PICK && resultCode == RESULT_OK }?.let(uploadPhotoTrigger::onNext)
    }

    override fun presentUploadProgress(uploaded: Long, total: Long) = runOnUiThread { adapter.updateUploadProgress(uploaded, total) }

    override fun finishedToLoadResource() {}

    fun showReportPost(post: Post) {
        startActivity(ResourceDisplayActivity.intent(this, getString(R.string.community_report), post.description))
    }

    private companion object {
        const val PICK = 100
    }
}

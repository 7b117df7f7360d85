package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetGifsListOperation
import com.norbevia.app.data.operation.GetPostCommentsOperation
import com.norbevia.app.data.operation.LikePostOperation
import com.norbevia.app.databinding.ActivityCommunityCommentsBinding
import com.norbevia.app.databinding.UsersLikedItemBinding
import com.norbevia.app.databinding.UsersThatLikedFragmentBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.communities.CommentsPostView
import com.norbevia.app.domain.presentation.communities.PostCommentDTO
import com.norbevia.app.domain.presentation.communities.PostCommentItem
import com.norbevia.app.domain.presentation.communities.PostCommentPresenter
import com.norbevia.app.domain.presentation.communities.PostFooter
import com.norbevia.app.domain.presentation.communities.PostItem
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserThatLiked
import com.norbevia.app.domain.structure.request.GetPostCommentsRequest
import com.norbevia.app.presentation.front.adapter.CommunitiesContentListAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * One post with its comments and replies, and the composer that comments on it or replies.
 */
class CommentsActivity : BaseActivity<ActivityCommunityCommentsBinding>(), CommentsPostView {
    private val presenter by inject<PostCommentPresenter>()
    private val getPostCommentsOperation by inject<GetPostCommentsOperation>()
    private val getGifsListOperation by inject<GetGifsListOperation>()
    private val likePostOperation by inject<LikePostOperation>()
    private val serializer by inject<ParametersSerializer>()
    private val disposables = CompositeDisposable()
    private val post by lazy { serializer.read(intent, Post::class)!! }
    private var comments = emptyList<Post>()
    private var removingPhoto = false

    override val activityLayout = R.layout.activity_community_comments
    override val community by lazy { serializer.read(intent, Community::class) }

    override val onReply = PublishSubject.create<Post>()
    override val onMentionDelete = PublishSubject.create<UserMention>()
    override val onMentionUpdate = PublishSubject.create<UserMention>()
    override val onLikesTobePresented = PublishSubject.create<Post>()
    override val onSendMessageTrigger = PublishSubject.create<PostCommentDTO>()
    override val onGifSelectTrigger = PublishSubject.create<Post>()
    override val onPickImage = PublishSubject.create<Post>()
    override val onGifResourceSelected = PublishSubject.create<PostResource>()
    override val uploadPhotoTrigger = PublishSubject.create<Uri>()
    override val removePhotoTrigger = PublishSubject.create<Unit>()

    private val adapter: CommunitiesContentListAdapter by lazy {
        CommunitiesContentListAdapter(
            this,
            onResourceClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) },
            onComment = null,
            onLike = { disposables.add(likePostOperation(it).runWith(this).subscribe()) },
            onOptions = { adapter.edit(it) },
            onPickImage = onPickImage::onNext,
            onPickGif = onGifSelectTrigger::onNext,
            onSendMessage = onSendMessageTrigger::onNext,
            onMentionUpdate = onMentionUpdate::onNext,
            onMentionDelete = onMentionDelete::onNext,
            onUsersThatLiked = onLikesTobePresented::onNext,
            onReply = onReply::onNext,
            loadMore = null,
            hideReplies = null,
            presentKeyBoard = { it.requestFocus() },
            onRemoveResource = {
                removingPhoto = true
                removePhotoTrigger.onNext(Unit)
                removingPhoto = false
            }
        )
    }

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.community_comments)) { finish() }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        presenter.subscribe(this)
        loadComments()
    }

    override fun onDestroying() {
        disposables.dispose()
        presenter.unsubscribe(this)
        adapter.clearResources()
    }

    /**
     * The footer's post lists the comments as its summary, so an edited comment shows in the composer.
     */
    private fun loadComments() {
        disposables.add(getPostCommentsOperation(GetPostCommentsRequest(post.id, post.userId)).runWith(this, showLoader = true).subscribe { list ->
            val shown = (list.items?.firstOrNull() ?: post).let { it.copy(summary = it.comments) }
            comments = shown.comments.orEmpty()
            adapter.setItems(listOf(PostItem(shown)) +
                comments.flatMap { comment -> listOf(PostCommentItem(comment)) + comment.comments.orEmpty().map { PostCommentItem(it, true) } } +
                PostFooter(shown))
        })
    }

    /**
     * A reply to a reply answers its comment, and names the reply's author.
     */
    override fun updateFooterOnReply(post: Post, userId: String) {
        val comment = comments.find { it.id == post.communityPostId }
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
     * The presenter clears the pictures once a comment is sent: the composer resets and the
     * comments reload. A removed photo leaves the rest of the box as it is.
     */
    override fun presentImages(images: List<PostResource>) {
        images.firstOrNull()?.let(adapter::setResourcePreview) ?: run {
            if (removingPhoto) return
            adapter.resetSelection()
            loadComments()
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

    private companion object {
        const val PICK = 1
    }
}

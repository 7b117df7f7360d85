/*
 * Loads one post's comments and lays them out as the post, then each comment followed by its
 * replies, then a footer composer. It plays the comments-view role that its base class sets up.
 * The post and the community come from the intent. reloadComments runs at creation and again
 * whenever the base class calls it after a send.
 */
package com.norbevia.app.presentation.front.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetPostCommentsOperation
import com.norbevia.app.databinding.ActivityCommunityCommentsBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.communities.PostCommentItem
import com.norbevia.app.domain.presentation.communities.PostFooter
import com.norbevia.app.domain.presentation.communities.PostItem
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.request.GetPostCommentsRequest
import com.norbevia.app.presentation.front.adapter.CommunitiesContentListAdapter
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * One post with its comments and replies, and the composer that comments on it or replies.
 */
class CommentsActivity : CommentsViewActivity<ActivityCommunityCommentsBinding>() {
    private val getPostCommentsOperation by inject<GetPostCommentsOperation>()
    private val serializer by inject<ParametersSerializer>()
    /**
     * Lazy, so the intent is read on first use; the !! throws if no Post was passed.
     */
    private val post by lazy { serializer.read(intent, Post::class)!! }

    override val activityLayout = R.layout.activity_community_comments
    /**
     * May be null, unlike the post.
     */
    override val community by lazy { serializer.read(intent, Community::class) }

    override val adapter: CommunitiesContentListAdapter by lazy {
        // onComment is null, so the footer composer is the only place to comment on this screen.
        commentsAdapter(onComment = null, onEdit = ::edit, onReport = ::showReportPost, onReply = onReply::onNext)
    }

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.community_comments)) { finish() }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        commentPresenter.subscribe(this)
        reloadComments()
    }

    /**
     * Nothing is released here. The base onDestroy disposes the loads and unsubscribes the comment
     * presenter.
     */
    override fun onDestroying() {}

    /**
     * The footer's post lists the comments and their replies as its summary, so an edited comment or
     * reply shows in the composer.
     */
    override fun reloadComments() {
        disposables.add(getPostCommentsOperation(GetPostCommentsRequest(post.id, post.userId)).runWith(this, showLoader = true).subscribe { list ->
            val loaded = list.items?.firstOrNull() ?: post
            // Flattens the thread one level deep. Comment A with replies A1 and A2, then comment
            // B, gives A, A1, A2, B, with the replies flagged true. Replies to replies are not
            // listed.
            val thread = loaded.comments.orEmpty().flatMap { comment -> listOf(PostCommentItem(comment)) + comment.comments.orEmpty().map { PostCommentItem(it, true) } }
            val shown = loaded.copy(summary = thread.map { it.post })
            // The order is the post, then the thread, then the footer.
            adapter.setItems(listOf(PostItem(shown)) + thread + PostFooter(shown))
        })
    }
}

/*
 * Shows the community feed with a comment box on each post, through two presenters.
 * CommunityPresenter answers reloadTrigger with posts, the invite, or the refresh state. The base
 * class's comment presenter handles sending. Neither presenter subscribes until the community list
 * arrives, because every reload needs community.id, so the lateinit community is set first in that
 * callback. New posts, edits and the comments screen open for a result, and their return can
 * reload the feed from page one.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetCommunitiesOperation
import com.norbevia.app.databinding.ActivityCommunityBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.communities.CommunityPostItem
import com.norbevia.app.domain.presentation.communities.CommunityPresenter
import com.norbevia.app.domain.presentation.communities.CommunityView
import com.norbevia.app.domain.presentation.communities.PostRequest
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The feed of the user's community (the first the server lists): pinned posts, then the others page
 * by page as the list reaches its end; each post's comment box sends as the comments screen's does.
 */
class CommunityActivity : CommentsViewActivity<ActivityCommunityBinding>(), CommunityView {
    private val presenter by inject<CommunityPresenter>()
    private val getCommunitiesOperation by inject<GetCommunitiesOperation>()
    private val serializer by inject<ParametersSerializer>()
    /**
     * lateinit: reading it before the communities load throws, for example on a swipe or a
     * new-post tap made too early.
     */
    override lateinit var community: Community

    override val activityLayout = R.layout.activity_community

    override val onPinnedPostsClick = PublishSubject.create<Boolean>()
    override val hideReplies = PublishSubject.create<Post>()
    override val loadRepliedComments = PublishSubject.create<Post>()
    override val reportPostClickTrigger = PublishSubject.create<Post>()
    override val reloadTrigger = PublishSubject.create<PostRequest>()
    override val commentClickTrigger = PublishSubject.create<Post>()
    override val editPostClickTrigger = PublishSubject.create<Post>()

    override val adapter by lazy {
        // Unlike the comments screen, every action here goes to a presenter subject. Hiding
        // replies first nulls the post's comments in place, so the same object drawn again shows
        // no replies.
        commentsAdapter(
            onComment = commentClickTrigger::onNext,
            onEdit = editPostClickTrigger::onNext,
            onReport = reportPostClickTrigger::onNext,
            onReply = onReply::onNext,
            onPinnedPostsClick = onPinnedPostsClick::onNext,
            loadMore = loadRepliedComments::onNext,
            hideReplies = {
                it.comments = null
                hideReplies.onNext(it)
            }
        )
    }

    override fun onCreated() {
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // A pull refresh asks for the first page again.
        binding.swipeRefresh.setOnRefreshListener { reload(resetPages = true) }
        binding.newPost.setOnClickListener { openAddPost(listOf(community)) }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page only while scrolling down, once the list can scroll no
                // further, and not during a refresh. The dy > 0 check skips the zero-scroll
                // callbacks that RecyclerView sends on layout.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !binding.swipeRefresh.isRefreshing) reload(resetPages = false)
            }
        })
        disposables.add(getCommunitiesOperation(Unit).runWith(this, showLoader = true).subscribe { communities ->
            community = communities.first()
            binding.toolbarView.configure(ToolbarType.Compact, community.name) { finish() }
            presenter.subscribe(this)
            commentPresenter.subscribe(this)
            reload(resetPages = true)
        })
    }

    override fun onDestroying() = presenter.unsubscribe(this)

    /**
     * The reset flag and its opposite are both passed. reload(true) gives (id, true, false) and
     * reload(false) gives (id, false, true).
     */
    private fun reload(resetPages: Boolean) = reloadTrigger.onNext(PostRequest(community.id, resetPages, !resetPages))

    override fun showPosts(items: List<CommunityPostItem>) {
        // The invite and the list take turns: showing one hides the other.
        binding.invite.isVisible = false
        adapter.setItems(items)
    }

    override fun showInviteToPost() {
        binding.invite.isVisible = true
        adapter.setItems(emptyList())
    }

    override fun presentSwipeRefresh() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideSwipeRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showComments(post: Post) {
        startActivityForResult(serializer.write(Intent(this, CommentsActivity::class.java), listOf(post, community)), COMMENTS)
    }

    /**
     * A comment sent from the feed reloads the whole feed from its first page.
     */
    override fun reloadComments() = reload(resetPages = true)

    override fun showEditPost(post: Post) = openAddPost(listOf(post, community))

    /**
     * The feed reloads from its first page once a post is saved or the comments screen closes.
     */
    private fun openAddPost(params: List<Any>) =
        startActivityForResult(serializer.write(Intent(this, AddPostActivity::class.java), params), ADD_POST)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // && binds tighter than ||. So COMMENTS reloads whatever the result, while ADD_POST
        // reloads only on RESULT_OK.
        if (requestCode == COMMENTS || requestCode == ADD_POST && resultCode == RESULT_OK) reload(resetPages = true)
    }

    private companion object {
        /**
         * Request codes that tell the two results apart in onActivityResult.
         */
        const val ADD_POST = 1
        const val COMMENTS = 2
    }
}

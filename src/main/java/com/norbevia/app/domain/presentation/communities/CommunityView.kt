/*
 * Community feed contract: the view emits reloads, reports, comment, edit and reply-thread
 * requests. The presenter answers with the post rows, dialogs and swipe-refresh state.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.Post
import io.reactivex.Observable

interface CommunityView : View {
    /**
     * Nullable, so a screen may offer no pinned-posts toggle.
     */
    val onPinnedPostsClick: Observable<Boolean>?
    val hideReplies: Observable<Post>
    val loadRepliedComments: Observable<Post>
    val reportPostClickTrigger: Observable<Post>
    val reloadTrigger: Observable<PostRequest>
    val commentClickTrigger: Observable<Post>
    val editPostClickTrigger: Observable<Post>

    fun showPosts(items: List<CommunityPostItem>)
    fun showReportPost(post: Post)
    fun presentSwipeRefresh()
    fun hideSwipeRefresh()
    fun showInviteToPost()
    fun showComments(post: Post)
    fun showEditPost(post: Post)
}

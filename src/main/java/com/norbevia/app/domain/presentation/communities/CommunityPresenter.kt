/*
 * Drives a community feed screen by turning view triggers into post fetches and list redraws. On
 * subscription it loads the configuration, then each reload trigger fetches one page of posts,
 * adds it to the loaded posts and redraws through parsePosts. State that the handlers share lives
 * in BehaviorSubjects created per subscription: configuration, all posts, pinned posts, page
 * number and whether the pinned section is expanded. Reply load and hide events replace one post
 * in the current lists and redraw. No posts are requested until the configuration has emitted.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.CommunityPostsList
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.request.GetCommunityPostsRequest
import com.norbevia.app.domain.structure.request.GetPostCommentsRequest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class CommunityPresenter constructor(
    private val getPostsOperation: Operation<GetCommunityPostsRequest, CommunityPostsList>,
    private val getCommentsOperation: Operation<GetPostCommentsRequest, CommunityPostsList>,
    private val getConfigurationOperation: Operation<Unit, Configuration>
) : Presenter<CommunityView>() {

    override fun onSubscribed(view: CommunityView) {
        // The subjects are local to this call, so each view subscription starts from empty state
        // and only the lambdas below can reach them.
        val configuration = BehaviorSubject.create<Configuration>()
        val pinnedPosts = BehaviorSubject.create<List<Post>>()
        val posts = BehaviorSubject.create<List<Post>>()
        val pagination = BehaviorSubject.create<Int>()
        val isExpanded = BehaviorSubject.create<Boolean>()

        getConfigurationOperation.invoke(Unit)
            .handleWith(view)
            .subscribe(configuration::onNext)
            .disposedBy(view)

        // These seeds must be set before any trigger fires, because the reload and toggle handlers
        // read pagination.value!! and isExpanded.value!!, which would throw on an empty subject.
        pagination.onNext(1)
        isExpanded.onNext(true)

        subscribeToPosts(
            view,
            configuration,
            pagination,
            posts,
            pinnedPosts,
            isExpanded
        )
        subscribeToComments(view)
        subscribeToEditPost(view)
        subscribeToReportPost(view)

        view.onPinnedPostsClick?.let {
            it.map {
                // Toggles the pinned section and redraws the list
                val expanded = !isExpanded.value!!
                isExpanded.onNext(expanded)
                // orEmpty covers a toggle before the first page arrives, and a null pinned list
                // makes parsePosts skip the pinned section entirely.
                view.showPosts(parsePosts(posts.value.orEmpty(), pinnedPosts.value, expanded))
            }
                .subscribe()
                .disposedBy(view)
        }

        // combineLatest waits until both posts and pinned posts have emitted. Each hide event
        // redraws once, with the lists current at that time.
        view.hideReplies.map { post ->
            Observable.combineLatest(posts, pinnedPosts, BiFunction { currentPosts, currentPinnedPosts ->
                updateRepliedCommentsAndRefreshList(currentPinnedPosts, post, view, currentPosts, isExpanded)
            }).take(1).subscribe().disposedBy(view)
        }.subscribe().disposedBy(view)

        // Fetches the comments for the tapped post, stores the first returned item's comments on
        // that same post object, then redraws once from the latest lists.
        view.loadRepliedComments.map { post ->
            getCommentsOperation.invoke(GetPostCommentsRequest(post.id, post.userId))
                .runWith(view, true, false, true)
                .subscribe { postComments ->
                    postComments?.let {
                        Observable.combineLatest(
                            posts,
                            pinnedPosts,
                            BiFunction { currentPosts, currentPinnedPosts ->
                                post.comments = postComments.items?.firstOrNull()?.comments
                                updateRepliedCommentsAndRefreshList(currentPinnedPosts, post, view, currentPosts, isExpanded)
                            }).take(1).subscribe().disposedBy(view)
                    }
                }.disposedBy(view)
        }.subscribe().disposedBy(view)
    }

    private fun subscribeToReportPost(view: CommunityView) {
        view.reportPostClickTrigger
            .map { post -> view.showReportPost(post) }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToPosts(
        view: CommunityView,
        currentConfiguration: BehaviorSubject<Configuration>,
        pagination: BehaviorSubject<Int>,
        posts: BehaviorSubject<List<Post>>,
        pinnedPosts: BehaviorSubject<List<Post>>,
        isExpanded: BehaviorSubject<Boolean>
    ) {
        // concatMap handles reloads one at a time in arrival order, so page changes and appends
        // from two requests never interleave. With resetPages and fetchMore both set the page
        // becomes 1 and then 2; with only fetchMore, page 3 becomes 4.
        view.reloadTrigger
            .concatMap { postInfo ->
                view.presentSwipeRefresh()

                if (postInfo.resetPages) {
                    pagination.onNext(1)
                }
                if (postInfo.fetchMore) {
                    pagination.adjustPagination(postInfo)
                }

                // If the configuration has not emitted yet the trigger maps to an empty stream and
                // no request is made; the id is narrowed to Int for the request.
                currentConfiguration.value?.id?.let { id ->
                    getPostsOperation.invoke(
                        GetCommunityPostsRequest(
                            postInfo.communityId,
                            id.toInt(),
                            pagination.value!!
                        )
                    ).runWith(view, true, false, true).map { fetchedPosts ->
                        view.hideSwipeRefresh()
                        val currentPosts = posts.value
                        // Appends the fetched page unless the list is being reset
                        val allPosts = if (!postInfo.resetPages && currentPosts != null) {
                            // When appending, a null items field yields a null allPosts, so the
                            // posts subject keeps its old value.
                            fetchedPosts.items?.let { currentPosts + it }
                        } else {
                            fetchedPosts.items
                        }
                        allPosts?.let { posts.onNext(it) }
                        // Pinned posts are taken from the whole accumulated list, so a pinned post
                        // on any loaded page joins the pinned section.
                        val pinned = allPosts?.filter { it.isPinned() }
                        pinned?.let { pinnedPosts.onNext(it) }
                        // Both null and empty results show the invite prompt instead of a list.
                        if (allPosts.isNullOrEmpty()) {
                            view.showInviteToPost()
                        } else {
                            view.showPosts(parsePosts(allPosts, pinned, isExpanded.value!!))
                        }
                    }
                } ?: Observable.empty()
            }.subscribe()
            .disposedBy(view)
    }

    private fun updateRepliedCommentsAndRefreshList(
        pinnedPosts: List<Post>,
        post: Post,
        view: CommunityView,
        posts: List<Post>,
        isExpanded: BehaviorSubject<Boolean>
    ) {
        val updatedPosts: MutableList<Post>
        // The pinned list is searched first; if the post is found there only the pinned copy is
        // replaced and the regular list is passed unchanged. A post found in neither list causes
        // no redraw.
        val index = pinnedPosts.indexOfFirst { it.id == post.id }
        if (index != -1) {
            updatedPosts = mutableListOf()
            updatedPosts.addAll(pinnedPosts)
            updatedPosts[index] = post

            view.showPosts(
                parsePosts(
                    posts,
                    updatedPosts,
                    isExpanded.value!!
                )
            )
        } else {
            val regularPostIndex = posts.indexOfFirst { it.id == post.id }
            if (regularPostIndex != -1) {
                updatedPosts = mutableListOf()
                updatedPosts.addAll(posts)
                updatedPosts[regularPostIndex] = post

                view.showPosts(
                    parsePosts(
                        updatedPosts,
                        pinnedPosts,
                        isExpanded.value!!
                    )
                )
            }
        }
    }

    /**
     * Flattens posts into adapter items: an optional pinned header, the pinned items when
     * expanded, a label, then each non-pinned post followed by its comments and one footer. For
     * [P1, C1, C2, P2] it yields PostItem P1, comment C1, comment C2, footer P1, PostItem P2,
     * footer P2.
     */
    internal fun parsePosts(
        posts: List<Post>,
        pinnedPosts: List<Post>?,
        isExpanded: Boolean
    ): List<CommunityPostItem> {
        val list = mutableListOf<CommunityPostItem>()

        // Both section items use the first pinned post and appear even when collapsed, so the
        // toggle stays reachable.
        if (pinnedPosts != null && pinnedPosts.isNotEmpty()) {
            list.add(ExpansibleSection(pinnedPosts.first()))
            if (isExpanded) {
                handlePinnedPosts(list, pinnedPosts, posts)
            }
            list.add(LabelSection(pinnedPosts.first()))
        }

        var lastPost: Post? = null
        // lastPost is the post whose thread is open; clearing it after its footer keeps to one
        // footer per post, and comments with no preceding regular post get no footer.
        posts.forEachIndexed { index, post ->
            if (!post.isPinned()) {
                if (post.isPost()) {
                    lastPost = post
                    list.add(PostItem(post))
                } else if (!post.isPost()) {
                    list.add(PostCommentItem(post))
                    handleReplies(list, post)
                }

                // A thread closes at the end of the list or just before the next post, pinned
                // posts included, since the check reads the raw list.
                if (index + 1 == posts.size || posts[index + 1].isPost()) {
                    lastPost?.let {
                        list.add(PostFooter(it))
                    }
                    lastPost = null
                }
            }
        }

        return list
    }

    /**
     * When hasRepliesOnComments holds, every entry in post.comments becomes a reply item (flag
     * true) followed by one HideRepliesItem; otherwise a ViewMoreItem is added only if
     * hasRepliedComments holds.
     */
    private fun handleReplies(list: MutableList<CommunityPostItem>, post: Post) {
        if (post.hasRepliesOnComments()) {
            post.comments?.forEach {
                list.add(PostCommentItem(it, true))
            }
            list.add(HideRepliesItem(post))
        } else if (post.hasRepliedComments()) {
            list.add(ViewMoreItem(post))
        }
    }

    private fun handlePinnedPosts(
        list: MutableList<CommunityPostItem>,
        pinnedPosts: List<Post>,
        posts: List<Post>
    ) {
        var lastPinnedPost: Post? = null
        // Applies the same thread and footer grouping as the regular section, but to the pinned
        // list alone.
        pinnedPosts.forEachIndexed { index, pinnedPost ->
            if (pinnedPost.isPost()) {
                lastPinnedPost = pinnedPost
                list.add(PostItem(pinnedPost))
            } else {
                list.add(PostCommentItem(pinnedPost))
                handleReplies(list, pinnedPost)
            }

            // isNextItemAPost checks bounds before indexing, so the last element is caught by
            // isLastItem instead.
            if (isNextItemAPost(index, pinnedPosts) || isLastItem(pinnedPosts, index)) {
                lastPinnedPost?.let {
                    list.add(PostFooter(it))
                }
                lastPinnedPost = null
            }
        }
    }

    private fun isLastItem(
        posts: List<Post>,
        index: Int
    ) = index + 1 == posts.size

    private fun isNextItemAPost(
        index: Int,
        posts: List<Post>
    ) = index + 1 < posts.size && posts[index + 1].isPost()

    /**
     * Advances the stored page by one, for example 2 to 3, and does nothing if no page has been
     * set.
     */
    internal fun BehaviorSubject<Int>.adjustPagination(postInfo: PostRequest) {
        value?.let {
            onNext(it + 1)
        }
    }

    private fun subscribeToComments(view: CommunityView) {

        // Comment clicks are passed straight to the view with no state change.
        view.commentClickTrigger
            .map { post -> view.showComments(post) }
            .subscribe()
            .disposedBy(view)
    }


    private fun subscribeToEditPost(view: CommunityView) {
        // Edit clicks go straight to the view; like the other click handlers, the subscription
        // lasts as long as the view's disposables.
        view.editPostClickTrigger
            .map { post -> view.showEditPost(post) }
            .subscribe()
            .disposedBy(view)
    }
}

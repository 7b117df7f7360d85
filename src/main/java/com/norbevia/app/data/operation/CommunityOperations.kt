/*
 * Operations for listing communities, a page of posts, a post's comments and a community's
 * members, adding or editing a post, and liking. Responses are already domain types, so these
 * operations pass the API call through without mapping.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityPostsList
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.request.AddPostRequest
import com.norbevia.app.domain.structure.request.GetCommunityPostsRequest
import com.norbevia.app.domain.structure.request.GetCommunityUsersRequest
import com.norbevia.app.domain.structure.request.GetPostCommentsRequest
import io.reactivex.Observable

/**
 * The communities the user belongs to.
 */
class GetCommunitiesOperation(private val api: NorbeViaApi) : Operation<Unit, List<Community>> {
    override fun invoke(input: Unit): Observable<List<Community>> = api.getCommunities()
}

class GetCommunityPostsOperation(private val api: NorbeViaApi) : Operation<GetCommunityPostsRequest, CommunityPostsList> {
    /**
     * The community id, configuration id and page number go to the server as given.
     */
    override fun invoke(input: GetCommunityPostsRequest) = api.getCommunityPosts(input.communityId, input.configurationId, input.page)
}

/**
 * The post (or comment) with its comments (or replies).
 */
class GetPostCommentsOperation(private val api: NorbeViaApi) : Operation<GetPostCommentsRequest, CommunityPostsList> {
    /**
     * The user id is sent as a query value along with the post id in the path.
     */
    override fun invoke(input: GetPostCommentsRequest) = api.getPostComments(input.postId, input.userId)
}

class GetCommunityUsersOperation(private val api: NorbeViaApi) : Operation<GetCommunityUsersRequest, CommunityUsersList> {
    override fun invoke(input: GetCommunityUsersRequest) = api.getCommunityUsers(input.communityId)
}

class AddPostOperation(private val api: NorbeViaApi) : Operation<AddPostRequest, Unit> {
    /**
     * A request with an id edits that post with PUT posts/{id}, and one without creates a post;
     * the same AddPostRequest is the body either way.
     */
    override fun invoke(input: AddPostRequest) = input.id?.let { api.updatePost(it, input) } ?: api.addPost(input)
}

/**
 * Sends the post's like state: liked or not.
 */
class LikePostOperation(private val api: NorbeViaApi) : Operation<Post, Unit> {
    /**
     * liked true sends POST posts/{id}/like and false sends DELETE, so the caller passes the post
     * in the state it should end up in.
     */
    override fun invoke(input: Post) = if (input.liked) api.like(input.id) else api.unlike(input.id)
}

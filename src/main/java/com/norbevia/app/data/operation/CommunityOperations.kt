package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.model.AddPostDTO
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
    override fun invoke(input: Unit): Observable<List<Community>> = api.getCommunities().map { list -> list.map { it.toModel() } }
}

class GetCommunityPostsOperation(private val api: NorbeViaApi) : Operation<GetCommunityPostsRequest, CommunityPostsList> {
    override fun invoke(input: GetCommunityPostsRequest): Observable<CommunityPostsList> =
        api.getCommunityPosts(input.communityId, input.configurationId, input.page).map { page -> CommunityPostsList(page.items.map { it.toModel() }) }
}

/**
 * The post (or comment) with its comments (or replies).
 */
class GetPostCommentsOperation(private val api: NorbeViaApi) : Operation<GetPostCommentsRequest, CommunityPostsList> {
    override fun invoke(input: GetPostCommentsRequest): Observable<CommunityPostsList> =
        api.getPostComments(input.postId, input.userId).map { page -> CommunityPostsList(page.items.map { it.toModel() }) }
}

class GetCommunityUsersOperation(private val api: NorbeViaApi) : Operation<GetCommunityUsersRequest, CommunityUsersList> {
    override fun invoke(input: GetCommunityUsersRequest): Observable<CommunityUsersList> =
        api.getCommunityUsers(input.organizationId).map { list -> CommunityUsersList(list.map { it.toModel() }) }
}

class AddPostOperation(private val api: NorbeViaApi) : Operation<AddPostRequest, Unit> {
    override fun invoke(input: AddPostRequest): Observable<Unit> = with(input) {
        val body = AddPostDTO(userId, communityId, communityPostId, content, resources, mentionedUserIds, isCommunityWide, coachIds)
        if (id == null) api.addPost(body) else api.updatePost(id, body)
    }
}

/**
 * Sends the post's like state: liked or not.
 */
class LikePostOperation(private val api: NorbeViaApi) : Operation<Post, Unit> {
    override fun invoke(input: Post): Observable<Unit> = if (input.liked) api.like(input.id) else api.unlike(input.id)
}

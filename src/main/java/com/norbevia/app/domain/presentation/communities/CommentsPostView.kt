/*
 * Contract of a post's comments screen. The view emits replies, mention edits, likes requests,
 * sends and media picks. The presenter answers with footer updates, the likes sheet, mention
 * users, images, pickers and upload progress.
 */
package com.norbevia.app.domain.presentation.communities

import android.net.Uri
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserThatLiked
import io.reactivex.Observable

interface CommentsPostView : View {
    val community: Community?
    val onReply: Observable<Post>
    val onMentionDelete: Observable<UserMention>
    val onMentionUpdate: Observable<UserMention>
    val onLikesToBePresented: Observable<Post>
    /**
     * Each PostCommentDTO is what MentionsHandler.buildPostRequest turns into an AddPostRequest.
     */
    val onSendMessageTrigger: Observable<PostCommentDTO>
    val onGifSelectTrigger: Observable<Post>
    val onPickImage: Observable<Post>
    val onGifResourceSelected: Observable<PostResource>
    val uploadPhotoTrigger: Observable<Uri>
    /**
     * Emits Unit, so a removal names no resource, unlike AddPostView's removePhotoTrigger.
     */
    val removePhotoTrigger: Observable<Unit>

    fun updateFooterOnReply(post: Post, userId: String)
    fun presentUsersLikedSheet(users: MutableList<UserThatLiked>?)
    fun configureUserMentions(users: List<CommunityUser>)
    fun presentImages(images: List<PostResource>)
    fun presentGifSelector()
    fun presentImagePicker()
    fun presentUploadProgress(uploaded: Long, total: Long)
    fun finishedToLoadResource()
}

/*
 * Composer screen contract. The view exposes what it was opened with and streams of the user's
 * input, and the presenter answers with the present, show/hide and setSubmitEnabled calls.
 * PostContent wraps a post's text alone.
 */
package com.norbevia.app.domain.presentation.communities

import android.net.Uri
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import io.reactivex.Observable

/**
 * The screen that writes a new post in a community, or edits the post it was given.
 */
interface AddPostView : View {
    val post: Post?
    val community: Community?
    val mentionsTrigger: List<UserMention>
    val searchValueTrigger: Observable<String>
    val uploadPhotoTrigger: Observable<Uri>
    val onGifResourceSelected: Observable<PostResource>
    val removePhotoTrigger: Observable<PostResource>
    val postTrigger: Observable<PostRequest>
    val editPostTrigger: Observable<Post>

    fun presentAvatar(avatar: String?)
    fun presentMentionUsers(users: List<CommunityUser>)
    /**
     * Bytes sent so far and the total, the same (written, total) shape the upload operation emits.
     */
    fun presentUploadProgress(uploaded: Long, total: Long)
    fun presentImages(images: List<PostResource>)
    fun presentEditMode()
    fun presentCreationMode()
    fun hideAddPhoto()
    fun showAddPhoto()
    fun setSubmitEnabled(enabled: Boolean)
    fun onPostSaved()
}

data class PostContent(val description: String)

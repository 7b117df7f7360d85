/*
 * Connects a comment composer view to its operations. It loads the local profile and the
 * community's users (for mentions and coaches), keeps one attached resource from an upload or a
 * chosen GIF, tracks mentions as they are added and deleted, and on send builds a post request
 * from all of these, then clears the composer. The state lives in BehaviorSubjects created in
 * onSubscribed and passed to the private helpers, which read their current values. Every
 * subscription except the upload-progress relay is disposed with the view.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.combineLatest
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.model.UserThatLiked
import com.norbevia.app.domain.structure.request.AddPostRequest
import com.norbevia.app.domain.structure.request.GetCommunityUsersRequest
import com.norbevia.app.domain.structure.request.UploadFileRequest

import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject

/**
 * The presenter keeps no fields of its own, so each onSubscribed starts with fresh, empty
 * subjects.
 */
class PostCommentPresenter(
        val addPostOperation: Operation<AddPostRequest, Unit>,
        private val getLocalProfile: Operation<Unit, UserProfile>,
        private val addPostResourceOperation: Operation<UploadFileRequest, PostResource>,
        private val getCommunityUsersList: Operation<GetCommunityUsersRequest, CommunityUsersList>,
        val mentionsHandler: MentionsHandler
) : Presenter<CommentsPostView>() {

    override fun onSubscribed(view: CommentsPostView) {

        // Holds zero or one resource, because every emission here is either a one-element list or
        // an empty list.
        val photoToUpload: BehaviorSubject<List<PostResource>> = BehaviorSubject.create()
        val currentProfile: BehaviorSubject<UserProfile> = BehaviorSubject.create()
        val userMentions: BehaviorSubject<List<UserMention>> = BehaviorSubject.create()
        val coaches: BehaviorSubject<List<CommunityUser>> = BehaviorSubject.create()
        // Passed into each UploadFileRequest so the upload can push progress pairs that the view
        // then shows.
        val uploadSubject: BehaviorSubject<Pair<Long, Long>> = BehaviorSubject.create()

        subscribeToUploadPhoto(view, photoToUpload, uploadSubject)
        subscribeToRemovePhoto(view, photoToUpload)

        subscribeToUserInformation(view, currentProfile)

        subscribeToUserMentions(view.community?.id, view, coaches)

        subscribeToGifSelection(view, photoToUpload)
        subscribeToPickImage(view)
        subscribeToSelectGif(view)

        // A reply tapped before the profile arrives waits for it; a later profile emission redraws
        // the footer for the last reply.
        combineLatest(
                view.onReply,
                currentProfile
        ) { postOfReference, currentUser ->
            view.updateFooterOnReply(postOfReference, currentUser.id)
        }.subscribe().disposedBy(view)

        view.onMentionDelete
                .map { mentionDeleted ->
                    val list = userMentions.value ?: mutableListOf()

                    userMentions.onNext(list
                            .filter { it.id != mentionDeleted.id } // Keep only those who are not previously deleted mentions
                    )
                }.subscribe().disposedBy(view)

        view.onMentionUpdate
                .map {
                    val list = userMentions.value ?: mutableListOf()

                    // Appends without deduplication, so mentioning the same user twice stores two
                    // entries.
                    userMentions.onNext(
                            list + it
                    )
                }
                .subscribe()
                .disposedBy(view)

        subscribeToSendMessage(view, currentProfile, photoToUpload, userMentions, coaches)

        view.onLikesToBePresented.map { post ->

            var usersThatLiked = post.usersThatLiked?.toMutableList()

            // Before the profile arrives, the name and avatar fall back to empty strings, so the
            // lookup below compares against an entry with no name or avatar.
            val currentUserInfo = UserThatLiked(username = currentProfile.value?.name ?: "", avatarUrl = currentProfile.value?.avatar
                    ?: "")

            // A null likers list makes the contains check fall back to true, so nothing is added.
            // For example, a liked post with likers [A] and viewer B gives [A, B], and an unliked
            // post listing B gives [A].
            if (post.liked && !(post.usersThatLiked?.contains(currentUserInfo) ?: true)) {
                usersThatLiked?.add(currentUserInfo)
            } else if (!post.liked && (post.usersThatLiked?.contains(currentUserInfo) ?: false)) {
                // Removal matches the whole entry, so other likers sharing the viewer's avatar stay.
                usersThatLiked = usersThatLiked?.filter {
                    it != currentUserInfo
                }?.toMutableList()
            }

            // A null likers list is passed on unchanged.
            view.presentUsersLikedSheet(usersThatLiked)
        }.subscribe().disposedBy(view)

    }

    private fun subscribeToUserMentions(communityId: Int?, view: CommentsPostView, coaches: BehaviorSubject<List<CommunityUser>>) {
        // Without a community id, no users are fetched, so coaches stays empty and mentions are
        // never configured.
        communityId?.let {
            // Runs once per subscription with the given community id.
            this
                    .getCommunityUsersList
                    .invoke(GetCommunityUsersRequest(communityId = it))
                    .runWith(view, true, false, false)
                    .map {
                        // Coaches are the subset with isCoach; the view still gets the full list
                        // for mention suggestions.
                        coaches.onNext(
                                it.items.filter {
                                    it.isCoach
                                }
                        )
                        view.configureUserMentions(it.items)
                    }
                    .subscribe()
                    .disposedBy(view)
        }
    }

    private fun subscribeToSendMessage(
            view: CommentsPostView,
            currentProfile: BehaviorSubject<UserProfile>,
            photoToUpload: BehaviorSubject<List<PostResource>>,
            userMentions: BehaviorSubject<List<UserMention>>,
            coaches: BehaviorSubject<List<CommunityUser>>
    ) {
        // Nothing is sent until a profile has arrived. The resource, mention and coach lists are
        // read when the message fires, and any subject with no value yet counts as empty.
        combineLatest(
                view.onSendMessageTrigger,
                currentProfile
        ) { message, profile ->
            mentionsHandler.buildPostRequest(
                    message,
                    profile,
                    photoToUpload.value.orEmpty(),
                    userMentions.value.orEmpty(),
                    coaches.value.orEmpty()
            )
        }
                .flatMap {
                    // flatMap lets a new send start while an earlier one is still in flight; each
                    // completion clears the composer.
                    addPostOperation
                            .invoke(it)
                            .runWith(view)
                }
                .subscribe {
                    // Reset the composer once the post has been sent
                    userMentions.onNext(emptyList())
                    // The attachment is cleared in both the subject and the view, so the next
                    // message starts without it.
                    photoToUpload.onNext(emptyList())
                    view.presentImages(emptyList())
                }
                .disposedBy(view)
    }

    /**
     * Only opens the selector; the chosen resource comes back through onGifResourceSelected,
     * handled in subscribeToGifSelection.
     */
    private fun subscribeToSelectGif(view: CommentsPostView) {
        view.onGifSelectTrigger
                .map {
                    view.presentGifSelector()
                }
                .subscribe()
                .disposedBy(view)
    }

    private fun subscribeToPickImage(view: CommentsPostView) {
        view.onPickImage
                .map {
                    view.presentImagePicker()
                }
                .subscribe()
                .disposedBy(view)
    }

    private fun subscribeToGifSelection(view: CommentsPostView, photoToUpload: BehaviorSubject<List<PostResource>>) {
        // A selected GIF replaces the attachment directly, with no upload step.
        view.onGifResourceSelected.map {
            updatePhotos(photoToUpload, it, view)
        }
                .subscribe()
                .disposedBy(view)
    }

    private fun subscribeToUserInformation(
            view: CommentsPostView,
            currentProfile: BehaviorSubject<UserProfile>
    ) {
        // The loaded profile feeds currentProfile, which gates the reply footer and sending and
        // names the viewer in the likers sheet.
        this
                .getLocalProfile
                .invoke(Unit)
                .runWith(view, true, false, true)
                .map {
                    currentProfile.onNext(it)
                }
                .subscribe()
                .disposedBy(view)
    }

    private fun subscribeToUploadPhoto(view: CommentsPostView, postResourceToUpload: BehaviorSubject<List<PostResource>>, uploadSubject: BehaviorSubject<Pair<Long, Long>>) {
        // Relays each progress pair to the view as (first, second).
        uploadSubject.map {
            view.presentUploadProgress(it.first, it.second)
        }.subscribe()

        // Each trigger starts its own upload, and any of them finishing replaces the attachment.
        view.uploadPhotoTrigger.flatMap {
            this
                    .addPostResourceOperation
                    .invoke(UploadFileRequest(it, "organization_communities", uploadSubject))
                    .runWith(view, true, false, false)
                    .map {
                        // Replace the attachment first, then tell the view loading has finished.
                        updatePhotos(postResourceToUpload, it, view)
                        view.finishedToLoadResource()
                    }
        }.subscribe().disposedBy(view)
    }

    /**
     * Replaces rather than appends: with [X] attached, a new photo Y leaves [Y] in both the
     * subject and the view.
     */
    fun updatePhotos(photoToUpload: BehaviorSubject<List<PostResource>>, photo: PostResource, view: CommentsPostView) {
        listOf(photo).let {
            photoToUpload.onNext(it)
            view.presentImages(it)
        }
    }

    private fun subscribeToRemovePhoto(view: CommentsPostView, postResourceToUpload: BehaviorSubject<List<PostResource>>) {
        // withLatestFrom drops removal taps made before the subject has any value, so removing
        // before any attachment or send does nothing.
        view.removePhotoTrigger.withLatestFrom(
                postResourceToUpload
        ) { _, _ ->
            val photos = emptyList<PostResource>()
            postResourceToUpload.onNext(photos)
            view.presentImages(photos)
        }.subscribe().disposedBy(view)
    }
}

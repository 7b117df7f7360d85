/*
 * Runs a screen for writing or editing a community post, using BehaviorSubjects made once per view
 * subscription that carry the typed content, attached resources, loaded profile, community coaches
 * and upload progress. Text changes become optional post content, which also turns the submit
 * control on or off. Uploads and GIF picks add resources, removals take them away, and the view
 * shows the list again after each change. A post or edit trigger reads the latest values, runs
 * mention processing on the text and sends an AddPostRequest through the one add operation.
 * Whether the view holds a post decides between edit and creation mode, and which community's
 * users are loaded for mentions.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.model.Optional
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.AddPostRequest
import com.norbevia.app.domain.structure.request.GetCommunityUsersRequest
import com.norbevia.app.domain.structure.request.UploadFileRequest
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject

/**
 * New and edited posts both go through addPostOperation; the request's first argument is null for
 * a new post and the existing post's id for an edit.
 */
class AddPostPresenter(
    val addPostOperation: Operation<AddPostRequest, Unit>,
    val getLocalProfile: Operation<Unit, UserProfile>,
    private val addPostResourceOperation: Operation<UploadFileRequest, PostResource>,
    private val getCommunityUsersList: Operation<GetCommunityUsersRequest, CommunityUsersList>,
    val mentionsHandler: MentionsHandler
) : Presenter<AddPostView>() {

    /**
     * The subjects are created here and passed to the helpers, so they live only as long as this
     * view subscription.
     */
    override fun onSubscribed(view: AddPostView) {
        val postResourceToUpload = BehaviorSubject.create<List<PostResource>>()
        val requestSubject: BehaviorSubject<Optional<PostContent>> = Optional.behaviorSubject()
        val profile = BehaviorSubject.create<UserProfile>()
        val coaches = BehaviorSubject.create<List<CommunityUser>>()
        // Each upload request gets this subject, and the upload subscription shows whatever
        // (uploaded, total) pairs are pushed to it.
        val progressSubject = BehaviorSubject.create<Pair<Long, Long>>()

        subscribeToContentChange(view, requestSubject)
        subscribeToUserInformation(view, profile)
        subscribeToUploadPhoto(view, postResourceToUpload, progressSubject)
        subscribeToEditPost(view, postResourceToUpload, requestSubject, coaches)
        subscribeToPost(view, profile, requestSubject, postResourceToUpload, coaches)
        subscribeToRemovePhoto(view, postResourceToUpload)
        presentationMode(view, postResourceToUpload, coaches)
        fetchProfileInfo(view)

        // A picked GIF resource is not uploaded; it is added to the list the same way a finished
        // photo upload is.
        view.onGifResourceSelected
            .map { updatePhotos(postResourceToUpload, it, view) }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToUserMentions(
        communityId: Int,
        view: AddPostView,
        coaches: BehaviorSubject<List<CommunityUser>>
    ) {
        // The coaches go into the shared subject so that later post requests can pass their ids to
        // mention extraction, while the full user list goes to the view's mention picker.
        getCommunityUsersList(GetCommunityUsersRequest(communityId))
            .runWith(view, true, false, false)
            .map { usersList ->
                coaches.onNext(usersList.coaches)
                view.presentMentionUsers(usersList.users)
            }
            .subscribe()
            .disposedBy(view)
    }

    /**
     * The avatar comes from its own profile load, separate from the one that fills the profile
     * subject for post requests.
     */
    private fun fetchProfileInfo(view: AddPostView) {
        getLocalProfile(Unit)
            .runWith(view, true, false, false)
            .map { view.presentAvatar(it.avatar) }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToUploadPhoto(
        view: AddPostView,
        postResourceToUpload: BehaviorSubject<List<PostResource>>,
        uploadSubject: BehaviorSubject<Pair<Long, Long>>
    ) {
        uploadSubject
            .map { (uploaded, total) -> view.presentUploadProgress(uploaded, total) }
            .subscribe()
            .disposedBy(view)

        // flatMap lets several uploads run at once, and each adds its resource when it finishes,
        // so the list follows the order in which uploads complete, not the order in which they
        // were picked.
        view.uploadPhotoTrigger
            .flatMap { imageUri ->
                addPostResourceOperation(UploadFileRequest(imageUri, "organization_communities", uploadSubject))
                    .runWith(view, true, false, false)
                    .map { photo ->
                        updatePhotos(postResourceToUpload, photo, view)
                    }
            }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToPost(
        view: AddPostView,
        profile: BehaviorSubject<UserProfile>,
        requestSubject: BehaviorSubject<Optional<PostContent>>,
        postResourceToUpload: BehaviorSubject<List<PostResource>>,
        coaches: BehaviorSubject<List<CommunityUser>>
    ) {
        // withLatestFrom drops a trigger until every source has emitted, so pressing post before
        // the profile has loaded sends nothing.
        view.postTrigger
            .withLatestFrom(profile)
            .withLatestFrom(requestSubject) { (postRequest, profileData), preparedContent ->
                Optional(preparedContent.value?.let {
                    val description = it.description
                    // Ids are taken from the processed text, not the raw description, so mention
                    // extraction sees the form that processMentions produced.
                    val formattedDescription = mentionsHandler.processMentions(view.mentionsTrigger, description)

                    // IDs of the community users loaded for mentions
                    val communityUserIds = coaches.value?.map { coach -> coach.id }

                    // The author id is the local profile's id turned into an Int, and the
                    // community id comes from the trigger's payload; the resources are sent as
                    // their URLs, or as an empty list if none are attached.
                    AddPostRequest(
                        null,
                        profileData.id.toInt(),
                        communityId = postRequest.communityId,
                        content = formattedDescription,
                        resources = postResourceToUpload.value?.map { resource -> resource.url } ?: emptyList(),
                        mentionedUserIds = mentionsHandler.extractMentionIds(formattedDescription, communityUserIds),
                        isCommunityWide = mentionsHandler.hasCommunityMention(formattedDescription),
                        coachIds = mentionsHandler.extractCoachMentionIds(formattedDescription, communityUserIds)
                    )
                })
            }
            // Empty content sends nothing.
            .filter { it.value != null }
            .flatMap { request -> addPostOperation(request.value!!).runWith(view, true, true, true) }
            .doOnError { view.setSubmitEnabled(true) }
            .subscribe { view.onPostSaved() }
            .disposedBy(view)
    }

    private fun subscribeToEditPost(
        view: AddPostView,
        postResourceToUpload: BehaviorSubject<List<PostResource>>,
        requestSubject: BehaviorSubject<Optional<PostContent>>,
        coaches: BehaviorSubject<List<CommunityUser>>
    ) {
        // An edit keeps the existing post's id, author and community, and takes its text from the
        // current content, using an empty string when no non-blank content is present.
        view.editPostTrigger
            .map { post ->
                val formattedDescription = mentionsHandler.processMentions(
                    view.mentionsTrigger,
                    requestSubject.value?.value?.description.orEmpty()
                )
                val communityUserIds = coaches.value?.map { coach -> coach.id }

                AddPostRequest(
                    post.id,
                    post.userId,
                    communityId = post.communityId,
                    content = formattedDescription,
                    resources = postResourceToUpload.value?.map { resource -> resource.url } ?: emptyList(),
                    mentionedUserIds = mentionsHandler.extractMentionIds(formattedDescription, communityUserIds),
                    isCommunityWide = mentionsHandler.hasCommunityMention(formattedDescription),
                    coachIds = mentionsHandler.extractCoachMentionIds(formattedDescription, communityUserIds)
                )
            }
            .flatMap { addPostOperation(it).runWith(view, true, true, true) }
            .doOnError { view.setSubmitEnabled(true) }
            .subscribe { view.onPostSaved() }
            .disposedBy(view)
    }

    private fun presentationMode(
        view: AddPostView,
        postResourceToUpload: BehaviorSubject<List<PostResource>>,
        coaches: BehaviorSubject<List<CommunityUser>>
    ) {
        // A post on the view means edit mode; otherwise the view's community, if it has one,
        // supplies the users for mentions.
        if (view.post != null) {
            view.presentEditMode()
            // Subscribe to user mentions when editing a post
            view.post?.let { existingPost ->
                subscribeToUserMentions(existingPost.communityId, view, coaches)
            }
            // Existing resources fill the subject only when the list is not empty; otherwise the
            // subject stays without a value and the first added resource starts a new list.
            view.post
                ?.resources
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    postResourceToUpload.onNext(it)
                    manageAddPhotoVisibility(it, view)
                    view.presentImages(it)
                }
        } else {
            // Subscribe to user mentions when creating a new post
            view.community?.let { community ->
                subscribeToUserMentions(community.id, view, coaches)
            }
            view.presentCreationMode()
        }
    }

    private fun subscribeToRemovePhoto(
        view: AddPostView,
        postResourceToUpload: BehaviorSubject<List<PostResource>>
    ) {
        // Subtracting a single element removes only its first equal entry, so two equal resources
        // are removed one at a time; a removal that comes before any resource exists is dropped by
        // withLatestFrom.
        view.removePhotoTrigger
            .withLatestFrom(postResourceToUpload) { removedPhoto, photos ->
                val remainingPhotos = photos - removedPhoto
                postResourceToUpload.onNext(remainingPhotos)
                manageAddPhotoVisibility(remainingPhotos, view)
                view.presentImages(remainingPhotos)
            }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToUserInformation(
        view: AddPostView,
        profile: BehaviorSubject<UserProfile>
    ) {
        // This load fills the profile subject, which the create path needs before any post trigger
        // is passed through.
        getLocalProfile(Unit)
            .runWith(view, true, true, true)
            .map { profile.onNext(it) }
            .subscribe()
            .disposedBy(view)
    }

    private fun subscribeToContentChange(
        view: AddPostView,
        requestSubject: BehaviorSubject<Optional<PostContent>>
    ) {
        // Blank text becomes an empty Optional. For example, "  " gives no content, which turns
        // submit off through the map below, while "hi" gives a PostContent and turns it on.
        view.searchValueTrigger
            .map { Optional(it.takeIf(String::isNotBlank)?.let(::PostContent)) }
            .subscribe(requestSubject::onNext)
            .disposedBy(view)

        requestSubject.map { it.value != null }
            .subscribe(view::setSubmitEnabled)
            .disposedBy(view)
    }

    private fun updatePhotos(
        postResourceToUpload: BehaviorSubject<List<PostResource>>,
        postResource: PostResource,
        view: AddPostView
    ) {
        // With no list yet, the new resource becomes a one-item list; with two resources attached,
        // a third is added to give three.
        val photos = postResourceToUpload.value
            ?.plus(postResource)
            ?: listOf(postResource)
        postResourceToUpload.onNext(photos)
        manageAddPhotoVisibility(photos, view)
        view.presentImages(photos)
    }

    // The add-photo control is hidden once five resources are attached
    private fun manageAddPhotoVisibility(data: List<PostResource>, view: AddPostView) = with(view) {
        // At four resources the control is shown, and adding a fifth hides it; removing one to go
        // back to four shows it again.
        if (data.size >= 5) {
            hideAddPhoto()
        } else {
            showAddPhoto()
        }
    }
}

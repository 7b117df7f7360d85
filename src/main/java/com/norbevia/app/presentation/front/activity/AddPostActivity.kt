/*
 * Drives the post editor for AddPostPresenter. It pushes the typed text, picked photos, GIF picks,
 * photo removals and the submit action into subjects the presenter subscribes to, and it carries
 * out the presenter's display calls. Mentions picked in the text box are kept in a list that the
 * presenter reads through mentionsTrigger. On submit, a post that was passed in is sent for
 * editing; otherwise a new post request goes out for the passed community. All subjects and
 * listeners exist before presenter.subscribe runs at the end of onCreated. onDestroying releases
 * the GIF loads and the presenter.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetGifsListOperation
import com.norbevia.app.databinding.ItemCommunityPostResourceBinding
import com.norbevia.app.databinding.PublishPostBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.communities.AddPostPresenter
import com.norbevia.app.domain.presentation.communities.AddPostView
import com.norbevia.app.domain.presentation.communities.PostRequest
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.request.GetGifsListRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.manager.MentionTokenHandler
import com.norbevia.app.presentation.logic.manager.MentionsEditHandler
import com.norbevia.app.presentation.util.extension.toPx
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * Writes a new post in the community it is given, or edits the post it is given: text with mentions
 * and up to five photos or GIFs.
 */
class AddPostActivity : BaseActivity<PublishPostBinding>(), AddPostView {
    private val presenter by inject<AddPostPresenter>()
    private val getGifsListOperation by inject<GetGifsListOperation>()
    private val serializer by inject<ParametersSerializer>()
    /**
     * Holds the GIF dialog loads, so they can be disposed with the screen.
     */
    private val disposables = CompositeDisposable()
    /**
     * The mentions picked so far, filled by the handler and, in edit mode, by the post's own
     * mentions.
     */
    private val mentions = mutableListOf<UserMention>()
    /**
     * The two callbacks add an entry to mentions and remove one from it; the handler decides when
     * each is called.
     */
    private val mentionTokenHandler = MentionTokenHandler({ mentions += it }, { mentions -= it })

    override val activityLayout = R.layout.publish_post
    /**
     * Read lazily from the intent; it is null when none was passed, and submit then falls back to
     * community.
     */
    override val post by lazy { serializer.read(intent, Post::class) }
    override val community by lazy { serializer.read(intent, Community::class) }
    /**
     * A copy, so later picks do not change a list the presenter already holds.
     */
    override val mentionsTrigger get() = mentions.toList()

    /**
     * A BehaviorSubject keeps the latest text, so a new subscriber gets the current text right
     * away.
     */
    override val searchValueTrigger = BehaviorSubject.create<String>()
    override val uploadPhotoTrigger = PublishSubject.create<Uri>()
    override val onGifResourceSelected = PublishSubject.create<PostResource>()
    override val removePhotoTrigger = PublishSubject.create<PostResource>()
    override val postTrigger = PublishSubject.create<PostRequest>()
    override val editPostTrigger = PublishSubject.create<Post>()

    override fun onCreated() {
        mentionTokenHandler.setEditor(binding.input)
        // Each edit pushes the box's whole text, not the change.
        binding.input.doAfterTextChanged { searchValueTrigger.onNext(it.toString()) }
        binding.addPhoto.setOnClickListener {
            // The picked image comes back in onActivityResult under the request code PICK.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
        }
        // The load is kept in disposables so onDestroying can dispose it if the GIFs are still
        // loading.
        binding.addGif.setOnClickListener { disposables.add(presentGifs(getGifsListOperation, onGifResourceSelected::onNext)) }
        binding.submit.setOnClickListener {
            // Disabled first so a second tap cannot send the post twice; showError enables it
            // again.
            setSubmitEnabled(false)
            // A picked mention's replacement does not reach the text watcher: Post sends what the box shows.
            searchValueTrigger.onNext(binding.input.text.toString())
            // With a post, it is edited; otherwise a post is made in the community; with neither,
            // nothing is sent and the button stays disabled.
            post?.let(editPostTrigger::onNext) ?: community?.let { postTrigger.onNext(PostRequest(it.id, true, false)) }
        }
        // Subscribed last, once every subject and listener is in place.
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        disposables.dispose()
        presenter.unsubscribe(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for PICK that carries a Uri is passed on; cancelled picks and
        // other request codes are dropped.
        data?.data?.takeIf { requestCode == PICK && resultCode == RESULT_OK }?.let(uploadPhotoTrigger::onNext)
    }

    override fun presentAvatar(avatar: String?) {
        if (!avatar.isNullOrBlank()) Picasso.get().load(avatar).into(binding.avatar)
    }

    override fun presentMentionUsers(users: List<CommunityUser>) = mentionTokenHandler.setup(users)

    /**
     * runOnUiThread lets progress be reported from any thread.
     */
    override fun presentUploadProgress(uploaded: Long, total: Long) = runOnUiThread {
        // The bar shows only while an upload is under way: 300 of 1000 shows it, and 1000 of 1000
        // hides it.
        binding.uploadProgress.isVisible = uploaded < total
        binding.uploadProgress.update(uploaded, total)
    }

    override fun presentImages(images: List<PostResource>) {
        // The row is rebuilt each time, so images must be the full current set.
        binding.images.removeAllViews()
        images.forEach { resource ->
            ItemCommunityPostResourceBinding.inflate(layoutInflater, binding.images, true).apply {
                Picasso.get().load(resource.url).into(image)
                // A tap hands this resource to removePhotoTrigger; the view stays until
                // presentImages runs again.
                removeItem.setOnClickListener { removePhotoTrigger.onNext(resource) }
            }
        }
    }

    /**
     * The post's text, its mentions shown as names.
     */
    override fun presentEditMode() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.post_edit)) { finish() }
        binding.submit.setText(R.string.post_save)
        // This expects a post to have been passed; post!! throws if it is missing.
        val post = post!!
        // Seeds the mention list with the post's mentions, so an edit that leaves the text alone
        // keeps them.
        mentions += post.mentions.orEmpty().map { UserMention(id = it.id, name = it.name) }
        binding.input.setText(post.description)
        // Runs after setText, since setting the text would replace whatever the handler had
        // marked.
        MentionsEditHandler().setMentions(binding.input, post.mentions.orEmpty())
    }

    override fun presentCreationMode() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.post_new)) { finish() }
    }

    /**
     * The photo and GIF buttons hide and show together.
     */
    override fun hideAddPhoto() {
        binding.addPhoto.isVisible = false
        binding.addGif.isVisible = false
    }

    override fun showAddPhoto() {
        binding.addPhoto.isVisible = true
        binding.addGif.isVisible = true
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.submit.isEnabled = enabled
    }

    /**
     * A failed save shows its error and lets Post be tapped again.
     */
    override fun showError(error: Throwable) {
        super.showError(error)
        // The button is enabled again only when the box holds non-blank text.
        setSubmitEnabled(binding.input.text.isNotBlank())
    }

    override fun onPostSaved() {
        // RESULT_OK tells the calling screen that a post was saved.
        setResult(RESULT_OK)
        finish()
    }

    private companion object {
        /**
         * Request code that marks the image picker's result.
         */
        const val PICK = 1
    }
}

/**
 * The trending GIFs, one a row, in a dialog; a pick is handed on (a post's or a comment's GIF).
 */
fun BaseActivity<*>.presentGifs(getGifsListOperation: GetGifsListOperation, onPick: (PostResource) -> Unit): Disposable =
    getGifsListOperation(GetGifsListRequest("", "")).runWith(this, showLoader = true).subscribe { gifs ->
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The empty query and position ask for trending GIFs from the start; the dialog opens once
        // they arrive, and runWith shows a loader until then.
        val dialog = AlertDialog.Builder(this).setView(ScrollView(this).apply { addView(list) }).show()
        // Every GIF of this one load gets a row; an empty load leaves the dialog empty.
        gifs.items.forEach { gif ->
            list.addView(ImageView(this).apply {
                Picasso.get().load(gif.url).into(this)
                setOnClickListener {
                    dialog.dismiss()
                    // Only the GIF's url is passed on, as a PostResource with no duration.
                    onPick(PostResource(gif.url))
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120.toPx.toInt()))
        }
    }

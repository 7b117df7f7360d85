/*
 * Edits the profile through a list of ListItems drawn by ListItemAdapter. Clicks, switches and
 * selections from the list feed subjects that the presenter observes. Picking an avatar starts an
 * image chooser; the chosen image is uploaded, and the resulting URL goes to avatarSendTrigger.
 * Time zone values are BehaviorSubjects so the current zone can be read back. The upload and the
 * presenter are both released in onDestroying.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.data.operation.UploadFileOperation
import com.norbevia.app.databinding.ActivityNewProfileBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.domain.presentation.account.NewProfilePresenter
import com.norbevia.app.domain.presentation.account.NewProfileView
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.UploadFileRequest
import com.norbevia.app.presentation.front.adapter.ListItemAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.util.extension.restartApp
import com.norbevia.app.presentation.util.extension.askRestart
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.util.Locale
import java.util.TimeZone

/**
 * The profile details: avatar, names, email, time zone and a way to change the password.
 */
class NewProfileActivity : BaseActivity<ActivityNewProfileBinding>(), NewProfileView {
    private val presenter by inject<NewProfilePresenter>()
    private val uploadFileOperation by inject<UploadFileOperation>()

    override val activityLayout = R.layout.activity_new_profile

    private val clicks = PublishSubject.create<String>()
    private val selections = PublishSubject.create<Pair<String, Int>>()
    private val switches = PublishSubject.create<Pair<String, Boolean>>()
    /**
     * A BehaviorSubject keeps its last value: a new subscriber receives it, and value is null
     * until the first emission.
     */
    private val timezones = BehaviorSubject.create<TimeZone>()
    private val automaticTimezones = BehaviorSubject.create<Boolean>()
    private val avatars = PublishSubject.create<String>()
    private val restartClicks = PublishSubject.create<Unit>()

    override val onItemClick: Observable<String> = clicks
    override val onItemSelected: Observable<Pair<String, Int>> = selections
    override val onItemSwitch: Observable<Pair<String, Boolean>> = switches
    override val timezoneSendTrigger: Observable<TimeZone> = timezones
    override val automaticTimezoneSendTrigger: Observable<Boolean> = automaticTimezones
    override val avatarSendTrigger: Observable<String> = avatars
    override val restartClickTrigger: Observable<Unit> = restartClicks

    /**
     * Built at construction time, so the list's callbacks feed the subjects before onCreated runs.
     */
    private val adapter = ListItemAdapter(clicks::onNext, switches::onNext, selections::onNext)
    /**
     * The upload in flight; it is disposed in onDestroying.
     */
    private var upload: Disposable? = null

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.profile_details_title)) { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        upload?.dispose()
        presenter.unsubscribe(this)
    }

    /**
     * The request code PICK_AVATAR lets onActivityResult pick out this result.
     */
    override fun showAvatarPicker() =
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR)

    /**
     * The picked image is uploaded, and its address is sent as the new avatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Goes on only when the request code matches, the result is RESULT_OK and a URI came back;
        // any other case returns early.
        val image = data?.data.takeIf { requestCode == PICK_AVATAR && resultCode == RESULT_OK } ?: return
        // The file goes to the "avatars" target with a fresh BehaviorSubject as the third
        // argument. On success its url is emitted as the new avatar.
        upload = uploadFileOperation(UploadFileRequest(image, "avatars", BehaviorSubject.create()))
                .runWith(this, showLoader = true)
                .subscribe { avatars.onNext(it.url) }
    }

    override fun changePassword() =
            startActivity(ResourceDisplayActivity.intent(this, getString(R.string.changepassword_title), null))

    override fun displayProfile(items: List<ListItem>) = adapter.setItems(items)

    /**
     * The loaded time zone and its automatic flag start their streams, once, so the first change is
     * compared with them.
     */
    override fun displayTimezones(timezones: TimezoneList, profile: UserProfile) {
        if (this.timezones.value == null) displayTimezone(profile.timezone, profile.automaticTimezone)
    }

    /**
     * The automatic flag is emitted before the zone itself.
     */
    override fun displayTimezone(timezone: TimeZone, automaticTimezone: Boolean) {
        automaticTimezones.onNext(automaticTimezone)
        timezones.onNext(timezone)
    }

    override fun restart() = restartApp()

    override fun showRestartDialog() = askRestart { restartClicks.onNext(Unit) }

    /**
     * Looks a string resource up by its name. An unknown name resolves to id 0, and getString then
     * throws Resources.NotFoundException.
     */
    override fun getTextContent(id: String): String = getString(resources.getIdentifier(id, "string", packageName))

    /**
     * Uses the first configured locale, or the JVM default if the list is empty.
     */
    override fun getLocale(): Locale = ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()

    private companion object {
        const val PICK_AVATAR = 1
    }
}

/*
 * Edits notification and time zone settings and handles log out. Every control writes into a
 * subject that the presenter observes. present fills the controls from the profile and also seeds
 * those subjects. The time picker reads the current time back from the times subject. The
 * listeners are set before the presenter subscribes, so they are already active when present runs.
 */
package com.norbevia.app.presentation.front.activity

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norbevia.app.R
import com.norbevia.app.data.operation.RestartSessionOperation
import com.norbevia.app.databinding.ActivityProfileBinding
import com.norbevia.app.domain.presentation.account.ProfilePresenter
import com.norbevia.app.domain.presentation.account.ProfileView
import com.norbevia.app.domain.structure.model.Optional
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.intercom.IntercomHandler
import com.norbevia.app.presentation.util.extension.askRestart
import com.norbevia.app.presentation.util.extension.restartApp
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Notification settings, time zone and logging out.
 */
class ProfileActivity : BaseActivity<ActivityProfileBinding>(), ProfileView {
    private val presenter by inject<ProfilePresenter>()
    private val intercomHandler by inject<IntercomHandler>()
    /**
     * Exposed through ProfileView, so the presenter can restart the session.
     */
    override val restartOperation by inject<RestartSessionOperation>()

    override val activityLayout = R.layout.activity_profile

    /**
     * BehaviorSubjects so that pickTime and the spinner callback can read the current value
     * through value.
     */
    private val pushes = BehaviorSubject.create<Boolean>()
    private val emails = BehaviorSubject.create<Boolean>()
    private val times = BehaviorSubject.create<Optional<Pair<Int, Int>>>()
    private val timezones = BehaviorSubject.create<TimeZone>()
    private val automaticTimezones = BehaviorSubject.create<Boolean>()
    private val logoutClicks = PublishSubject.create<Unit>()
    private val restartClicks = PublishSubject.create<Unit>()

    /**
     * This screen has no avatar control; never emits nothing and never completes.
     */
    override val avatarSendTrigger: Observable<String> = Observable.never()
    override val pushNotificationsSendTrigger: Observable<Boolean> = pushes
    override val emailNotificationsSendTrigger: Observable<Boolean> = emails
    override val timeNotificationsSendTrigger: Observable<Optional<Pair<Int, Int>>> = times
    override val timezoneSendTrigger: Observable<TimeZone> = timezones
    override val automaticTimezoneSendTrigger: Observable<Boolean> = automaticTimezones
    override val logoutClickTrigger: Observable<Unit> = logoutClicks
    override val restartClickTrigger: Observable<Unit> = restartClicks

    /**
     * Shares its positions with the spinner's adapter, so an item's index is also its row. Both
     * are set together in present.
     */
    private var timezoneItems = emptyList<TimezoneList.Item>()

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.notifications_title)) { finish() }
        // Setting isChecked in present fires these listeners when the state changes, so a value
        // can be emitted both here and by the explicit onNext.
        binding.pushNotifications.setOnCheckedChangeListener { _, on -> pushes.onNext(on) }
        binding.emailNotifications.setOnCheckedChangeListener { _, on -> emails.onNext(on) }
        binding.automaticTimezone.setOnCheckedChangeListener { _, on -> automaticTimezones.onNext(on) }
        binding.notificationTime.setOnClickListener { pickTime() }
        binding.logout.setOnClickListener { logoutClicks.onNext(Unit) }
        binding.timezone.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection callback also fires after setSelection. Comparing with the last
                // emitted zone stops the same zone from being sent again.
                timezoneItems[position].origin.takeIf { it != timezones.value }?.let(timezones::onNext)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        presenter.subscribe(this)
    }

    override fun onDestroying() = presenter.unsubscribe(this)

    /**
     * Shows the profile's settings; each control's stream starts with the value shown, the time zone
     * only once.
     */
    override fun present(timezones: TimezoneList, profile: UserProfile) {
        timezoneItems = timezones.items
        binding.timezone.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, timezones.items.map {
            // ZZZZZ formats the zone's offset at the current moment, for example "+05:30" or
            // "-04:00". A zero offset formats as "Z" and is shown as "+00:00".
            val offset = SimpleDateFormat("ZZZZZ").apply { timeZone = it.origin }.format(Date())
            getString(R.string.profile_timezone_format, offset.takeIf { it != "Z" } ?: "+00:00", it.name)
        })
        // indexOfFirst gives -1 when the profile's zone is not listed; coerceAtLeast turns that
        // into the first row.
        binding.timezone.setSelection(timezones.items.indexOfFirst { it.id == profile.timezone.id }.coerceAtLeast(0), false)
        if (this.timezones.value == null) this.timezones.onNext(profile.timezone)
        binding.pushNotifications.isChecked = profile.notifications.allowPushes
        pushes.onNext(profile.notifications.allowPushes)
        binding.emailNotifications.isChecked = profile.notifications.allowEmails
        emails.onNext(profile.notifications.allowEmails)
        binding.automaticTimezone.isChecked = profile.automaticTimezone
        automaticTimezones.onNext(profile.automaticTimezone)
        // A null initialTime means notifications have no time set, and the text shows the "off"
        // label.
        showTime(profile.notifications.initialTime?.let { it.hour to it.minute })
    }

    /**
     * Formats with two digits each, so 7 and 5 become "07:05". The value is wrapped in Optional
     * because null marks "off".
     */
    private fun showTime(time: Pair<Int, Int>?) {
        binding.notificationTime.text = getString(R.string.profile_notification_time,
                time?.let { "%02d:%02d".format(it.first, it.second) } ?: getString(R.string.profile_notification_off))
        times.onNext(Optional(time))
    }

    private fun pickTime() {
        // Falls back to 8:00 both before present has run, when value is null, and when the time is
        // off, when the Optional holds null.
        val time = times.value?.value ?: (8 to 0)
        // The picker is 24-hour. Its neutral button clears the time.
        TimePickerDialog(this, { _, hour, minute -> showTime(hour to minute) }, time.first, time.second, true).apply {
            setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.profile_notification_off)) { _, _ -> showTime(null) }
        }.show()
    }

    override fun closeScreen() {
        // Logs out of Intercom before the screen closes.
        intercomHandler.logout()
        finish()
    }

    override fun showRestartDialog() = askRestart { restartClicks.onNext(Unit) }

    override fun restart() = restartApp()
}

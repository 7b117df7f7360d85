/*
 * Drives the profile screen. It loads the profile and the timezone list together and keeps the
 * latest profile in a subject. Every later avatar change or settings update feeds its result back
 * into that subject, and the screen is presented again whenever the profile or timezones change.
 * View triggers for notification and timezone settings become update requests that are sent only
 * when they differ from the current profile. Logout and restart run their operations before
 * closing or restarting the screen.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.Optional
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserNotifications
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.ChangeAvatarRequest
import com.norbevia.app.domain.structure.request.UpdateProfileRequest
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class ProfilePresenter(
	private val getTimezoneListOperation: Operation<Unit, TimezoneList>,
	private val getProfileOperation: Operation<Unit, UserProfile>,
	private val updateProfileOperation: Operation<UpdateProfileRequest, UserProfile>,
	private val changeAvatarOperation: Operation<ChangeAvatarRequest, UserProfile>,
	private val logoutOperation: Operation<Unit, Unit>
) : Presenter<ProfileView>() {
	override fun onSubscribed(view: ProfileView) {
		// Holds the server's latest profile, which is used both for presenting and as the baseline
		// the update filter compares against.
		val userSubject = BehaviorSubject.create<UserProfile>()
		val timezonesSubject = BehaviorSubject.create<TimezoneList>()

		// combineLatest waits until both subjects have a value, so nothing is presented before the
		// initial load finishes.
		Observables.combineLatest(userSubject, timezonesSubject).subscribe {
			view.present(it.second, it.first)
		}.disposedBy(view)

		Observables.combineLatest(
			getProfileOperation(Unit),
			getTimezoneListOperation(Unit)
		).runWith(view, true, true, true).subscribe {
			userSubject.onNext(it.first)
			timezonesSubject.onNext(it.second)
		}.disposedBy(view)

		// flatMap lets overlapping uploads run at once, and their results reach the subject in
		// completion order.
		view.avatarSendTrigger.map { ChangeAvatarRequest(it) }.flatMap {
			changeAvatarOperation(it).runWith(view, true, true, true)
		}.subscribe {
			userSubject.onNext(it)
		}.disposedBy(view)

		// buffer(2, 1) emits sliding pairs such as [A,B] and [B,C], plus a trailing single-element
		// buffer on completion. Keeping only size-two buffers skips the first timezone value, so
		// the dialog appears from the second selection on.
		view.timezoneSendTrigger.buffer(2, 1).filter { it.size > 1 }.subscribe {
			view.showRestartDialog()
		}.disposedBy(view)

		// No request is built until all six sources have emitted at least once. The morning,
		// message and community flags are copied unchanged from the current profile. Requests
		// matching the profile are dropped, and bursts are throttled to at most one per 500 ms,
		// keeping the latest.
		Observables.combineLatest(
				view.pushNotificationsSendTrigger,
				view.emailNotificationsSendTrigger,
				view.timeNotificationsSendTrigger,
				view.timezoneSendTrigger,
				view.automaticTimezoneSendTrigger,
				userSubject
			) { allowPushNotifications: Boolean,
					allowEmailNotifications: Boolean,
					timeNotifications: Optional<Pair<Int, Int>>,
					selectedTimezone: TimeZone,
					automaticTimezone: Boolean,
					user: UserProfile ->
					return@combineLatest UpdateProfileRequest(
						selectedTimezone,
						automaticTimezone,
						UserNotifications(
							allowPushNotifications,
							allowEmailNotifications,
							user.notifications.allowMorningNotifications,
							user.notifications.allowMessageNotifications,
							user.notifications.allowCommunityNotifications,
							timeNotifications.value?.let {
								// An empty Optional gives a null time, which is then compared with
								// the profile's initialTime.
								UserNotifications.Time(
									it.first, it.second
								)
							}
						)
					)
				}
			.withLatestFrom(userSubject)
			.filter { (request, user) ->
				request.timezone != user.timezone || request.automaticTimezone != user.automaticTimezone ||
						request.notifications.allowPush != user.notifications.allowPushes ||
						request.notifications.allowEmail != user.notifications.allowEmails ||
						request.notifications.initialTime != user.notifications.initialTime
			}
			.distinctUntilChanged()
			.throttleLatest(500, TimeUnit.MILLISECONDS)
			.flatMap { updateProfileOperation(it.first).runWith(
				view, renderLoadingView = true, renderErrorView = true
			) }
			.subscribe {
				// The new profile re-enters combineLatest and yields a request equal to itself,
				// which the filter drops, so an update does not trigger another.
				userSubject.onNext(it)
			}
			.disposedBy(view)

		// The screen closes only after the logout operation emits.
		view.logoutClickTrigger.flatMap {
			logoutOperation(Unit).runWith(
				view, renderLoadingView = true, renderErrorView = true
			)
		}.subscribe {
			view.closeScreen()
		}.disposedBy(view)

		view.restartClickTrigger.flatMap {
			view.restartOperation(Unit).runWith(
				view, renderLoadingView = true, renderErrorView = true
			)
		}.subscribe {
			view.restart()
		}.disposedBy(view)
	}
}

/*
 * Builds the profile settings screen from the loaded profile and timezone list, and reacts to the
 * screen's events. onSubscribed loads both resources once and pushes them into BehaviorSubjects.
 * The whole item list is rebuilt each time either subject emits. Avatar uploads and timezone
 * updates write the returned profile back into the profile subject, which triggers another
 * rebuild. processTimeZones fills a shared subject of sorted (label, zone) pairs, and the spinner
 * selection handler indexes into it, so positions refer to that sorted order. Every subscription
 * is tied to the view through disposedBy.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserNotifications
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.ChangeAvatarRequest
import com.norbevia.app.domain.structure.request.UpdateProfileRequest
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class NewProfilePresenter(
        private val getTimezoneListOperation: Operation<Unit, TimezoneList>,
        private val getProfileOperation: Operation<Unit, UserProfile>,
        private val updateProfileOperation: Operation<UpdateProfileRequest, UserProfile>,
        private val changeAvatarOperation: Operation<ChangeAvatarRequest, UserProfile>
) : Presenter<NewProfileView>() {

    override fun onSubscribed(view: NewProfileView) {
        // These subjects hold the latest profile and timezone list. Later profile updates replace
        // the value here, so the list is rebuilt from the new profile.
        val profileSubject = BehaviorSubject.create<UserProfile>()
        val timezoneSubject = BehaviorSubject.create<TimezoneList>()

        // Holds the sorted (label, zone) pairs from the last rebuild. The selection handler reads
        // it with blockingFirst, which waits until a first list has been emitted.
        val timezones = BehaviorSubject.create<List<Pair<String, TimeZone>>>()

        // combineLatest emits only once both subjects hold a value, and again on each new value
        // from either.
        Observables.combineLatest(
                        profileSubject,
                        timezoneSubject
                )
                .subscribe { (profile, timezoneList) ->
                    val items = mutableListOf<ListItem>()

                    // The string ids given to items, such as AVATAR, TIMEZONE and
                    // AUTOMATICALLY_TIMEZONE, are the keys the click, select and switch handlers
                    // below match on.
                    items.add(
                            ListItem.AvatarItem(
                                    "AVATAR",
                                    profile.avatar
                            )
                    )

                    items.add(ListItem.Subtitle(view.getTextContent("profile_details_title")))
                    items.add(ListItem.Header())
                    items.add(ListItem.TextItem(label = view.getTextContent("profile_first_name"),
                            hint = profile.firstName))
                    items.add(ListItem.TextItem(label = view.getTextContent("profile_last_name"),
                            hint = profile.lastName))
                    items.add(ListItem.TextItem(label = view.getTextContent("profile_email"),
                            hint = profile.email,
                            editable = false))
                    items.add(ListItem.Footer())

                    items.add(ListItem.Subtitle(view.getTextContent("profile_location_title")))
                    items.add(ListItem.Header())
                    // This must come before matchTimezone, which searches these labels. It also
                    // refreshes the timezones subject that selection events index into.
                    val currentTimezones = processTimeZones(view, timezoneList, profile, timezones)
                    // Only the position is used and the automatic flag is discarded. The position
                    // is null when the matched label is not in the list, and the spinner gets that
                    // null.
                    val (_, currentTimezonePosition) = matchTimezone(view, profile.timezone, timezoneList, currentTimezones)
                    items.add(ListItem.SpinnerItem("TIMEZONE",
                            view.getTextContent("profile_timezone_title"),
                            profile.timezone.displayName,
                            items = currentTimezones,
                            selectedPosition = currentTimezonePosition))
                    items.add(ListItem.SwitchItem("AUTOMATICALLY_TIMEZONE",
                            view.getTextContent("profile_timezone_automatic"),
                            profile.automaticTimezone,
                            false))
                    items.add(ListItem.Footer())


                    items.add(ListItem.LinkItem("CHANGE_PASSWORD", view.getTextContent("changepassword_title")))
                    view.displayTimezones(timezoneList, profile)
                    view.displayProfile(items)
                }
                .disposedBy(view)

        // A single load of profile and timezones. It feeds the subjects above, which drive the
        // rebuild.
        Observables.combineLatest(
                        getProfileOperation(Unit),
                        getTimezoneListOperation(Unit)
                )
                .runWith(view, dialog = true, persistent = true, refresh = true)
                .subscribe {
                    profileSubject.onNext(it.first)
                    timezoneSubject.onNext(it.second)
                }
                .disposedBy(view)

        view.avatarSendTrigger
                .map { ChangeAvatarRequest(it) }
                .flatMap { changeAvatarOperation(it).runWith(view, dialog = true, persistent = true, refresh = true) }
                .subscribe {
                    // Copies only the returned avatar onto the current profile, keeping every
                    // other field. blockingFirst reads the subject's current value.
                    profileSubject.onNext(profileSubject.blockingFirst().copy(avatar = it.avatar))
                }.disposedBy(view)

        // pairs each sent timezone with the previous one
        view.timezoneSendTrigger
                .buffer(2, 1)
                .filter { (oldItem, newItem) -> oldItem != newItem }
                .subscribe {
                    // buffer(2, 1) yields overlapping windows such as [A, B] and [B, C]. The
                    // dialog shows only when two consecutive sends differ, so a single first send
                    // never shows it.
                    view.showRestartDialog()
                }.disposedBy(view)

        // Builds a request from the latest timezone, automatic flag and profile, resending the
        // profile's notification settings unchanged. withLatestFrom pairs it with the current
        // profile, and the filter drops requests that match it. distinctUntilChanged drops
        // repeats, and throttleLatest passes at most one per 500 ms, keeping the newest. The
        // returned profile goes back into profileSubject. If it carries the sent zone and flag,
        // the re-emission that follows is filtered out.
        Observable.combineLatest(
                view.timezoneSendTrigger,
                view.automaticTimezoneSendTrigger,
                profileSubject,
                Function3 { timezone: TimeZone, automaticTimezone: Boolean, profile: UserProfile ->
                    UpdateProfileRequest(timezone = timezone,
                            automaticTimezone = automaticTimezone,
                            notifications = UserNotifications(allowPush = profile.notifications.allowPushes,
                                    allowEmail = profile.notifications.allowEmails,
                                    allowMorningNotification = profile.notifications.allowMorningNotifications,
                                    allowMessageNotification = profile.notifications.allowMessageNotifications,
                                    allowCommunityNotification = profile.notifications.allowCommunityNotifications,
                                    initialTime = profile.notifications.initialTime))
                }
        ).withLatestFrom(profileSubject)
                .filter { (request, profile) ->
                    request.timezone != profile.timezone || request.automaticTimezone != profile.automaticTimezone
                }
                .distinctUntilChanged()
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .flatMap { updateProfileOperation(it.first).runWith(view, dialog = true, refresh = true) }
                .subscribe { profileSubject.onNext(it) }
                .disposedBy(view)

        view.onItemClick
                .map {
                    // Only CHANGE_PASSWORD and AVATAR are handled. Any other id throws SwitchError
                    // inside map, which terminates this stream.
                    when (it) {
                        "CHANGE_PASSWORD" -> {
                            view.changePassword()
                        }
                        "AVATAR" -> {
                            view.showAvatarPicker()
                        }
                        else -> throw SwitchError(it)
                    }
                }
                .subscribe()
                .disposedBy(view)

        // After the restart click, it restarts on the next timezone the view sends, taking just
        // one.
        view.restartClickTrigger
                .flatMap { view.timezoneSendTrigger.take(1) }
                .subscribe { view.restart() }
                .disposedBy(view)

        view.onItemSelected
                .map { (id, value) ->
                    when (id) {
                        "TIMEZONE" -> {
                            // value is an index into the sorted pairs, so position 0 is the zone
                            // with the lowest raw offset. This only updates the shown zone, with
                            // automatic off, and sends no request.
                            view.displayTimezone(timezones.blockingFirst()[value].second, false)
                        }
                        else -> throw SwitchError(id)
                    }
                }
                .subscribe()
                .disposedBy(view)

        view.onItemSwitch
                .map<Unit> { (id, value) ->
                    when (id) {
                        "AUTOMATICALLY_TIMEZONE" -> {
                            // Switching on restarts at once, while switching off does nothing
                            // here.
                            if (value) {
                                view.restart()
                            }
                        }
                        else -> throw SwitchError(id)
                    }
                }
                .subscribe()
                .disposedBy(view)
    }

    /**
     * Sorts by raw offset, breaking ties by label, so two zones with the same raw offset are
     * ordered alphabetically. The pairs go to subject and the labels are returned in the same
     * order, so spinner positions match the subject's indices.
     */
    fun processTimeZones(view: NewProfileView, timezoneList: TimezoneList, profile: UserProfile, subject: BehaviorSubject<List<Pair<String, TimeZone>>>): List<String> {
        val timezonePairs = timezoneList.items.map { item ->
            Pair(getTimezoneName(item, view), item.origin)
        }
                .sortedWith(Comparator { o1, o2 ->
                    if (o1.second.rawOffset == o2.second.rawOffset) {
                        o1.first.compareTo(o2.first)
                    } else {
                        o1.second.rawOffset.compareTo(o2.second.rawOffset)
                    }
                })
        subject.onNext(timezonePairs)
        return timezonePairs.map { it.first }.toList()
    }

    private fun getTimezoneName(item: TimezoneList.Item, view: NewProfileView): String {
        // The offset is formatted for the current moment, so it can include daylight saving while
        // sorting uses rawOffset. An output of exactly "Z" is shown as +00:00.
        val formatter = SimpleDateFormat("ZZZZZ", view.getLocale()).apply {
            timeZone = item.origin
        }
        val result = formatter.format(Date()).takeIf { it != "Z" } ?: "+00:00"
        // The view's format text receives the offset first, then the item name.
        return String.format(view.getTextContent("profile_timezone_format"), result, item.name)
    }

    /**
     * Returns whether the given zone equals the device default, along with the spinner index of
     * the matching label, or null when that label is absent.
     */
    fun matchTimezone(view: NewProfileView, timezone: TimeZone, timezoneList: TimezoneList, currentTimezones: List<String>): Pair<Boolean, Int?> {
        val automaticallyAdjustTimezone: Boolean = timezone == TimeZone.getDefault()
        // Exact id match first, else the closest raw offset; with no items minBy throws.
        val selectedTimezone: TimezoneList.Item = timezoneList.items.find { timezone.id == it.id } ?: timezoneList.items.minBy { abs(timezone.rawOffset - it.origin.rawOffset) }

        // Matching is by formatted label, so when labels coincide the first one wins. For example,
        // a zone with no id match and a raw offset of +3h picks the item nearest +3h, then looks
        // up that item's label.
        val stringIndex: Int? = currentTimezones.indexOf(getTimezoneName(selectedTimezone, view)).takeIf { it >= 0 }
        return Pair(automaticallyAdjustTimezone, stringIndex)
    }

}

/*
 * Declares the contract the profile presenter drives. It covers the event streams the presenter
 * subscribes to, the rendering calls it makes with built items, and the text and locale lookups
 * used for labels.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import io.reactivex.Observable
import java.util.Locale
import java.util.TimeZone

interface NewProfileView : View {
    val onItemClick: Observable<String>
    /**
     * Pairs an item id with the chosen position. The presenter treats that position as an index
     * into its sorted timezone list.
     */
    val onItemSelected: Observable<Pair<String, Int>>
    val onItemSwitch: Observable<Pair<String, Boolean>>

    fun showAvatarPicker()
    fun changePassword()

    val timezoneSendTrigger: Observable<TimeZone>
    val automaticTimezoneSendTrigger: Observable<Boolean>
    val avatarSendTrigger: Observable<String>

    fun displayProfile(items: List<ListItem>)
    fun displayTimezones(timezones: TimezoneList, profile: UserProfile)
    fun displayTimezone(timezone: TimeZone, automaticTimezone: Boolean)

    val restartClickTrigger: Observable<Unit>
    fun restart()
    fun showRestartDialog()

    fun getTextContent(id: String): String
    fun getLocale(): Locale
}

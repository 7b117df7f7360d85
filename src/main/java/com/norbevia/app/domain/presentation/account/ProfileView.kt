/*
 * Contract between the profile presenter and its screen. present fills the screen, and each
 * SendTrigger stream emits a setting the user changed. logoutClickTrigger and closeScreen cover
 * signing out, and the restart members cover a dialog, its confirmation, the operation behind it
 * and the restart call.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.Optional
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import io.reactivex.Observable
import java.util.TimeZone

interface ProfileView : View {
    fun present(timezones: TimezoneList, profile: UserProfile)

    val avatarSendTrigger: Observable<String>
    val timezoneSendTrigger: Observable<TimeZone>
    val automaticTimezoneSendTrigger: Observable<Boolean>
    val pushNotificationsSendTrigger: Observable<Boolean>
    val emailNotificationsSendTrigger: Observable<Boolean>
    /**
     * The hour and minute of the daily notification, or no value when it is off.
     */
    val timeNotificationsSendTrigger: Observable<Optional<Pair<Int, Int>>>

    val logoutClickTrigger: Observable<Unit>
    fun closeScreen()

    fun showRestartDialog()
    val restartClickTrigger: Observable<Unit>
    val restartOperation: Operation<Unit, Unit>
    fun restart()
}

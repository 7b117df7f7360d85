/*
 * Requests for account actions: update the time zone and notifications, change the avatar, list
 * the available accounts, and switch to one of them.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.UserNotifications
import java.util.TimeZone

data class UpdateProfileRequest(val timezone: TimeZone, val automaticTimezone: Boolean, val notifications: UserNotifications)

data class ChangeAvatarRequest(val avatar: String)

data class GetAvailableAccountsRequest(val isClientApp: Boolean)

data class SwitchAccountRequest(val id: Int, val memberId: Int, val coachId: Int)

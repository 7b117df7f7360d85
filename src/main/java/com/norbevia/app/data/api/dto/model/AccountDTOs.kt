/*
 * Request and response bodies for profile, avatar and account-switch calls, with conversions from
 * and to domain types.
 */
package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.AccountToSwitch
import com.norbevia.app.domain.structure.request.UpdateProfileRequest

/**
 * The settings a profile update sends: the time zone by its id, the notifications as the profile
 * holds them.
 */
data class UpdateProfileDTO(
    val timezone: String,
    val automatic_timezone: Boolean,
    val notifications: UserProfileDTO.NotificationsDTO
) {
    /**
     * The time zone is sent as its id string rather than as the TimeZone object.
     */
    constructor(request: UpdateProfileRequest) : this(request.timezone.id, request.automaticTimezone, request.notifications.let {
        // initialTime is written zero-padded as "HH:mm", so hour 7 and minute 5 give "07:05", the
        // form UserProfileDTO.toModel splits back; no chosen time sends null.
        UserProfileDTO.NotificationsDTO(it.allowPush, it.allowEmail, it.allowMorningNotification, it.allowMessageNotification,
            it.allowCommunityNotification, it.initialTime?.let { time -> "%02d:%02d".format(time.hour, time.minute) })
    })
}

data class AvatarDTO(val avatar_url: String)

data class AccountDTO(val id: Int, val member_id: Int, val coach_id: Int, val name: String?) {
    /**
     * A null name becomes an empty string in the model.
     */
    fun toModel() = AccountToSwitch(id, member_id, coach_id, name.orEmpty())
}

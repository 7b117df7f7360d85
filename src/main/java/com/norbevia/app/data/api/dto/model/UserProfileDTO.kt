/*
 * The profile as the server returns it; toModel converts the id, time zone and notification time
 * into domain types.
 */
package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.UserNotifications
import com.norbevia.app.domain.structure.model.UserProfile
import java.util.TimeZone

/**
 * timezone is an id string, and null name fields pass through as null.
 */
data class UserProfileDTO(
    val id: Int,
    val name: String?,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val avatar_url: String?,
    val timezone: String,
    val automatic_timezone: Boolean,
    val notifications: NotificationsDTO
) {

    /**
     * initial_time is "HH:mm", or null when no time is chosen.
     */
    data class NotificationsDTO(
        val allow_pushes: Boolean,
        val allow_emails: Boolean,
        val allow_morning_notifications: Boolean,
        val allow_message_notifications: Boolean,
        val allow_community_notifications: Boolean,
        val initial_time: String?
    )

    /**
     * The numeric id becomes a string, and TimeZone.getTimeZone turns an unrecognised timezone id
     * into GMT.
     */
    fun toModel() = UserProfile(
        id = id.toString(),
        name = name,
        avatar = avatar_url,
        firstName = first_name,
        lastName = last_name,
        email = email,
        timezone = TimeZone.getTimeZone(timezone),
        automaticTimezone = automatic_timezone,
        notifications = UserProfile.Notifications(
            allowPushes = notifications.allow_pushes,
            allowEmails = notifications.allow_emails,
            allowMorningNotifications = notifications.allow_morning_notifications,
            allowMessageNotifications = notifications.allow_message_notifications,
            allowCommunityNotifications = notifications.allow_community_notifications,
            initialTime = notifications.initial_time?.split(":")?.let {
                /**
                 * "07:05" splits into "07" and "05" and gives Time(7, 5); only the first two parts
                 * are read, and a value without a colon or with non-digits throws.
                 */
                UserNotifications.Time(it[0].toInt(), it[1].toInt())
            }
        )
    )
}

/*
 * The signed-in user's profile: the id, names, avatar and email, the time zone with whether it is
 * set automatically, and the notification settings.
 */
package com.norbevia.app.domain.structure.model

import java.util.TimeZone

/**
 * timezone is a TimeZone rather than an id, and it is never null, even when automaticTimezone is
 * on.
 */
data class UserProfile(
        val id: String,
        val name: String?,
        val avatar: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val timezone: TimeZone,
        val automaticTimezone: Boolean,
        val notifications: Notifications
) {
    /**
     * The notification settings as the profile holds them; UserNotifications is what is sent.
     */
    data class Notifications(
            val allowPushes: Boolean,
            val allowEmails: Boolean,
            val allowMorningNotifications: Boolean,
            val allowMessageNotifications: Boolean,
            val allowCommunityNotifications: Boolean,
            val initialTime: UserNotifications.Time?
    )
}

/*
 * The notification settings to send: push, email, morning, message and community switches, and an
 * optional time.
 */
package com.norbevia.app.domain.structure.model

data class UserNotifications(
        val allowPush: Boolean,
        val allowEmail: Boolean,
        val allowMorningNotification: Boolean,
        val allowMessageNotification: Boolean,
        val allowCommunityNotification: Boolean,
        val initialTime: Time?
) {
    /**
     * A time of day as an hour and a minute.
     */
    data class Time(val hour: Int, val minute: Int)
}

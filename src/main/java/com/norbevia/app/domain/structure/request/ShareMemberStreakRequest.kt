/*
 * Asks to share a user's streak, optionally within an organization.
 */
package com.norbevia.app.domain.structure.request

data class ShareMemberStreakRequest(val userID: String, val organizationId: Int?)

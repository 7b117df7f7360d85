/*
 * Asks for a user's streak, optionally within an organization.
 */
package com.norbevia.app.domain.structure.request

data class GetStreaksRequest(val userID: String, val organizationId: Int?)

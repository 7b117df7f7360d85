/*
 * A coach's client: an id, a member id and an optional name.
 */
package com.norbevia.app.domain.structure.model

data class Client(val id: String, val memberId: Int, val name: String?)

package com.norbevia.app.domain.structure.model

/**
 * An account the signed-in person can use: a membership with a coach.
 */
data class AccountToSwitch(val id: Int, val memberId: Int, val coachId: Int, val name: String)

typealias UserLoginsList = List<AccountToSwitch>

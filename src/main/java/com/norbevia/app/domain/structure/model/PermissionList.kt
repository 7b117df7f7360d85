package com.norbevia.app.domain.structure.model

/**
 * What the signed-in user may do, by name (for a coach, the kinds of tasks they may assign).
 */
data class PermissionList(val items: List<String>)

package com.norbevia.app.domain.presentation.main

/**
 * The bottom bar's tabs, and RESOURCES, the origin of a screen opened from the resources list.
 */
enum class NavBarItemType { TASKS, MESSAGES, COMMUNITY, YOU, RESOURCES }

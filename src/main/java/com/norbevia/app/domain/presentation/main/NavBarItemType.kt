package com.norbevia.app.domain.presentation.main

/**
 * The tabs of the main screen's bottom bar, and RESOURCES, the origin of screens opened from the
 * resources list.
 */
enum class NavBarItemType {
    TASKS, MESSAGES, COMMUNITY, YOU, RESOURCES
}

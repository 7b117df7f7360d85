/*
 * A task's status: done, not done, or not known.
 */
package com.norbevia.app.domain.structure.model

enum class TaskStatus {
    DONE, UNDONE, UNKNOWN
}

/*
 * Carries new statuses for the client's tasks, each task named by its answerId.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.TaskStatus

sealed class UpdateTaskRequest {
    abstract val items: List<Item>

    data class Client(override val items: List<Item>) : UpdateTaskRequest()

    data class Item(val answerId: String, val status: TaskStatus)
}

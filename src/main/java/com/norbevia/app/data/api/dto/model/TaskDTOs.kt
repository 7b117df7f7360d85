/*
 * Bodies for task status updates, streaks, permissions, assignable tasks, task assignment and
 * uploads.
 */
package com.norbevia.app.data.api.dto.model

data class UpdateTasksDTO(
    val items: List<ItemDTO>
) {
    /**
     * status is a lowercase TaskStatus name, such as "done".
     */
    data class ItemDTO(
        val answer_id: String,
        val status: String
    )
}

data class StreaksDTO(
    val result: Int?
)

data class StreakShareDTO(
    val url: String
)

data class PermissionsDTO(
    val permissions: List<String>
)

data class ClientTaskDTO(
    val id: Int,
    val title: String
)

data class AssignTaskDTO(
    val id: Int,
    val due_date: String,
    val type: String
)

data class UploadDTO(
    val url: String
)

/*
 * Assigns a task by id to a member, with a due date and a type.
 */
package com.norbevia.app.domain.structure.request

data class AssignTaskRequest(val id: Int, val memberId: Int, val dueDate: String, val type: String)

/*
 * A task with its id and title, and a list of such tasks.
 */
package com.norbevia.app.domain.structure.model

data class ClientTask(val id: Int, val title: String)

data class ClientTaskList(val items: List<ClientTask>)

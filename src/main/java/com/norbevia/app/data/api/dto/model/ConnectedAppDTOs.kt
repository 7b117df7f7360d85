/*
 * Bodies for listing third-party app connections, connecting one, sending a connection code and
 * requesting a widget session.
 */
package com.norbevia.app.data.api.dto.model

data class ConnectedAppDTO(
    val app: String,
    val connected: Boolean,
    val icon_url: String?,
    val name: String
)

data class ConnectAppDTO(
    val user_id: String?,
    val resource: String?
)

data class MacrosFirstCodeDTO(
    val code: String
)

data class TerraWidgetDTO(
    val dev_id: String,
    val providers: String,
    val api_key: String
)

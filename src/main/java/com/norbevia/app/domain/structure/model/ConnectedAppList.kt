package com.norbevia.app.domain.structure.model

import java.io.Serializable

data class ConnectedAppList(val list: List<ConnectedAppItem>)

/**
 * An app the user can link, by its id (`app`), and whether it is linked.
 */
data class ConnectedAppItem(val app: String, val connected: Boolean, val iconUrl: String?, val name: String) : Serializable

data class TerraSessionResponse(val url: String)

/**
 * The apps linked otherwise than through Terra's widget; the names are the lowercased app ids.
 */
@Suppress("EnumEntryName")
enum class AppType { samsung, cronometer, macrosfirst }

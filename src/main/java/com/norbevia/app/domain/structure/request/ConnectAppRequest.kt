/*
 * Requests to link an app, to open a Terra widget, or to send a code.
 */
package com.norbevia.app.domain.structure.request

data class ConnectAppRequest(val userId: String?, val resource: String?)

data class GetTerraWidgetRequest(val devId: String, val app: String, val apiKey: String)

data class MacroFirstRequest(val code: String)

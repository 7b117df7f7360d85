package com.norbevia.app.domain.presentation.apps

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.domain.structure.model.ConnectedAppItem

import io.reactivex.Observable

/**
 * Tells the connected-apps presenter what to load and shows its results. It exposes reload,
 * Terra-connect and row-click streams, plus the pending connection, the user code and the Terra
 * credentials. In return it takes the built rows, the connect page URL, the connect callbacks and
 * section title text by key.
 */
interface ConnectedAppsView: View
{
    val reloadTrigger: Observable<Unit>
    fun presentApps(apps: List<ListItem>)
    val connectedApp: ConnectedApp?
    val userCode: String?
    val terraDevId: String
    val terraApiKey: String
    val terraConnectTrigger: Observable<ConnectedAppItem>
    fun presentConnectPage(url: String)
    fun connectToApp(appItem: ConnectedAppItem)
    fun onConnect()
    val userId: String
    val onItemClickTrigger: Observable<ListItem.DisclosureItem>
    fun getTextContent(id: String): String
}

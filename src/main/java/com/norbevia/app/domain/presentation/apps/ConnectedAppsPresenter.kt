/*
 * Drives the connected-apps screen. On subscription it may first finish a pending connection:
 * through connectApp when the view has a connectedApp with a user id, and through
 * connectMacroFirst when a user code is present; each calls onConnect on success. Every reload
 * fetches the app list, keeps the latest one in a BehaviorSubject and turns it into sectioned
 * rows. Terra triggers fetch a session and open its URL, and row clicks look up the full app in
 * the kept list. All subscriptions are disposed with the view.
 */
package com.norbevia.app.domain.presentation.apps

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.domain.structure.model.ConnectedAppList
import com.norbevia.app.domain.structure.model.TerraSessionResponse
import com.norbevia.app.domain.structure.request.ConnectAppRequest
import com.norbevia.app.domain.structure.request.GetTerraWidgetRequest
import com.norbevia.app.domain.structure.request.MacroFirstRequest

import io.reactivex.subjects.BehaviorSubject

class ConnectedAppsPresenter(
    val getConnectedAppsOperation: Operation<Unit, ConnectedAppList>,
    val connectApp: Operation<ConnectAppRequest, Unit>,
    val connectMacroFirst: Operation<MacroFirstRequest, Unit>,
    val getTerraSession: Operation<GetTerraWidgetRequest, TerraSessionResponse>
) : Presenter<ConnectedAppsView>()
{
    override fun onSubscribed(view: ConnectedAppsView)
    {
        // Holds only the most recent loaded list, so a row click can be resolved against it later.
        val list = BehaviorSubject.create<ConnectedAppList>()
        val userId = view.connectedApp?.userId
        if (userId != null)
        {
            connectApp
                .invoke(ConnectAppRequest(view.connectedApp?.userId, view.connectedApp?.resource))
                .runWith(view, showLoader = true, showSuccess = true)
                .subscribe({
                    view.onConnect()
                })
                .disposedBy(view)
        }
        // The literal text "null" counts as no user code, the same as a null value.
        if (view.userCode != null && view.userCode != "null")
        {
            connectMacroFirst
                .invoke(MacroFirstRequest(view.userCode ?: ""))
                .runWith(view, showLoader = true, showSuccess = true)
                .subscribe({
                    view.onConnect()
                })
                .disposedBy(view)
        }
        
        view
            .reloadTrigger
            .flatMap {
                getConnectedAppsOperation
                    .invoke(Unit)
                    .runWith(view, showLoader = true, showSuccess = true)
            }
            .subscribe({
                // Stored before the rows are built, so clicks can map a row back to its
                // ConnectedAppItem.
                list.onNext(it)
                val connected = it.list.filter { it.connected }
                val available = it.list.filter { !it.connected }
                val listItems = mutableListOf<ListItem>()
                // Each non-empty group becomes a Subtitle, a Header, its rows and a Footer. An
                // empty group adds nothing, so an empty list presents no rows.
                if (connected.isNotEmpty()) {
                    listItems.add(ListItem.Subtitle(view.getTextContent("connected_apps")))
                    listItems.add(ListItem.Header())
                    // The last row of a section gets no divider: with three connected apps, rows 0
                    // and 1 have one and row 2 does not.
                    connected.forEachIndexed { index, connectedAppItem ->
                        listItems.add(
                            ListItem.DisclosureItem(
                                icon = connectedAppItem.app,
                                iconName = connectedAppItem.iconUrl,
                                title = connectedAppItem.name,
                                divider = index < connected.size - 1
                            )
                        )
                    }
                    listItems.add(ListItem.Footer())
                }
                if (available.isNotEmpty()) {
                    listItems.add(ListItem.Subtitle(view.getTextContent("available_apps")))
                    listItems.add(ListItem.Header())
                    available.forEachIndexed { index, connectedAppItem ->
                        listItems.add(
                            ListItem.DisclosureItem(
                                icon = connectedAppItem.app,
                                iconName = connectedAppItem.iconUrl,
                                title = connectedAppItem.name,
                                divider = index < available.size - 1
                            )
                        )
                    }
                    listItems.add(ListItem.Footer())
                }
                view.presentApps(listItems)
            })
            .disposedBy(view)

        // setLoading(true) is called before the session request, and setLoading(false) is called
        // only once a session arrives.
        view
            .terraConnectTrigger
            .flatMap { app ->
                view.setLoading(true)
                getTerraSession
                    .invoke(GetTerraWidgetRequest(view.terraDevId, app.app, view.terraApiKey))
                    .runWith(view, showLoader = true, showSuccess = true)
            }
            .subscribe {
                view.setLoading(false)
                view.presentConnectPage(it.url)
            }
            .disposedBy(view)

        // Clicks that arrive before any list has loaded find no value and do nothing.
        view.onItemClickTrigger
            .map { item ->
                list.value?.let { list ->
                    list.list.filter { it.app == item.id }.first().let {
                        view.connectToApp(it)
                    }
                }
                // The map is used only to run the side effect above, so it emits Unit.
                Unit
            }.subscribe().disposedBy(view)
    }
}

/*
 * Operations for connected apps: listing third-party connections, connecting one, sending a
 * connection code, disconnecting and opening a widget session. Each converts its domain request
 * into the matching DTO and calls NorbeViaApi once.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.model.ConnectAppDTO
import com.norbevia.app.data.api.dto.model.MacrosFirstCodeDTO
import com.norbevia.app.data.api.dto.model.TerraWidgetDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.ConnectedAppItem
import com.norbevia.app.domain.structure.model.ConnectedAppList
import com.norbevia.app.domain.structure.model.TerraSessionResponse
import com.norbevia.app.domain.structure.request.ConnectAppRequest
import com.norbevia.app.domain.structure.request.GetTerraWidgetRequest
import com.norbevia.app.domain.structure.request.MacroFirstRequest
import io.reactivex.Observable

class GetConnectedAppsOperation(private val api: NorbeViaApi) : Operation<Unit, ConnectedAppList> {
    /**
     * Each ConnectedAppDTO becomes a ConnectedAppItem field by field, keeping the server's order.
     */
    override fun invoke(input: Unit): Observable<ConnectedAppList> = api.getConnectedApps()
            .map { apps -> ConnectedAppList(apps.map { ConnectedAppItem(it.app, it.connected, it.icon_url, it.name) }) }
}

class ConnectAppOperation(private val api: NorbeViaApi) : Operation<ConnectAppRequest, Unit> {
    /**
     * userId and resource may both be null and are sent as they are.
     */
    override fun invoke(input: ConnectAppRequest): Observable<Unit> = api.connectApp(ConnectAppDTO(input.userId, input.resource))
}

class ConnectMacroFirstOperation(private val api: NorbeViaApi) : Operation<MacroFirstRequest, Unit> {
    /**
     * Only the code is posted.
     */
    override fun invoke(input: MacroFirstRequest): Observable<Unit> = api.connectMacrosFirst(MacrosFirstCodeDTO(input.code))
}

class DisconnectAppOperation(private val api: NorbeViaApi) : Operation<ConnectedAppItem, Unit> {
    /**
     * The item's app string becomes the path segment, so it must be the identifier the list
     * returned.
     */
    override fun invoke(input: ConnectedAppItem): Observable<Unit> = api.disconnectApp(input.app)
}

class GetTerraSessionOperation(private val api: NorbeViaApi) : Operation<GetTerraWidgetRequest, TerraSessionResponse> {
    /**
     * The request's app field fills the body's providers field; devId and apiKey are copied as
     * given.
     */
    override fun invoke(input: GetTerraWidgetRequest): Observable<TerraSessionResponse> =
            api.getTerraSession(TerraWidgetDTO(input.devId, input.app, input.apiKey))
}

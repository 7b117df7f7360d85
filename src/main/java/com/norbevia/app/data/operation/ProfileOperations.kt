/*
 * Read-only operations that fetch the profile, the configuration and the time zone list, each
 * mapping its DTO with toModel.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.Configuration
import com.norbevia.app.domain.structure.model.TimezoneList
import com.norbevia.app.domain.structure.model.UserProfile
import io.reactivex.Observable

class GetProfileOperation(private val api: NorbeViaApi) : Operation<Unit, UserProfile> {
    override fun invoke(input: Unit): Observable<UserProfile> = api.getProfile().map { it.toModel() }
}

class GetConfigurationOperation(private val api: NorbeViaApi) : Operation<Unit, Configuration> {
    override fun invoke(input: Unit): Observable<Configuration> = api.getConfiguration().map { it.toModel() }
}

class GetTimezoneListOperation(private val api: NorbeViaApi) : Operation<Unit, TimezoneList> {
    /**
     * Each TimezoneDTO resolves its id with TimeZone.getTimeZone, so an unknown id yields GMT.
     */
    override fun invoke(input: Unit): Observable<TimezoneList> =
            api.getTimezones().map { list -> TimezoneList(list.map { it.toModel() }) }
}

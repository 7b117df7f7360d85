package com.norbevia.app.data.api

import com.norbevia.app.data.api.dto.model.ConfigurationDTO
import com.norbevia.app.data.api.dto.model.TimezoneDTO
import com.norbevia.app.data.api.dto.model.UserProfileDTO
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * The backend's REST API; paths are relative to the API base URL setting.
 */
interface NorbeViaApi {
    @GET("profile")
    fun getProfile(): Observable<UserProfileDTO>

    @GET("configuration")
    fun getConfiguration(): Observable<ConfigurationDTO>

    @GET("timezones")
    fun getTimezones(): Observable<List<TimezoneDTO>>
}

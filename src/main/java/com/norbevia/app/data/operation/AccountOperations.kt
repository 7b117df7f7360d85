/*
 * Operations for profile updates, avatar changes, logout, session restart and account switching.
 * Each wraps one NorbeViaApi call, builds the request DTO from the domain request and maps any
 * response back to a domain model. They hold no state beyond the API.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.model.AccountDTO
import com.norbevia.app.data.api.dto.model.AvatarDTO
import com.norbevia.app.data.api.dto.model.UpdateProfileDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.UserLoginsList
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.ChangeAvatarRequest
import com.norbevia.app.domain.structure.request.GetAvailableAccountsRequest
import com.norbevia.app.domain.structure.request.SwitchAccountRequest
import com.norbevia.app.domain.structure.request.UpdateProfileRequest
import io.reactivex.Observable

class UpdateProfileOperation(private val api: NorbeViaApi) : Operation<UpdateProfileRequest, UserProfile> {
    /**
     * The server answers with the updated profile, so the saved values are available without a
     * separate getProfile call.
     */
    override fun invoke(input: UpdateProfileRequest): Observable<UserProfile> = api.updateProfile(UpdateProfileDTO(input)).map { it.toModel() }
}

class ChangeAvatarOperation(private val api: NorbeViaApi) : Operation<ChangeAvatarRequest, UserProfile> {
    /**
     * Only the new avatar URL is sent, and the returned profile is mapped the same way as
     * GetProfileOperation's.
     */
    override fun invoke(input: ChangeAvatarRequest): Observable<UserProfile> = api.changeAvatar(AvatarDTO(input.avatar)).map { it.toModel() }
}

class LogoutOperation(private val api: NorbeViaApi) : Operation<Unit, Unit> {
    /**
     * The input is unused; the call passes straight through.
     */
    override fun invoke(input: Unit): Observable<Unit> = api.logout()
}

class RestartSessionOperation(private val api: NorbeViaApi) : Operation<Unit, Unit> {
    override fun invoke(input: Unit): Observable<Unit> = api.restartSession()
}

class GetAvailableAccountsOperation(private val api: NorbeViaApi) : Operation<GetAvailableAccountsRequest, UserLoginsList> {
    /**
     * Each AccountDTO becomes an AccountToSwitch, and a null name turns into an empty string.
     */
    override fun invoke(input: GetAvailableAccountsRequest): Observable<UserLoginsList> =
            api.getAccounts(input.isClientApp).map { list -> list.map { it.toModel() } }
}

class SaveAccountOperation(private val api: NorbeViaApi) : Operation<SwitchAccountRequest, Unit> {
    /**
     * Sends the chosen account's three ids with the name left null.
     */
    override fun invoke(input: SwitchAccountRequest): Observable<Unit> =
            api.saveAccount(AccountDTO(input.id, input.memberId, input.coachId, null))
}

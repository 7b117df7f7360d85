/*
 * Loads the accounts available for this app type and shows them. When one is picked, it saves that
 * account, then restarts the session and opens the main screen.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.UserLoginsList
import com.norbevia.app.domain.structure.request.GetAvailableAccountsRequest
import com.norbevia.app.domain.structure.request.SwitchAccountRequest

class SwitchAccountsPresenter(
	private val getAvailableAccounts: Operation<GetAvailableAccountsRequest, UserLoginsList>,
	private val saveAccount: Operation<SwitchAccountRequest, Unit>,
	private val restartSession: Operation<Unit, Unit>
) : Presenter<SwitchAccountView>() {

	override fun onSubscribed(view: SwitchAccountView) {
		// The isClientApp result is passed into the request, which selects the account list
		// fetched.
		getAvailableAccounts(GetAvailableAccountsRequest(view.isClientApp())).runWith(
			view, renderLoadingView = true, renderErrorView = true).map {
			view.presentSwitchAccount(it)
		}.subscribe().disposedBy(view)

		// The restart is subscribed inside map and disposed with the view rather than chained into
		// this stream. presentMain runs only after both the save and restartSession emit.
		view.getAccountSelectedTrigger().flatMap {
			saveAccount(SwitchAccountRequest(it.id, it.memberId, it.coachId)).runWith(
				view, true, true)
				.map {
					restartSession(Unit).runWith(view, true, true).map {
						view.presentMain()
					}.subscribe().disposedBy(view)
				}
		}.subscribe().disposedBy(view)
	}
}

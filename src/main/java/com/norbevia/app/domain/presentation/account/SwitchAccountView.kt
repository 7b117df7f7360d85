/*
 * Contract for the account-switching screen: it shows the selectable accounts and progress, emits
 * the chosen account, and reports whether it runs as the client app.
 */
package com.norbevia.app.domain.presentation.account

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.AccountToSwitch
import io.reactivex.Observable

interface SwitchAccountView : View {
	fun presentSwitchAccount(accountsToSwitch: List<AccountToSwitch>)

	fun presentMain()
	fun showProgress()
	fun hideProgress()

	fun getAccountSelectedTrigger(): Observable<AccountToSwitch>

	fun isClientApp(): Boolean
}

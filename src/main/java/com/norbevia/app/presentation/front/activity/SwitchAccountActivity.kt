/*
 * Lists the accounts from the presenter, one row each, and emits the tapped account to the
 * presenter. When the switch is done, the presenter calls presentMain, which restarts the app.
 * Progress calls map onto the base activity's loading state. The presenter is subscribed in
 * onCreated and unsubscribed in onDestroying.
 */
package com.norbevia.app.presentation.front.activity

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentItemListDialogListDialogBinding
import com.norbevia.app.databinding.ItemSwitchAccountBinding
import com.norbevia.app.domain.presentation.account.SwitchAccountView
import com.norbevia.app.domain.presentation.account.SwitchAccountsPresenter
import com.norbevia.app.domain.structure.model.AccountToSwitch
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.base.adapter.DataBinder
import com.norbevia.app.presentation.front.base.adapter.DataBinderAdapter
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.util.extension.restartApp
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The accounts the person can use; a pick becomes the account of a new session.
 */
class SwitchAccountActivity : BaseActivity<FragmentItemListDialogListDialogBinding>(), SwitchAccountView {
    private val presenter by inject<SwitchAccountsPresenter>()

    /**
     * Reuses the list dialog layout as a full screen.
     */
    override val activityLayout = R.layout.fragment_item_list_dialog_list_dialog

    private val picks = PublishSubject.create<AccountToSwitch>()

    /**
     * A single binder for AccountToSwitch rows; each row shows the account name.
     */
    private val adapter = DataBinderAdapter(object : DataBinder<AccountToSwitch>(AccountToSwitch::class) {
        override fun layoutId(item: AccountToSwitch) = R.layout.item_switch_account

        override fun bind(binding: ViewDataBinding, item: AccountToSwitch) {
            (binding as ItemSwitchAccountBinding).name.text = item.name
            // Each bind replaces the row's listener, so a recycled row always emits the account it
            // now shows.
            binding.root.setOnClickListener { picks.onNext(item) }
        }
    })

    override fun onCreated() {
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.switch_account)) { finish() }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        presenter.subscribe(this)
    }

    override fun onDestroying() = presenter.unsubscribe(this)

    override fun presentSwitchAccount(accountsToSwitch: List<AccountToSwitch>) = adapter.setItems(accountsToSwitch)

    /**
     * Restarting the app starts the new session from the launcher.
     */
    override fun presentMain() = restartApp()

    override fun showProgress() = setLoading(true)

    override fun hideProgress() = setLoading(false)

    override fun getAccountSelectedTrigger(): Observable<AccountToSwitch> = picks

    /**
     * The presenter uses this to tell the client app from the coach app.
     */
    override fun isClientApp() = NorbeViaApplication.instance.isClient()
}

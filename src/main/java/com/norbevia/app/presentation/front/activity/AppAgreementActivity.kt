/*
 * Shows either the agreement text or the unlink text for the app passed in the intent, and acts on
 * a single button. An unlink or an ordinary link runs as an operation with the loader and closes
 * the screen when it emits. MacrosFirst instead opens a custom tab on the server's authorise URL
 * and closes at once. The running request is kept so that onDestroying can dispose it.
 */
package com.norbevia.app.presentation.front.activity

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.norbevia.app.R
import com.norbevia.app.data.operation.ConnectAppOperation
import com.norbevia.app.data.operation.DisconnectAppOperation
import com.norbevia.app.databinding.ActivityAppAgreementBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.AppType
import com.norbevia.app.domain.structure.model.ConnectedAppItem
import com.norbevia.app.domain.structure.request.ConnectAppRequest
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import retrofit2.Retrofit

/**
 * Asks the user to agree before an app is linked, or offers to unlink a linked one. MacrosFirst is
 * linked through its authorisation page, which returns to the connected apps with a code.
 */
class AppAgreementActivity : BaseActivity<ActivityAppAgreementBinding>() {
    private val serializer by inject<ParametersSerializer>()
    private val connectApp by inject<ConnectAppOperation>()
    private val disconnectApp by inject<DisconnectAppOperation>()
    private val retrofit by inject<Retrofit>()
    /**
     * Holds only the latest request started from the button; onDestroying disposes it.
     */
    private var subscription: Disposable? = null

    override val activityLayout = R.layout.activity_app_agreement

    override fun onCreated() {
        // The intent must carry a ConnectedAppItem; the !! throws when it does not.
        val app = serializer.read(intent, ConnectedAppItem::class)!!
        binding.toolbarView.configure(ToolbarType.Compact, app.name) { finish() }
        // The connected flag picks both the text and the button label, so the same screen serves
        // linking and unlinking.
        binding.text.text = getString(if (app.connected) R.string.app_disconnect_text else R.string.app_agreement_text, app.name)
        binding.agree.setText(if (app.connected) R.string.disconnect else R.string.agree)
        binding.agree.setOnClickListener {
            when {
                app.connected -> subscription = disconnectApp(app).runWith(this, showLoader = true).subscribe { finish() }
                // The app type is lowercased before it is compared with the enum constant's name,
                // so any casing from the server matches.
                app.app.lowercase() == AppType.macrosfirst.name -> {
                    // resolve appends the relative path to Retrofit's base URL. The redirect is
                    // the app's own connected_apps deep link.
                    val authorize = retrofit.baseUrl().resolve("macrosfirst/authorize?redirect_uri=$CONNECTED_APPS_LINK")
                    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(authorize.toString()))
                    finish()
                }
                else -> subscription = connectApp(ConnectAppRequest(null, app.app)).runWith(this, showLoader = true).subscribe { finish() }
            }
        }
    }

    override fun onDestroying() {
        subscription?.dispose()
    }

    private companion object {
        const val CONNECTED_APPS_LINK = "norbevia://connected_apps"
    }
}

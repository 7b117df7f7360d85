/*
 * Shows the list of connectable apps and sends each tap into the matching connection flow. The
 * presenter is subscribed in onCreated and unsubscribed in onDestroying, and it fills the list
 * through presentApps. Taps go out on onItemClickTrigger, and connectToApp picks the flow for each
 * item. An item that is already connected opens a detail or agreement screen. An item that is not
 * yet connected runs the Health Connect permission flow, opens an agreement screen, or is emitted
 * on terraConnectTrigger. Firing reloadTrigger on resume, after a connect and after Health Connect
 * setup keeps the list current.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityConnectedAppsBinding
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.domain.presentation.apps.ConnectedApp
import com.norbevia.app.domain.presentation.apps.ConnectedAppsPresenter
import com.norbevia.app.domain.presentation.apps.ConnectedAppsView
import com.norbevia.app.domain.structure.model.AppType
import com.norbevia.app.domain.structure.model.ConnectedAppItem
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.adapter.ListItemAdapter
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.healthConnect.HealthConnectManager
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class ConnectAppActivity : BaseActivity<ActivityConnectedAppsBinding>(), ConnectedAppsView {

    private val presenter: ConnectedAppsPresenter by inject()
    internal val healthConnectManager : HealthConnectManager by inject()

    override val onItemClickTrigger: PublishSubject<ListItem.DisclosureItem> = PublishSubject.create()
    override val terraConnectTrigger: PublishSubject<ConnectedAppItem> = PublishSubject.create()

    override val reloadTrigger: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Built lazily so that onItemClickTrigger already exists; every disclosure tap goes straight
     * to that subject.
     */
    private val appsAdapter: ListItemAdapter by lazy {
        ListItemAdapter(onDisclosureClick = onItemClickTrigger::onNext)
    }

    override val terraDevId: String  = "YOUR_TERRA_DEV_ID"
    override val terraApiKey: String = "YOUR_TERRA_API_KEY"

    /**
     * Both values come from the launching URI's query parameters, so either one is null when the
     * intent has no data or lacks that parameter.
     */
    override val connectedApp: ConnectedApp by lazy {
        ConnectedApp(intent.data?.getQueryParameter("user_id"), intent.data?.getQueryParameter("resource"))
    }

    override val userCode: String? by lazy {
        intent.data?.getQueryParameter("code")
    }

    /**
     * Read from the extras that ParametersSerializer wrote into the intent. The first access
     * throws NoSuchElementException if the activity was started without that value.
     */
    override val userId: String by lazy {
        val serializer = NorbeViaApplication.instance.getKoin().get<ParametersSerializer>()
        serializer.read(intent, String::class) ?: throw NoSuchElementException()
    }

    private val requestPermissionActivityContract =
        PermissionController.createRequestPermissionResultContract()

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity is started.
     */
    internal val requestPermissionLauncher =
        registerForActivityResult(requestPermissionActivityContract) {
            granted ->
            if (granted.containsAll(healthConnectManager.PERMISSIONS)) {
                GlobalScope.launch {
                    initHealthConnect()
                }
            }
        }

    /**
     * Marks Health Connect as connected, refreshes the list, then opens the info screen with a
     * connected item built here rather than one taken from the list.
     */
    internal suspend fun initHealthConnect(){
        healthConnectManager.connected(this)
        reloadTrigger.onNext(Unit)
        intent<HealthConnectInfoActivity>(ConnectedAppItem("SAMSUNG", true, null, "Samsung"))
    }

    // Starts activity T with the given items serialized into its intent.
    private inline fun <reified T : Any> intent(vararg params: Any) {
        val serializer = NorbeViaApplication.instance.getKoin().get<ParametersSerializer>()
        startActivity(serializer.write(Intent(this, T::class.java), params.toList()))
    }

    override fun onCreated() {
        presenter.onSubscribed(this)
        binding.toolbarView.configure(ToolbarType.Compact, getString(R.string.connected_apps), { finish() })

        binding.apps.layoutManager = LinearLayoutManager(this)
        binding.apps.adapter = appsAdapter
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun connectToApp(appItem: ConnectedAppItem) {
        if (appItem.connected) {
            // Matches lowercased names against the enum constant names, so "Cronometer" becomes
            // "cronometer" and equals AppType.cronometer.name.
            when (appItem.app.lowercase()){
                AppType.samsung.name -> {
                    intent<HealthConnectInfoActivity>(appItem)
                }
                else -> {
                    intent<AppAgreementActivity>(appItem)
                }
            }
        } else {
            when (appItem.app.lowercase()){
                AppType.samsung.name -> {
                    // When Health Connect is not installed, an explanatory dialog is shown instead
                    // of starting a permission request.
                    if (healthConnectManager.isHealthConnectInstalled()) {
                        GlobalScope.launch {
                            // The first callback launches the permission request, whose result is
                            // handled by requestPermissionLauncher. The second callback runs
                            // initHealthConnect directly.
                            healthConnectManager.checkPermissionsAndRun(healthConnectClient = HealthConnectClient.getOrCreate(this@ConnectAppActivity), this@ConnectAppActivity, {
                                requestPermissionLauncher.launch(healthConnectManager.PERMISSIONS) },
                                {
                                    GlobalScope.launch {
                                        initHealthConnect()
                                    }
                                }
                            )
                        }
                    } else {
                        HealthConnectInfoFragment().show(supportFragmentManager, "dialog")
                    }
                }
                AppType.cronometer.name -> {
                    intent<AppAgreementActivity>(appItem)
                }
                AppType.macrosfirst.name -> {
                    intent<AppAgreementActivity>(appItem)
                }
                else -> {
                    // Apps without a dedicated branch are passed on through terraConnectTrigger,
                    // and the resulting page arrives through presentConnectPage.
                    terraConnectTrigger.onNext(appItem)
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so returning from an agreement screen or a Custom Tab shows
        // the updated connection state.
        reloadTrigger.onNext(Unit)
    }

    override fun presentApps(apps: List<ListItem>) {
        appsAdapter.setItems(apps)
    }

    override fun getTextContent(id: String): String {
        // Resolves a string resource by its name at runtime. An unknown name yields identifier 0,
        // and getString then throws Resources.NotFoundException.
        return getString(resources.getIdentifier(id, "string", packageName))
    }

    /**
     * Opens the page in a Custom Tab rather than a WebView inside the app.
     */
    override fun presentConnectPage(url: String) {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
    }

    override fun onConnect() {
        reloadTrigger.onNext(Unit)
    }

    override val activityLayout: Int
        get() = R.layout.activity_connected_apps
}

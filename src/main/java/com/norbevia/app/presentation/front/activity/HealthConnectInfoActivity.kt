/*
 * Shows a screen saying that an app linked through Health Connect is connected. The app item
 * arrives in the intent through ParametersSerializer, and its name fills both the toolbar title
 * and the info text.
 */
package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityHealthConnectInfoBinding
import com.norbevia.app.domain.structure.model.ConnectedAppItem
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * Tells that an app linked through Health Connect (Samsung Health) is connected.
 */
class HealthConnectInfoActivity : BaseActivity<ActivityHealthConnectInfoBinding>() {
    private val serializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.activity_health_connect_info

    override fun onCreated() {
        // The item must have been written into the starting intent with ParametersSerializer; if
        // it is missing, the non-null assertion throws and the screen fails to open.
        val app = serializer.read(intent, ConnectedAppItem::class)!!
        // The toolbar's back action only finishes this screen.
        binding.toolbarView.configure(ToolbarType.Compact, app.name) { finish() }
        binding.text.text = getString(R.string.health_connect_info, app.name)
    }

    override fun onDestroying() {}
}

/*
 * Builds the You list from a fixed table of title and destination pairs, and opens the matching
 * screen when a row is tapped. The table is built when the fragment is created, and the help desk
 * entry is added only for users who are not clients. Each row carries its destination's class
 * name, and the click handler uses that name to find the pair again.
 */
package com.norbevia.app.presentation.front.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentYouBinding
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.activity.AlbumListActivity
import com.norbevia.app.presentation.front.activity.ConnectAppActivity
import com.norbevia.app.presentation.front.activity.NewProfileActivity
import com.norbevia.app.presentation.front.activity.ProfileActivity
import com.norbevia.app.presentation.front.activity.SwitchAccountActivity
import com.norbevia.app.presentation.front.adapter.ListItemAdapter
import com.norbevia.app.presentation.front.base.BaseFragment
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.intercom.IntercomHandler
import org.koin.android.ext.android.inject

/**
 * The You section: one row per screen of the person's own settings, and Intercom's help desk for a
 * coach. Each screen gets the user's id that the You screen was started with.
 */
class YouFragment : BaseFragment<FragmentYouBinding>() {
    override val fragmentLayout = R.layout.fragment_you

    /**
     * Built once per fragment. For a client user takeIf yields null and listOfNotNull drops the
     * help desk pair, so clients see five rows and everyone else six.
     */
    private val screens = listOf(
            R.string.profile_details_title to NewProfileActivity::class.java,
            R.string.notifications_title to ProfileActivity::class.java,
            R.string.switch_account to SwitchAccountActivity::class.java,
            R.string.connected_apps to ConnectAppActivity::class.java,
            R.string.albums_title to AlbumListActivity::class.java
    ) + listOfNotNull((R.string.help_desk to IntercomHandler::class.java).takeIf { !NorbeViaApplication.instance.isClient() })

    private val parametersSerializer by inject<ParametersSerializer>()
    private val intercomHandler by inject<IntercomHandler>()

    /**
     * The tapped row is matched by comparing item.id with each destination's class name, and first
     * throws if no pair matches. Here IntercomHandler is not an activity; it only marks the help
     * desk row.
     */
    private val adapter = ListItemAdapter(onDisclosureClick = { item ->
        val screen = screens.first { it.second.name == item.id }.second
        if (screen == IntercomHandler::class.java) {
            intercomHandler.presentHelpDesk()
        } else {
            // The user id is read from the host activity's intent. When it is absent,
            // listOfNotNull leaves the new intent without parameters.
            val userId = parametersSerializer.read(requireActivity().intent, String::class)
            startActivity(parametersSerializer.write(Intent(requireContext(), screen), listOfNotNull(userId)))
        }
    })

    override fun onCreated() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // The header comes first and the footer last. Every screen row except the last gets a
        // divider: with six rows, indices 0 to 4 get one and index 5 does not.
        adapter.setItems(listOf(ListItem.Header()) + screens.mapIndexed { index, (title, screen) ->
            ListItem.DisclosureItem(icon = screen.name, iconName = null, title = getString(title), divider = index < screens.size - 1)
        } + ListItem.Footer())
    }

    /**
     * This fragment subscribes to nothing, so there is nothing to release.
     */
    override fun onDestroying() {}
}

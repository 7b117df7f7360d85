package com.norbevia.app.presentation.front.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbevia.app.R
import com.norbevia.app.databinding.FragmentYouBinding
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.presentation.front.activity.NewProfileActivity
import com.norbevia.app.presentation.front.activity.ProfileActivity
import com.norbevia.app.presentation.front.activity.SwitchAccountActivity
import com.norbevia.app.presentation.front.adapter.ListItemAdapter
import com.norbevia.app.presentation.front.base.BaseFragment

/**
 * The You section: one row per screen of the person's own settings.
 */
class YouFragment : BaseFragment<FragmentYouBinding>() {
    override val fragmentLayout = R.layout.fragment_you

    private val screens = listOf(
            R.string.profile_details_title to NewProfileActivity::class.java,
            R.string.notifications_title to ProfileActivity::class.java,
            R.string.switch_account to SwitchAccountActivity::class.java
    )

    private val adapter = ListItemAdapter(onDisclosureClick = { item ->
        startActivity(Intent(requireContext(), screens.first { it.second.name == item.id }.second))
    })

    override fun onCreated() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.setItems(listOf(ListItem.Header()) + screens.mapIndexed { index, (title, screen) ->
            ListItem.DisclosureItem(icon = screen.name, iconName = null, title = getString(title), divider = index < screens.size - 1)
        } + ListItem.Footer())
    }

    override fun onDestroying() {}
}

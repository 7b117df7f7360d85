package com.norbevia.app.domain.presentation.account

/**
 * A row of the settings-style lists (profile, You section, connected apps); each kind has its binder
 * in ListItemAdapter.
 */
sealed class ListItem {
    data class AvatarItem(val id: String, val avatar: String?) : ListItem()

    data class Subtitle(val title: String) : ListItem()

    /** Opens a section's card. */
    class Header : ListItem()

    /** Closes a section's card. */
    class Footer : ListItem()

    /** A label with its value; an editable one takes input, with the value as its hint. */
    data class TextItem(val label: String, val hint: String?, val editable: Boolean = true, val id: String = label) : ListItem()

    data class SpinnerItem(val id: String, val label: String, val value: String, val items: List<String>, val selectedPosition: Int?) : ListItem()

    data class SwitchItem(val id: String, val label: String, val value: Boolean, val divider: Boolean) : ListItem()

    data class LinkItem(val id: String, val label: String) : ListItem()

    data class ButtonItem(val id: String, val label: String) : ListItem()

    /**
     * A row that opens something: its icon (also its id unless one is given), the icon's image URL
     * and a divider below it.
     */
    data class DisclosureItem(val icon: String, val iconName: String?, val title: String, val divider: Boolean, val id: String = icon) : ListItem()

    data class DisclosureSubtitle(val title: String, val subtitle: String, val id: String = title) : ListItem()

    data class TileGroup(val tiles: List<Tile>) : ListItem() {
        data class Tile(val id: String, val title: String)
    }
}

/*
 * Declares a list adapter for ListItem rows with no logic of its own. All its behaviour comes from
 * DataBinderAdapter working with the twelve binders passed to it.
 */
package com.norbevia.app.presentation.front.adapter

import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.presentation.front.adapter.binder.profile.AvatarItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.ButtonItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.DisclosureItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.DisclosureSubtitleItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.FooterItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.HeaderItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.SpinnerItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.SubtitleBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.SwitchItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.TextItemBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.TextLinkBinder
import com.norbevia.app.presentation.front.adapter.binder.profile.TileGroupBinder
import com.norbevia.app.presentation.front.base.adapter.DataBinderAdapter

/**
 * One onClick callback is shared by the text, text-link, avatar, button and tile-group binders, so
 * the caller gets a String from any of them and must tell the source apart from it; the footer,
 * header and subtitle binders get no callback, and every callback defaults to null.
 */
class ListItemAdapter(
    onClick: ((String) -> Unit)? = null,
    onSwitch: ((Pair<String, Boolean>) -> Unit)? = null,
    onValueSelected: ((Pair<String, Int>) -> Unit)? = null,
    onDisclosureClick: ((ListItem.DisclosureItem) -> Unit)? = null,
    onDisclosureSubtitleClick: ((ListItem.DisclosureSubtitle) -> Unit)? = null
) : DataBinderAdapter<ListItem>(
    FooterItemBinder(), HeaderItemBinder(), SubtitleBinder(),
    TextItemBinder(onClick), SwitchItemBinder(onSwitch), TextLinkBinder(onClick),
    SpinnerItemBinder(onValueSelected), AvatarItemBinder(onClick), ButtonItemBinder(onClick),
    DisclosureItemBinder(onDisclosureClick), TileGroupBinder(onClick),
    DisclosureSubtitleItemBinder(onDisclosureSubtitleClick)
)

/*
 * Provides the DataBinders for profile and account list rows, one per ListItem subtype: static
 * header and footer, subtitles, text and text-input rows, switches, links, spinners, avatars,
 * buttons, disclosure rows and tile groups. Each binder names its layout and fills the binding
 * that layout produces. Interactive rows report back through an optional callback, with the item's
 * id or, for disclosure rows, the item itself; a null callback makes taps do nothing. The switch
 * and spinner binders detach the old listener before setting state, so filling a recycled row does
 * not report a change the person never made.
 */
package com.norbevia.app.presentation.front.adapter.binder.profile

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R
import com.norbevia.app.databinding.ListAvatarItemBinding
import com.norbevia.app.databinding.ListButtonItemBinding
import com.norbevia.app.databinding.ListDisclosureItemBinding
import com.norbevia.app.databinding.ListDisclosureSubtitleItemBinding
import com.norbevia.app.databinding.ListItemSubtitleBinding
import com.norbevia.app.databinding.ListLinkItemBinding
import com.norbevia.app.databinding.ListSpinnerItemBinding
import com.norbevia.app.databinding.ListSwitchItemBinding
import com.norbevia.app.databinding.ListTextInputItemBinding
import com.norbevia.app.databinding.ListTextItemBinding
import com.norbevia.app.databinding.ResourceTileGroupBinding
import com.norbevia.app.domain.presentation.account.ListItem
import com.norbevia.app.presentation.front.base.adapter.DataBinder
import com.squareup.picasso.Picasso

/**
 * A null url shows the placeholder at once; otherwise Picasso shows the placeholder while the
 * image loads and fills the view when it is done.
 */
private fun ImageView.showImage(url: String?) {
    if (url == null) setImageResource(R.drawable.avatar_placeholder)
    else Picasso.get().load(url).placeholder(R.drawable.avatar_placeholder).into(this)
}

class FooterItemBinder : DataBinder<ListItem.Footer>(ListItem.Footer::class) {
    override fun layoutId(item: ListItem.Footer) = R.layout.list_footer_item

    /**
     * The layout is static, so there is nothing to fill.
     */
    override fun bind(binding: ViewDataBinding, item: ListItem.Footer) {}
}

class HeaderItemBinder : DataBinder<ListItem.Header>(ListItem.Header::class) {
    override fun layoutId(item: ListItem.Header) = R.layout.list_header_item

    override fun bind(binding: ViewDataBinding, item: ListItem.Header) {}
}

class SubtitleBinder : DataBinder<ListItem.Subtitle>(ListItem.Subtitle::class) {
    override fun layoutId(item: ListItem.Subtitle) = R.layout.list_item_subtitle

    override fun bind(binding: ViewDataBinding, item: ListItem.Subtitle) {
        (binding as ListItemSubtitleBinding).title.text = item.title
    }
}

/**
 * An editable row takes input with the value as its hint; a read-only one shows the value.
 */
class TextItemBinder(private val onClick: ((String) -> Unit)?) : DataBinder<ListItem.TextItem>(ListItem.TextItem::class) {
    /**
     * Choosing the layout from editable means bind below sees one of two binding classes.
     */
    override fun layoutId(item: ListItem.TextItem) = if (item.editable) R.layout.list_text_input_item else R.layout.list_text_item

    override fun bind(binding: ViewDataBinding, item: ListItem.TextItem) {
        if (binding is ListTextInputItemBinding) {
            binding.label.text = item.label
            // The item's hint fills the input's hint, which leaves the field empty for typing.
            binding.value.hint = item.hint
        } else if (binding is ListTextItemBinding) {
            binding.label.text = item.label
            // Read-only rows put that same hint field into the value text.
            binding.value.text = item.hint
        }
        // The whole row reports the item's id, whichever layout it uses.
        binding.root.setOnClickListener { onClick?.invoke(item.id) }
    }
}

class SwitchItemBinder(private val onSwitch: ((Pair<String, Boolean>) -> Unit)?) : DataBinder<ListItem.SwitchItem>(ListItem.SwitchItem::class) {
    override fun layoutId(item: ListItem.SwitchItem) = R.layout.list_switch_item

    override fun bind(binding: ViewDataBinding, item: ListItem.SwitchItem) = with(binding as ListSwitchItemBinding) {
        // Detached first, because setting isChecked on a recycled switch would otherwise fire the
        // previous item's listener with a change nobody made.
        value.setOnCheckedChangeListener(null)
        value.text = item.label
        value.isChecked = item.value
        // Attached only after the state is set, so only real toggles report; each report pairs the
        // item id with the new checked value.
        value.setOnCheckedChangeListener { _, checked -> onSwitch?.invoke(item.id to checked) }
        divider.isVisible = item.divider
    }
}

class TextLinkBinder(private val onClick: ((String) -> Unit)?) : DataBinder<ListItem.LinkItem>(ListItem.LinkItem::class) {
    override fun layoutId(item: ListItem.LinkItem) = R.layout.list_link_item

    override fun bind(binding: ViewDataBinding, item: ListItem.LinkItem) {
        (binding as ListLinkItemBinding).link.text = item.label
        // Only the link view takes taps, not the rest of the row.
        binding.link.setOnClickListener { onClick?.invoke(item.id) }
    }
}

/**
 * Reports a position only when the person picks another one, not the one the row was shown with.
 */
class SpinnerItemBinder(private val onValueSelected: ((Pair<String, Int>) -> Unit)?) : DataBinder<ListItem.SpinnerItem>(ListItem.SpinnerItem::class) {
    override fun layoutId(item: ListItem.SpinnerItem) = R.layout.list_spinner_item

    override fun bind(binding: ViewDataBinding, item: ListItem.SpinnerItem) {
        val spinner = (binding as ListSpinnerItemBinding).spinner
        binding.label.text = item.label
        spinner.prompt = item.value
        // Cleared before the adapter and selection change, so the previous item's listener does
        // not fire for them.
        spinner.onItemSelectedListener = null
        // A fresh adapter on every bind holds this item's choices, shown as dropdown rows.
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, item.items)
        // A null selectedPosition falls back to the first choice, and false skips the animation.
        spinner.setSelection(item.selectedPosition ?: 0, false)
        // A Spinner can report its current selection once after layout, and remembering that
        // selection lets this first report be dropped. For example, with shown at 2, a callback
        // with 2 is ignored, while picking 4 reports (id, 4) and makes 4 the new shown.
        var shown = spinner.selectedItemPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != shown) {
                    shown = position
                    onValueSelected?.invoke(item.id to position)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}

class AvatarItemBinder(private val onClick: ((String) -> Unit)?) : DataBinder<ListItem.AvatarItem>(ListItem.AvatarItem::class) {
    override fun layoutId(item: ListItem.AvatarItem) = R.layout.list_avatar_item

    override fun bind(binding: ViewDataBinding, item: ListItem.AvatarItem) = with((binding as ListAvatarItemBinding).avatar) {
        // The avatar image itself is the tap target.
        showImage(item.avatar)
        setOnClickListener { onClick?.invoke(item.id) }
    }
}

class ButtonItemBinder(private val onClick: ((String) -> Unit)?) : DataBinder<ListItem.ButtonItem>(ListItem.ButtonItem::class) {
    override fun layoutId(item: ListItem.ButtonItem) = R.layout.list_button_item

    override fun bind(binding: ViewDataBinding, item: ListItem.ButtonItem) {
        (binding as ListButtonItemBinding).button.text = item.label
        binding.button.setOnClickListener { onClick?.invoke(item.id) }
    }
}

class DisclosureItemBinder(private val onClick: ((ListItem.DisclosureItem) -> Unit)?) : DataBinder<ListItem.DisclosureItem>(ListItem.DisclosureItem::class) {
    override fun layoutId(item: ListItem.DisclosureItem) = R.layout.list_disclosure_item

    override fun bind(binding: ViewDataBinding, item: ListItem.DisclosureItem) = with(binding as ListDisclosureItemBinding) {
        title.text = item.title
        // The icon name goes through the same loader as avatar urls, so a null icon shows the
        // avatar placeholder.
        icon.showImage(item.iconName)
        divider.isVisible = item.divider
        root.setOnClickListener { onClick?.invoke(item) }
    }
}

/**
 * One tile a row, each reporting its id.
 */
class TileGroupBinder(private val onClick: ((String) -> Unit)?) : DataBinder<ListItem.TileGroup>(ListItem.TileGroup::class) {
    override fun layoutId(item: ListItem.TileGroup) = R.layout.resource_tile_group

    override fun bind(binding: ViewDataBinding, item: ListItem.TileGroup) {
        val group = (binding as ResourceTileGroupBinding).tiles
        // A recycled group still holds the previous item's tiles, so they are cleared first;
        // otherwise tiles would stack up.
        group.removeAllViews()
        item.tiles.forEach { tile ->
            group.addView(TextView(group.context).apply {
                text = tile.title
                setOnClickListener { onClick?.invoke(tile.id) }
            })
        }
    }
}

class DisclosureSubtitleItemBinder(private val onClick: ((ListItem.DisclosureSubtitle) -> Unit)?) :
        DataBinder<ListItem.DisclosureSubtitle>(ListItem.DisclosureSubtitle::class) {
    override fun layoutId(item: ListItem.DisclosureSubtitle) = R.layout.list_disclosure_subtitle_item

    override fun bind(binding: ViewDataBinding, item: ListItem.DisclosureSubtitle) = with(binding as ListDisclosureSubtitleItemBinding) {
        title.text = item.title
        subtitle.text = item.subtitle
        // Reports the whole item rather than an id, as DisclosureItemBinder does.
        root.setOnClickListener { onClick?.invoke(item) }
    }
}

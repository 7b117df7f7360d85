/*
 * Supplies the DataBinder for each kind of chat row: day headers, sender footers, and message
 * bubbles for the user's own messages and for other people's. Each message binder picks a layout
 * from the content type. Its bind then branches on the binding class that layout produced, so the
 * two must stay in step. Pictures load through Glide into the row's image view, and audio and
 * attachment rows show one line of text. The private helpers reset their view for content they do
 * not handle, because recycled rows keep whatever an earlier message set.
 */
package com.norbevia.app.presentation.front.adapter.binder.message

import android.content.Context
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.norbevia.app.R
import com.norbevia.app.databinding.ItemMessageFooterBinding
import com.norbevia.app.databinding.ItemMessageHeaderBinding
import com.norbevia.app.databinding.ItemMessageOtherAttachmentBinding
import com.norbevia.app.databinding.ItemMessageOtherImageBinding
import com.norbevia.app.databinding.ItemMessageOtherTextBinding
import com.norbevia.app.databinding.ItemMessageOwnAttachmentBinding
import com.norbevia.app.databinding.ItemMessageOwnImageBinding
import com.norbevia.app.databinding.ItemMessageOwnTextBinding
import com.norbevia.app.domain.presentation.message.MessageListView.Item
import com.norbevia.app.domain.structure.model.MessageList.Content
import com.norbevia.app.presentation.front.base.adapter.DataBinder

class MessageHeaderBinder(private val context: Context) : DataBinder<Item.Header>(Item.Header::class) {
    override fun layoutId(item: Item.Header) = R.layout.item_message_header

    /**
     * The day is formatted in the device's medium date style for the context's locale.
     */
    override fun bind(binding: ViewDataBinding, item: Item.Header) {
        (binding as ItemMessageHeaderBinding).date.text = DateFormat.getMediumDateFormat(context).format(item.day.toDate())
    }
}

class MessageFooterBinder(private val context: Context) : DataBinder<Item.Footer>(Item.Footer::class) {
    override fun layoutId(item: Item.Footer) = R.layout.item_message_footer

    override fun bind(binding: ViewDataBinding, item: Item.Footer) = with(binding as ItemMessageFooterBinding) {
        // Coach names go through message_coach_name with the name as its argument; other senders
        // show the bare name.
        name.text = if (item.isCoach) context.getString(R.string.message_coach_name, item.name) else item.name
        // The time follows the device's 12 or 24 hour setting through getTimeFormat.
        time.text = DateFormat.getTimeFormat(context).format(item.date)
    }
}

/**
 * Own messages: text, a video's thumbnail, a picture (image or GIF), or a line naming a recording or file.
 */
class MessageOwnBinder : DataBinder<Item.OwnMessage>(Item.OwnMessage::class) {
    /**
     * Own videos get a layout of their own here, while other people's videos share the image
     * layout.
     */
    override fun layoutId(item: Item.OwnMessage) = when (item.content) {
        is Content.Text -> R.layout.item_message_own_text
        is Content.Video -> R.layout.item_message_own_video
        is Content.Image, is Content.GIF -> R.layout.item_message_own_image
        is Content.Audio, is Content.Attachment -> R.layout.item_message_own_attachment
    }

    /**
     * Branches on the binding class the layout produced, not on the content; the Text cast holds
     * because only Text content uses the text layout.
     */
    override fun bind(binding: ViewDataBinding, item: Item.OwnMessage) = when (binding) {
        is ItemMessageOwnTextBinding -> binding.text.text = (item.content as Content.Text).text
        is ItemMessageOwnImageBinding -> binding.image.show(item.content)
        is ItemMessageOwnAttachmentBinding -> binding.name.describe(item.content)
        else -> Unit
    }
}

class MessageOtherBinder : DataBinder<Item.OtherMessage>(Item.OtherMessage::class) {
    override fun layoutId(item: Item.OtherMessage) = when (item.content) {
        is Content.Text -> R.layout.item_message_other_text
        is Content.Image, is Content.GIF, is Content.Video -> R.layout.item_message_other_image
        is Content.Audio, is Content.Attachment -> R.layout.item_message_other_attachment
    }

    /**
     * Every branch also sets the sender's avatar, whose visibility follows avatarUrl.
     */
    override fun bind(binding: ViewDataBinding, item: Item.OtherMessage) = when (binding) {
        is ItemMessageOtherTextBinding -> {
            binding.text.text = (item.content as Content.Text).text
            binding.avatar.showAvatar(item.avatarUrl)
        }
        is ItemMessageOtherImageBinding -> {
            binding.image.show(item.content)
            binding.avatar.showAvatar(item.avatarUrl)
        }
        else -> with(binding as ItemMessageOtherAttachmentBinding) {
            name.describe(item.content)
            avatar.showAvatar(item.avatarUrl)
        }
    }
}

/**
 * The avatar only at the end of a run of messages (a null url); a blank url keeps the placeholder.
 */
private fun ImageView.showAvatar(url: String?) {
    // INVISIBLE rather than GONE keeps the avatar's space, so messages in a run line up with the
    // one that shows it.
    visibility = if (url == null) android.view.View.INVISIBLE else android.view.View.VISIBLE
    if (!url.isNullOrBlank()) Glide.with(this).load(url).into(this)
}

/**
 * Images load their preview url and GIFs their full url; other content clears the drawable so a
 * recycled view drops an earlier picture.
 */
private fun ImageView.show(content: Content) {
    when (content) {
        is Content.Image -> Glide.with(this).load(content.previewUrl).into(this)
        is Content.GIF -> Glide.with(this).load(content.url).into(this)
        else -> setImageDrawable(null)
    }
}

private fun TextView.describe(content: Content) {
    // Audio shows its duration through message_audio, and the empty text for other content clears
    // a recycled row.
    text = when (content) {
        is Content.Audio -> context.getString(R.string.message_audio, content.duration)
        is Content.Attachment -> content.name
        else -> ""
    }
}

/*
 * Binds a message list by passing header, footer, own-message and other-message binders to
 * DataBinderAdapter, and adds a whole-row click.
 */
package com.norbevia.app.presentation.front.adapter

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.norbevia.app.domain.presentation.message.MessageListView
import com.norbevia.app.presentation.front.adapter.binder.message.MessageFooterBinder
import com.norbevia.app.presentation.front.adapter.binder.message.MessageHeaderBinder
import com.norbevia.app.presentation.front.adapter.binder.message.MessageOtherBinder
import com.norbevia.app.presentation.front.adapter.binder.message.MessageOwnBinder
import com.norbevia.app.presentation.front.base.adapter.DataBinderAdapter

class MessageListAdapter(
    context: Context, private val onItemClick: (MessageListView.Item) -> Unit
) : DataBinderAdapter<MessageListView.Item>(
    MessageHeaderBinder(context), MessageFooterBinder(context), MessageOwnBinder(), MessageOtherBinder()
) {

    /**
     * The base binding runs first; the listener is then reset on every bind so a recycled row
     * reports its current item to onItemClick.
     */
    override fun onBind(view: ViewDataBinding, position: Int, item: MessageListView.Item) {
        super.onBind(view, position, item)
        view.root.setOnClickListener { onItemClick(item) }
    }
}

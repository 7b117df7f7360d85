/*
 * Wraps a row's data binding so adapters can cast it per layout.
 */
package com.norbevia.app.presentation.front.base.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(val binder: ViewDataBinding) : RecyclerView.ViewHolder(binder.root)

/*
 * Drives a RecyclerView from a list of mixed items and a set of DataBinders, one per item type.
 * For each row, the first binder whose type matches the item supplies the layout, which also
 * serves as the view type, and later fills the inflated binding. setItems swaps the whole list and
 * redraws it. Subclasses may override onBind to add to the binder's work or replace it.
 */
package com.norbevia.app.presentation.front.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Lays out and fills the rows of one kind of item.
 */
abstract class DataBinder<T : Any>(val type: KClass<T>) {
    abstract fun layoutId(item: T): Int

    abstract fun bind(binding: ViewDataBinding, item: T)
}

/**
 * A list whose rows are each laid out by the first binder that takes the row's item.
 */
open class DataBinderAdapter<T : Any>(private vararg val binders: DataBinder<out T>) : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = binderOf(items[position]).layoutId(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = onBind(holder.binder, position, items[position])

    open fun onBind(view: ViewDataBinding, position: Int, item: T) = binderOf(item).bind(view, item)

    @Suppress("UNCHECKED_CAST")
    private fun binderOf(item: T) = binders.first { it.type.isInstance(item) } as DataBinder<T>
}

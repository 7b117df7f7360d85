package com.norbevia.app.presentation.front.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are data-bound layouts, one layout per view type.
 */
abstract class BaseBindingAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun viewTypeToLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewTypeToLayoutId(viewType), parent, false))
}

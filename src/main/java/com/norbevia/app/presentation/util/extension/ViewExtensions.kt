/*
 * Small conversions between resources, pixels and density-independent points, plus a start-margin
 * setter.
 */
package com.norbevia.app.presentation.util.extension

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * The dimension in density-independent points.
 */
fun Context.getPointsDimension(@DimenRes id: Int): Float = resources.getDimension(id) / resources.displayMetrics.density

fun Context.getResourceColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Only views whose layout params carry margins change. A layout is requested either way.
 */
fun View.setMargins(start: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = start
    requestLayout()
}

/**
 * Density-independent points in pixels.
 */
val Int.toPx: Number get() = this * Resources.getSystem().displayMetrics.density

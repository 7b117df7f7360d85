package com.norbevia.app.presentation.util.extension

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour that the context's theme gives the attribute.
 */
fun getAttributeColor(context: Context, @AttrRes attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

@JvmName("getContextAttributeColor")
fun Context.getAttributeColor(@AttrRes attr: Int): Int = getAttributeColor(this, attr)

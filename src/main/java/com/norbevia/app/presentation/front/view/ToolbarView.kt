/*
 * A horizontal bar holding a back button and a title; configure sets the title text and wires the
 * button to a callback.
 */
package com.norbevia.app.presentation.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.norbevia.app.R

enum class ToolbarType { Compact }

/**
 * A screen's top bar: a back button and the screen's title.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val back = Button(context).apply { setText(R.string.back) }
    private val title = TextView(context).apply { textSize = 20f }

    init {
        // Centres the button and title vertically. They are added in this order, so the button
        // comes before the title.
        gravity = Gravity.CENTER_VERTICAL
        addView(back)
        addView(title)
    }

    fun configure(type: ToolbarType, title: String, onBack: () -> Unit) {
        this.title.text = title
        // Each call replaces the click listener, so only the latest onBack runs.
        back.setOnClickListener { onBack() }
    }
}

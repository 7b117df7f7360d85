/*
 * Shows upload progress as a percentage label and a two-part bar, whose parts are sized by layout
 * weights.
 */
package com.norbevia.app.presentation.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.norbevia.app.R
import com.norbevia.app.databinding.UploadProgressContainerBinding

/**
 * The progress of a file being sent: a bar and the share sent.
 */
class UploadProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = UploadProgressContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun update(progress: Long, total: Long) {
        // An integer percentage, rounded down: 250 of 1000 gives 25. A total of 0 gives 0 instead
        // of dividing by zero.
        val share = if (total > 0) (progress * 100 / total).toInt() else 0
        binding.sendingContent.setText(R.string.community_sending)
        binding.counter.text = "$share%"
        (binding.barFilled.layoutParams as LinearLayout.LayoutParams).weight = share.toFloat()
        (binding.barEmpty.layoutParams as LinearLayout.LayoutParams).weight = (100 - share).toFloat()
        // The weights, for example 25 filled and 75 empty, were changed in place on the layout
        // params. That alone does not trigger a new layout, so the container asks for one.
        binding.progressBarContainer.requestLayout()
    }
}

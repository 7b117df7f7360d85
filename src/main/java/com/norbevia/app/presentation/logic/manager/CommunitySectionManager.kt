package com.norbevia.app.presentation.logic.manager

import com.norbevia.app.R
import com.norbevia.app.databinding.CommunityPostSectionLabelBinding

/**
 * The feed's section labels: the pinned posts' header, which folds the section (it starts open),
 * and the label of the other posts.
 */
class CommunitySectionManager(private val onPinnedPostsClick: ((Boolean) -> Unit)?) {
    private var expanded = true

    fun configLabel(binding: CommunityPostSectionLabelBinding) {
        binding.label.setText(R.string.community_recent_posts)
    }

    fun configExpansibleSection(binding: CommunityPostSectionLabelBinding) {
        binding.label.setText(if (expanded) R.string.community_pinned_expanded else R.string.community_pinned_collapsed)
        binding.label.setOnClickListener {
            expanded = !expanded
            onPinnedPostsClick?.invoke(expanded)
        }
    }
}

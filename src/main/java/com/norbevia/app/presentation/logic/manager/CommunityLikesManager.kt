package com.norbevia.app.presentation.logic.manager

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.norbevia.app.R
import com.norbevia.app.databinding.CommunityPostItemBinding
import com.norbevia.app.domain.structure.model.Post

/**
 * A post's or comment's likes: the count, shown when there are any, and the viewer's like, toggled
 * here at once and handed to onLike for the server.
 */
class CommunityLikesManager {

    fun formatLikeFromPost(post: Post, amount: TextView) {
        amount.text = post.likesCount.toString()
    }

    fun likesContainerVisibility(container: View, post: Post) {
        container.isVisible = post.likesCount > 0
    }

    fun changeLikeState(post: Post, amount: TextView, liked: Boolean, onLike: (Post) -> Unit) {
        post.liked = liked
        post.likesCount += if (liked) 1 else -1
        formatLikeFromPost(post, amount)
        onLike(post)
    }

    fun formatLikes(post: Post, binding: CommunityPostItemBinding, onLike: (Post) -> Unit) {
        formatLikeFromPost(post, binding.likeCount)
        likesContainerVisibility(binding.likeCount, post)
        binding.like.setText(if (post.liked) R.string.community_liked else R.string.community_like)
        binding.like.setOnClickListener {
            changeLikeState(post, binding.likeCount, !post.liked, onLike)
            formatLikes(post, binding, onLike)
        }
    }
}

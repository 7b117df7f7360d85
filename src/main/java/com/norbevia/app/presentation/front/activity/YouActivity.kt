/*
 * Hosts a YouFragment opened for UserType.COACH under a toolbar titled with the "you" label, whose
 * back button closes the screen. The fragment is added only when the container is empty, so
 * recreation does not stack a second copy.
 */
package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.YouActivityBinding
import com.norbevia.app.domain.presentation.client.UserType
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.fragment.YouFragment
import com.norbevia.app.presentation.util.extension.withExtras

class YouActivity : BaseActivity<YouActivityBinding>() {
    override fun onCreated() {
        binding.toolbar.title.text = getString(R.string.you_label)
        binding.toolbar.back.setOnClickListener { finish() }

        // The fragment receives UserType.COACH as its extra; a recreated screen keeps the one it restored.
        if (supportFragmentManager.findFragmentById(R.id.youContainerFragment) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.youContainerFragment, YouFragment().withExtras(UserType.COACH))
                .commit()
        }
    }

    override val activityLayout: Int
        get() = R.layout.you_activity

    /**
     * There is nothing to release here, because onCreated registers no receivers or subscriptions.
     */
    override fun onDestroying() {
    }
}

package com.norbevia.app.presentation.front.activity

import android.content.Context
import android.content.Intent
import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityResourcedisplayBinding
import com.norbevia.app.presentation.front.base.BaseActivity

/**
 * A plain screen that shows what it was handed: a title and a text. Started by Health Connect, it
 * tells how the app uses the health data.
 */
class ResourceDisplayActivity : BaseActivity<ActivityResourcedisplayBinding>() {
    override val activityLayout = R.layout.activity_resourcedisplay

    override fun onCreated() {
        binding.title.text = intent.getStringExtra(TITLE)
        binding.content.text = if (intent.hasExtra(CONTENT)) intent.getStringExtra(CONTENT) else getString(R.string.health_data_use)
    }

    override fun onDestroying() {}

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"

        fun intent(context: Context, title: String, content: String?): Intent =
                Intent(context, ResourceDisplayActivity::class.java).putExtra(TITLE, title).putExtra(CONTENT, content)
    }
}

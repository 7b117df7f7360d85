package com.norbevia.app.presentation.front.activity

import android.content.Intent
import androidx.core.view.isVisible
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.databinding.ActivityMainBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.task.TaskListData
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.fragment.TaskListFragment
import com.norbevia.app.presentation.util.extension.withExtras
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * The launcher: the signed-in user's tasks of the day, with the bottom bar.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val getProfileOperation by inject<GetProfileOperation>()
    private var profileSubscription: Disposable? = null

    override val activityLayout = R.layout.activity_main

    override fun onCreated() {
        binding.bottomBar.tabCommunity.setOnClickListener { startActivity(Intent(this, CommunityActivity::class.java)) }
        if (supportFragmentManager.findFragmentById(R.id.mainContainer) == null) {
            profileSubscription = getProfileOperation(Unit).runWith(this, showLoader = true).subscribe { profile ->
                supportFragmentManager.beginTransaction()
                        .replace(R.id.mainContainer, TaskListFragment().withExtras(TaskListData(profile.id)))
                        .commit()
            }
        }
    }

    override fun onDestroying() {
        profileSubscription?.dispose()
    }

    fun showIncompleteTasks(count: String) {
        binding.bottomBar.tasksBadge.text = count
        binding.bottomBar.tasksBadge.isVisible = count != "0"
    }
}

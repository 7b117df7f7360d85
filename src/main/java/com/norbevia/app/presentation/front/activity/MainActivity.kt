/*
 * Hosts the bottom bar and swaps one tab fragment at a time into mainContainer. On first creation
 * it loads the profile once. That profile supplies the id each tab needs and, for non-client apps,
 * registers with Intercom. Message badge counts arrive as local broadcasts, and task badge counts
 * come through the public showIncompleteTasks. The profile subscription and the receiver are
 * created in onCreated and released in onDestroying.
 */
package com.norbevia.app.presentation.front.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbevia.app.R
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.databinding.ActivityMainBinding
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.task.TaskListData
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.fragment.MessageListFragment
import com.norbevia.app.presentation.front.fragment.TaskListFragment
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.intercom.IntercomHandler
import com.norbevia.app.presentation.util.extension.withExtras
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

/**
 * The launcher: the signed-in user's tasks of the day, with the bottom bar.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    private val getProfileOperation by inject<GetProfileOperation>()
    private val intercomHandler by inject<IntercomHandler>()
    private val parametersSerializer by inject<ParametersSerializer>()
    /**
     * Disposed in onDestroying, so a profile that arrives late never touches a destroyed activity.
     */
    private var profileSubscription: Disposable? = null
    /**
     * Stays null until the profile has loaded. Until then the Tasks and Messages tabs do nothing,
     * and the You screen gets an empty list.
     */
    private var profileId: String? = null
    /**
     * Expects every BADGE_ACTION broadcast to carry a BADGE_COUNT string. A broadcast without it
     * makes the non-null assertion throw.
     */
    private val messagesBadgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = showMessagesBadge(intent.getStringExtra(MessageListFragment.BADGE_COUNT)!!)
    }

    override val activityLayout = R.layout.activity_main

    override fun onCreated() {
        // Only an empty container triggers the load, so on recreation the fragment manager's
        // restored tab is kept and the profile is not fetched again.
        if (supportFragmentManager.findFragmentById(R.id.mainContainer) == null) {
            profileSubscription = getProfileOperation(Unit).runWith(this, showLoader = true).subscribe { profile ->
                // Intercom runs for coaches only, as the application starts it.
                if (!NorbeViaApplication.instance.isClient()) {
                    // presentCarousel runs in the completion callback, so it only runs after
                    // registration with this profile's id has finished.
                    intercomHandler.register(profile.id, profile.name.orEmpty(), profile.email.orEmpty()) {
                        intercomHandler.presentCarousel(profile.id)
                    }
                }
                profileId = profile.id
                // The tasks tab is the default shown once the profile is known.
                show(TaskListFragment().withExtras(TaskListData(profile.id)))
            }
        }
        binding.bottomBar.tabTasks.setOnClickListener { profileId?.let { show(TaskListFragment().withExtras(TaskListData(it))) } }
        binding.bottomBar.tabMessages.setOnClickListener { profileId?.let { show(MessageListFragment().withExtras(it)) } }
        binding.bottomBar.tabCommunity.setOnClickListener { startActivity(Intent(this, CommunityActivity::class.java)) }
        // Registered here and unregistered in onDestroying; the two calls must stay paired so the
        // receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(messagesBadgeReceiver, IntentFilter(MessageListFragment.BADGE_ACTION))
        binding.bottomBar.tabYou.setOnClickListener {
            // listOfNotNull passes a one-item list holding the id, or an empty list if the profile
            // has not loaded yet.
            startActivity(parametersSerializer.write(Intent(this, YouActivity::class.java), listOfNotNull(profileId)))
        }
    }

    /**
     * replace drops whatever tab was in mainContainer. commit is asynchronous, so the new fragment
     * appears on a later frame.
     */
    private fun show(tab: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.mainContainer, tab).commit()

    override fun onDestroying() {
        profileSubscription?.dispose()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messagesBadgeReceiver)
    }

    /**
     * The badge hides only for the exact string "0". Any other text, for example "12" or "00", is
     * shown.
     */
    fun showIncompleteTasks(count: String) {
        binding.bottomBar.tasksBadge.text = count
        binding.bottomBar.tasksBadge.isVisible = count != "0"
    }

    fun showMessagesBadge(count: String) {
        binding.bottomBar.messagesBadge.text = count
        binding.bottomBar.messagesBadge.isVisible = count != "0"
    }
}

/*
 * A dialog that reads a request and a grouped workout from its arguments and exposes move and keep
 * clicks to MoveWorkoutPresenter. The presenter answers through openWorkout, which sends a local
 * broadcast to the host screen. Loading and errors are delegated to the host activity. The
 * presenter's subscription is bound to the dialog's view: it is made in onViewCreated and dropped
 * in onDestroyView.
 */
package com.norbevia.app.presentation.front.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxbinding3.view.clicks
import com.norbevia.app.databinding.MoveWorkoutFragmentBinding
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.presentation.workout.ExerciseGroupView
import com.norbevia.app.domain.presentation.workout.MoveWorkoutPresenter
import com.norbevia.app.domain.presentation.workout.MoveWorkoutView
import com.norbevia.app.domain.presentation.workout.WorkoutUpdateRequest
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.Observable
import org.koin.android.ext.android.inject

/**
 * Offers to move a workout of another day to today; either way the workout then opens, through
 * the "openGroup" broadcast of the workout screen.
 */
class MoveWorkoutFragment : DialogFragment(), MoveWorkoutView {
    private val presenter by inject<MoveWorkoutPresenter>()
    private lateinit var binding: MoveWorkoutFragmentBinding
    /**
     * The host activity must implement the mvp View; otherwise the cast throws on the first
     * loading or error call.
     */
    private val screen by lazy { requireActivity() as View }

    /**
     * Both values must be in the arguments; extra throws if either is missing.
     */
    override val request by lazy { extra<WorkoutUpdateRequest>() }
    override val groupedWorkout by lazy { extra<ExerciseGroupView.GroupedWorkout>() }
    /**
     * Lazy, so the button clicks are only read after onCreateView has set binding, which the
     * subscribe in onViewCreated guarantees.
     */
    override val moveWorkoutTrigger: Observable<Unit> by lazy { binding.move.clicks() }
    override val refuseToMoveTrigger: Observable<Unit> by lazy { binding.keep.clicks() }

    /**
     * The arguments Bundle is copied into a blank Intent so that the same
     * ParametersSerializer.read used by activities can decode it.
     */
    private inline fun <reified T : Any> extra(): T = NorbeViaApplication.instance.koin.get<ParametersSerializer>()
            .read(Intent().putExtras(requireArguments()), T::class)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        binding = MoveWorkoutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed only once the view exists, since the click triggers need binding.
        presenter.subscribe(this)
    }

    override fun onDestroyView() {
        // Unsubscribed before super so the presenter stops before the view goes away.
        presenter.unsubscribe(this)
        super.onDestroyView()
    }

    override fun openWorkout() {
        // The receiver must listen for "openGroup" and read the "group" extra.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("openGroup").putExtra("group", groupedWorkout))
    }

    override fun setLoading(loading: Boolean) = screen.setLoading(loading)

    override fun showError(error: Throwable) = screen.showError(error)
}

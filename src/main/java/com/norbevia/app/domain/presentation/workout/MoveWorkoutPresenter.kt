/*
 * Handles a prompt about moving a workout: confirming updates the workout date and, only on
 * success, opens the workout and dismisses; refusing opens and dismisses immediately.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.request.WorkoutDateRequest

class MoveWorkoutPresenter(
    private val updateWorkoutDate: Operation<WorkoutDateRequest, Unit>
) : Presenter<MoveWorkoutView>() {
    override fun onSubscribed(view: MoveWorkoutView) {
        view.moveWorkoutTrigger
            .map {
                updateWorkoutDate(WorkoutDateRequest(view.request))
                    .runWith(view, true, true, true)
                    .subscribe {
                        view.openWorkout()
                        view.dismiss()
                    }
                    .disposedBy(view)
            }
            .subscribe()
            .disposedBy(view)
        
        view.refuseToMoveTrigger
            .map {
                view.openWorkout()
                view.dismiss()
            }
            .subscribe()
            .disposedBy(view)
    }

}

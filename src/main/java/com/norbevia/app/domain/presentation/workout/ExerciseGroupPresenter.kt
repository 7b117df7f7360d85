/*
 * Connects an exercise group screen's event streams to view callbacks and two operations. Next and
 * previous taps step the displayed items, and exercise clicks and scroll requests go straight to
 * the view. Save requests run the save operation, then show a success dialog. Favorite taps toggle
 * a locally held flag, which flips only after the favorite operation succeeds.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.SavePerformanceRequest

import io.reactivex.subjects.BehaviorSubject

class ExerciseGroupPresenter(
    private val operationSaveProgress: Operation<SavePerformanceRequest, Unit>,
    private val favoriteWorkout: Operation<FavoriteWorkoutRequest,Unit>,
) : Presenter<ExerciseGroupView>() {

    override fun onSubscribed(view: ExerciseGroupView) {
        // Seeded once from the view's request, this holds the last confirmed favorite state; later
        // taps read it instead of asking the view again.
        var favSubject = BehaviorSubject.create<Boolean>()
        favSubject.onNext(view.getFavoriteWorkoutRequest().favorite)
        view.nextTrigger
            .subscribe {
                view.setItems(1)
            }
            .disposedBy(view)

        view.prevTrigger
            .subscribe {
                view.setItems(-1)
            }
            .disposedBy(view)

        view.onClickTrigger
            .subscribe(view::openExerciseDetail)
            .disposedBy(view)

        view.onSaveProgress
            .subscribe { request ->
                operationSaveProgress(request)
                    .runWith(view, true, true, true)
                    .subscribe {
                        view.successDialog()
                    }
                    .disposedBy(view)
            }
            .disposedBy(view)

        view.onSmoothScrollItem
            .subscribe(view::scrollToItem)
            .disposedBy(view)

        view.onFavoriteWorkout
            .subscribe {
                // Falls back to false if no value is held; e.g. state false sends favorite=true,
                // and on success both the subject and the view become true.
                val state = favSubject.value ?: false
                favoriteWorkout(FavoriteWorkoutRequest(
                    view.getFavoriteWorkoutRequest().workout_id,
                    state.not()
                ))
                    .runWith(view, true, true, true)
                    .subscribe {
                        favSubject.onNext(state.not())
                        view.changeFavoriteState(state.not())
                    }
                    .disposedBy(view)


            }
            .disposedBy(view)
    }
}

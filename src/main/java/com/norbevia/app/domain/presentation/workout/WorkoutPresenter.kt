/*
 * Loads a workout, lists its groups and exercises, and handles the start action. When the view
 * comes from the resources tab, the workout is fetched with getWorkout for workoutHistoryData;
 * otherwise the workout already in workoutData is shown as is. A BehaviorSubject holds the workout
 * once it is loaded, so a start tap acts on it. A tap made before loading finishes waits for the
 * first value.
 */
package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.main.NavBarItemType
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.WorkoutListItem
import com.norbevia.app.domain.structure.request.WorkoutHistoryRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WorkoutPresenter(
    private val getWorkout: Operation<WorkoutHistoryRequest, TaskList.Item.Workout>
) : Presenter<WorkoutView>() {

    override fun onSubscribed(view: WorkoutView) {
        val fromResources = view.origin == NavBarItemType.RESOURCES
        // The history request holds userId in another type, so it is turned into a String to match
        // workoutData's.
        val userId = if (fromResources) view.workoutHistoryData.userId.toString() else view.workoutData.userId
        val workout = BehaviorSubject.create<TaskList.Item.Workout>()

        // The skeleton shows before loading; doFinally hides it on success, error or disposal
        // alike.
        view.presentSkeleton()
        (if (fromResources) getWorkout(view.workoutHistoryData) else Observable.just(view.workoutData.workout))
            .runWith(view)
            .doFinally(view::hideSkeleton)
            .subscribe {
                workout.onNext(it)
                view.displayWorkout(it.title)
                // Each group becomes one header row followed by one row per exercise, so two
                // groups of three exercises make eight rows.
                view.displayExercises(it.groups.flatMap { group ->
                    listOf(WorkoutListItem.Group(ExerciseGroupView.GroupedWorkout(userId, group))) +
                        group.exercises.map(WorkoutListItem::Exercise)
                }, it.description)
            }
            .disposedBy(view)

        // Starting opens the first group; a workout planned for another day is first offered
        // to be moved to today.
        view.startTrigger
            .flatMap { workout.take(1) }
            .subscribe {
                // A workout with no groups makes the start tap do nothing.
                val group = ExerciseGroupView.GroupedWorkout(userId, it.groups.firstOrNull() ?: return@subscribe)
                if (it.day.isToday) view.openGroups(group) else view.moveWorkoutToday(it, userId, group)
            }
            .disposedBy(view)
    }
}
